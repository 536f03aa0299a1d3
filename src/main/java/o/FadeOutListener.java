/*
 * Animator listener that sets a view to GONE when its animation ends; NavScreenView.fadeOut
 * attaches it, and fadeIn clears it before fading.
 */
package o;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Hides the view once the fade-out animation finishes.
 */
final class FadeOutListener extends AnimatorListenerAdapter {
    private View view;

    FadeOutListener(View view)
    {
        this.view = view;
    }

    public final void onAnimationEnd(Animator animation) {
        this.view.setVisibility(View.GONE);
    }
}
