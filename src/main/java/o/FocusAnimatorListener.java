/*
 * Writes each animated value into the edit text's focusProgress and invalidates the view, so the
 * next draw uses that progress.
 */
package o;

import android.animation.ValueAnimator;

/** Fades FloatingLabelEditText's floating hint with its focus animator and redraws. */
final class FocusAnimatorListener implements ValueAnimator.AnimatorUpdateListener
{
    private final FloatingLabelEditText editText;

    FocusAnimatorListener(final FloatingLabelEditText editText) {
        this.editText = editText;
    }

    @Override
    public final void onAnimationUpdate(final ValueAnimator animator) {
        // The cast needs a float animator; any other value type throws here.
        this.editText.focusProgress = (float)animator.getAnimatedValue();
        this.editText.invalidate();
    }
}
