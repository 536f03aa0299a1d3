package o;

import android.animation.ValueAnimator;

import com.pspdfkit.ui.toolbar.ToolbarCoordinatorLayout;

/**
 * Basic implementation of AnimatorUpdateListener that redraws the toolbar every time the animation updates.
 */
public final class ToolbarRedrawListener implements ValueAnimator.AnimatorUpdateListener {
    private ToolbarCoordinatorLayout toolbarLayout;

    public ToolbarRedrawListener(ToolbarCoordinatorLayout layout) {
        this.toolbarLayout = layout;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator it) {
        toolbarLayout.invalidate();
    }
}
