/*
 * Hides a view, setting it to GONE, once the collapse animation it listens to ends, so the view
 * also stops taking layout space.
 */
package o;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/** Hides the view once its collapsing circular animation has ended. */
final class CollapseAnimatorListener extends AnimatorListenerAdapter {

    private final View view;

    CollapseAnimatorListener(View view) {
        this.view = view;
    }

    /**
     * Android also calls onAnimationEnd after a cancel, so a cancelled collapse still hides the
     * view.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        view.setVisibility(View.GONE);
    }
}
