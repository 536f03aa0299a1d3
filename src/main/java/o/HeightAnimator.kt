/*
 * Animates a view's layout height from its current height to a target over one second with
 * deceleration, making the view visible before the first frame.
 */
package o

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

object HeightAnimator {

    fun animateHeight(view: View, targetHeight: Int) {
        val currentHeight = view.height
        view.visibility = View.VISIBLE
        val animation = ValueAnimator.ofInt(currentHeight, targetHeight)
        animation.addUpdateListener { animator ->
            val params = view.layoutParams
            params.height = animator.animatedValue as Int
            // Changing layoutParams alone does not resize the view until a layout pass runs.
            view.requestLayout()
        }
        animation.interpolator = DecelerateInterpolator()
        animation.duration = 1000
        animation.start()
    }
}
