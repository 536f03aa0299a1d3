/*
 * Launches settle(f) on the gesture scope in a new coroutine and returns without waiting for it.
 */
package o

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun launchSettle(scope: CoroutineScope, f: Float, gestureScope: TapGestureScope) {
  scope.launch { gestureScope.settle(f) }
}
