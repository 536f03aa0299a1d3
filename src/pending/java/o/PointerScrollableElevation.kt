/*
 * A shared three-argument function that returns the animation spec for a boolean state transition.
 * It reads the segment and composer from the first two arguments, ignores the third, and returns a
 * tween whose duration depends on the transition's direction.
 */
package o

import kotlin.jvm.internal.Lambda

class PointerScrollableElevation internal constructor() : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val segment = p1 as StateTransition.Segment<Any?>
        val composer = p2 as Composer
        composer.startReplaceableGroup(782718552)
        // 30 ms when going from false to true, 75 ms otherwise.
        val spec = if (segment.isTransitioningTo(false, true)) {
            ComposeUtils.tween(30, 0, null, 6) as AnimationSpec
        } else {
            ComposeUtils.tween(75, 0, null, 6) as AnimationSpec
        }
        composer.endReplaceableGroup()
        return spec
    }

    companion object {
        @JvmField
        val INSTANCE = PointerScrollableElevation()
    }
}
