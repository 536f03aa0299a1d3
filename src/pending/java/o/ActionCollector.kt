/*
 * Feeds an activity's action bundles to the observer's listener, reduced to their first action and
 * skipping consecutive repeats.
 */
package o

import android.app.Activity
import kotlinx.coroutines.flow.distinctUntilChanged

internal class ActionCollector(
    private val observer: ActionObserver,
    private val activity: Activity,
) {
    suspend fun run() {
        observer.source.actionsFor(activity)
            .let { ActionFlow(it, observer) }
            .distinctUntilChanged()
            .collect(ListenerNotifier(observer))
    }
}
