package o;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/** Shows the view as its growing circular animation starts (o/RevealAnimatorListener.kt is Material's own reveal listener). */
final class ViewRevealAnimatorListener extends AnimatorListenerAdapter {

    private final View view;

    ViewRevealAnimatorListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        view.setVisibility(View.VISIBLE);
    }
}
