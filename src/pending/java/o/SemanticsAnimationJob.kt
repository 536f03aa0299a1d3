/*
 * Coroutine body that animates a scroll by one delta: it uses deltaY on the vertical axis and
 * deltaX otherwise, and builds the same springDefault motion spec each time.
 */
package o

import kotlinx.coroutines.CoroutineScope

internal class SemanticsAnimationJob(
    private val isVertical: Boolean,
    private val scrollState: ScrollStateHolder,
    private val deltaY: Float,
    private val deltaX: Float
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The other delta is dropped, so a diagonal request moves along one axis only.
        if (isVertical) {
            ScrollAnimations.animateScrollBy(
                scrollState as ScrollableTarget, deltaY,
                AnimationSpecs.springDefault(
                    0f,
                    0f,
                    null,
                    7
                ) as MotionSpec
            )
        } else {
            ScrollAnimations.animateScrollBy(
                scrollState as ScrollableTarget, deltaX,
                AnimationSpecs.springDefault(
                    0f,
                    0f,
                    null,
                    7
                ) as MotionSpec
            )
        }
    }
}
