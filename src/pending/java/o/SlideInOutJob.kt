/*
 * Coroutine body that ignores its scope, passes owner and both targets to
 * SlideInOutRunner.runSlide, and returns when that call does.
 */
package o

import kotlinx.coroutines.CoroutineScope

class SlideInOutJob(private val owner: SlideInOutRunner,
                    private val firstTarget: SlideTarget,
                    private val secondTarget: SlideTarget) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        SlideInOutRunner.runSlide(
            owner,
            firstTarget,
            secondTarget
        )
    }
}
