/*
 * Listener that makes its view invisible when an animation finishes normally. A cancel sets a flag
 * that skips the hide on the end callback that follows it, since Android calls onAnimationCancel
 * before onAnimationEnd.
 */
package o;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

// Hides the view once the animation has ended, unless it was cancelled.
final class PivotAnimatorListener extends AnimatorListenerAdapter {
    private View view;
    private boolean cancelled = false;

    PivotAnimatorListener(View view) {
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        if (!this.cancelled) {
            this.view.setVisibility(View.INVISIBLE);
        }
        // Resetting the flag lets a later run of the same animator hide the view again unless it
        // too is cancelled.
        this.cancelled = false;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        super.onAnimationCancel(animator);
        this.cancelled = true;
    }
}
