/*
 * Relays animator lifecycle to the wrapped setRecycleChildrenOnDetach: onRevealStart when the
 * animation starts, write when it ends.
 */
package o

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class RevealAnimatorListener(private val detach: setRecycleChildrenOnDetach) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        detach.onRevealStart()
    }

    override fun onAnimationEnd(animation: Animator) {
        detach.write()
    }
}
