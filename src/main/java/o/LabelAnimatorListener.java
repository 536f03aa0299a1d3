/*
 * Writes each animated value into the edit text's hintProgress and invalidates the view, so the
 * next draw places the hint at that progress.
 */
package o;

import android.animation.ValueAnimator;

/** Moves FloatingLabelEditText's floating hint with its label animator and redraws. */
final class LabelAnimatorListener implements ValueAnimator.AnimatorUpdateListener
{
    private final FloatingLabelEditText editText;

    LabelAnimatorListener(final FloatingLabelEditText editText) {
        this.editText = editText;
    }

    @Override
    public final void onAnimationUpdate(final ValueAnimator animator) {
        // The cast needs a float animator; other value types throw.
        this.editText.hintProgress = (float)animator.getAnimatedValue();
        this.editText.invalidate();
    }
}
