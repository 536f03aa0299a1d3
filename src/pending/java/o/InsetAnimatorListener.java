/*
 * Feeds each frame's float value from a ValueAnimator into a RoundedRectDrawable's animatedInset,
 * then invalidates the drawable so it redraws at the new inset.
 */
package o;

import android.animation.ValueAnimator;

public final class InsetAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    private RoundedRectDrawable drawable;

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        RoundedRectDrawable roundedRectDrawable = this.drawable;
        // The cast holds because the drawable builds its animator with ofFloat.
        roundedRectDrawable.animatedInset = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        roundedRectDrawable.invalidateSelf();
    }

    public InsetAnimatorListener(RoundedRectDrawable roundedRectDrawable) {
        this.drawable = roundedRectDrawable;
    }
}
