/*
 * Pushes each animation frame's value into a LayoutState by unboxing the animator's current value
 * as an Integer, so the animator must produce Integer values.
 */
package o;

import android.animation.ValueAnimator;

final class LayoutStateUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private LayoutState layoutState;

    LayoutStateUpdateListener(LayoutState layoutState) {
        this.layoutState = layoutState;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        this.layoutState.setAnimatedValue(((Integer) animation.getAnimatedValue()).intValue());
    }
}
