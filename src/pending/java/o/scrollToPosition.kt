/*
 * Holds a position entry with its index, its sibling list and optional start and end values and
 * points. isInList reports whether the entry is among its own siblings. The companion builds a
 * reveal Animator for a setRecycleChildrenOnDetach view, pairing a property animation with a
 * platform circular reveal where available.
 */
package o

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Build
import android.view.View
import android.view.ViewAnimationUtils

import com.google.common.collect.Iterators

class scrollToPosition(
    @JvmField val index: Int,
    @JvmField val siblings: List<scrollToPosition>,
    @JvmField var startValue: Float?,
    @JvmField var endValue: Float?,
    @JvmField var startPoint: Iterators?,
    @JvmField var endPoint: Iterators?,
) : `SnackbarHostKt$FadeInFadeOutWithScale$1$1$1` {
    override fun isInList(): Boolean {
        // Membership goes through List.contains, which compares with equals, so the result depends
        // on how equality is defined for these entries.
        return siblings.contains(this)
    }
    companion object {
        @JvmStatic
        fun createReveal(view: setRecycleChildrenOnDetach, startColor: Float, endColor: Float, color: Float):
        Animator {
            // Animates the view's PROPERTY from the value built by read(startColor, endColor,
            // color), using the evaluator held in IconCompatParcelizer.read.
            val revealAnim = ObjectAnimator.ofObject(view, setRecycleChildrenOnDetach.RemoteActionCompatParcelizer.PROPERTY, setRecycleChildrenOnDetach.IconCompatParcelizer.read,
                    setRecycleChildrenOnDetach.read(startColor, endColor, color))

            // On Lollipop, there's a built in animator from ViewAnimationUtils.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // A null RevealInfo throws IllegalStateException here, so callers must set it
                // before building the animator.
                val revealInfo = view.read() ?: error("Caller must set a non-null RevealInfo before calling this.")
                // startColor and endColor are truncated to Int as the reveal centre, so 12.7
                // becomes 12; revealInfo.radius is the start radius and color the end radius.
                val revealAnimator: Animator = ViewAnimationUtils.createCircularReveal(view as View,
                        startColor.toInt(), endColor.toInt(), revealInfo.radius,
                        color)

                val animatorSet = AnimatorSet()
                // playTogether starts both animators at once, so the property change and the
                // circular clip run in step.
                animatorSet.playTogether(revealAnim, revealAnimator)
                animatorSet
            } else {
                revealAnim
            }
        }
    }
}
