/*
 * Pairs a shrink spec with a coroutine scope, and lastOffset starts as null.
 */
package o

import kotlinx.coroutines.CoroutineScope

public class PressState(
  @JvmField public val shrinkSpec: ShrinkSpec,
  @JvmField public val scope: CoroutineScope,
) {
  @JvmField public var lastOffset: Int? = null
}
