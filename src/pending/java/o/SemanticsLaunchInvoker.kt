/*
 * Scroll-by action: each call launches a SemanticsAnimationJob in scope and returns true without
 * waiting for it.
 */
package o

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SemanticsLaunchInvoker(
    private val scope: CoroutineScope,
    private val isVertical: Boolean,
    private val scrollState: ScrollStateHolder
) : (Float, Float) -> Boolean {

    override fun invoke(x: Float, y: Float): Boolean {
        scope.launch(
            block = SemanticsAnimationJob(
                isVertical,
                scrollState,
                y,
                x
            )
        )
        return true
    }
}
