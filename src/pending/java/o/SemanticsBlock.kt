/*
 * Sets scroll semantics: it puts the value Iterators builds from the max and current-value
 * suppliers and reverseScrolling on the vertical or horizontal axis, and registers a scroll-by
 * action only when isScrollable.
 */
package o

import com.google.common.collect.Iterators
import kotlinx.coroutines.CoroutineScope

internal class SemanticsBlock(
    private val reverseScrolling: Boolean,
    private val isVertical: Boolean,
    private val isScrollable: Boolean,
    private val scrollState: ScrollStateHolder,
    private val scope: CoroutineScope
) : (SemanticsReceiver) -> Unit {

    override operator fun invoke(receiver: SemanticsReceiver) {
        // These suppliers read the scroll state each time they are invoked, not once here.
        val maxValue: Function0<Float> = AccessibilityScrollStateMax(scrollState)
        val value: Function0<Float> = AccessibilityScrollStateValue(scrollState)
        val scrollAxisRange = Iterators(maxValue, value, reverseScrolling)
        if (isVertical) {
            ScrollSemantics.setVerticalRange(receiver, scrollAxisRange)
        } else {
            ScrollSemantics.setHorizontalRange(receiver, scrollAxisRange)
        }
        if (isScrollable) {
            ScrollSemantics.setScrollByAction(receiver, SemanticsLaunchInvoker(scope, isVertical, scrollState))
        }
    }
}
