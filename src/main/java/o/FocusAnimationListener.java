/*
 * Mirrors the frame animation's lifecycle into the view's animating flag and, when autofocus
 * finished mid-animation, schedules a FocusIndicatorRemover 100 ms after the animation ends.
 */
package o;

import android.view.animation.Animation;

final class FocusAnimationListener implements Animation.AnimationListener {

    private FocusIndicatorView view;

    FocusAnimationListener(FocusIndicatorView view) {
        this.view = view;
    }

    @Override public final void onAnimationStart(Animation animation) {
        view.animating = true;
    }

    @Override public final void onAnimationEnd(Animation animation) {
        view.animating = false;
        // Clearing focusDone keeps a later end callback from posting the remover a second time.
        if(view.focusDone) {
            view.postDelayed(new FocusIndicatorRemover(view), 100L);
            view.focusDone = false;
        }
    }

    @Override public final void onAnimationRepeat(Animation animation) { }
}
