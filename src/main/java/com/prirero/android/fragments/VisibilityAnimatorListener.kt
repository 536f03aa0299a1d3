/*
 * Sets a TextView's visibility around an animation: when showing, it becomes visible as the
 * animation starts; when hiding, it is removed from layout only once the animation ends.
 */
package com.prirero.android.fragments

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.TextView

class VisibilityAnimatorListener(private val show: Boolean, private val view: TextView) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        // The view is made visible before the first frame so that the animation can be seen.
        if (show) {
            view.visibility = View.VISIBLE
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        if (!show) {
            view.visibility = View.GONE
            // The click listener is dropped, so callers must attach it again when the view is
            // shown.
            view.setOnClickListener(null)
        }
    }
}
