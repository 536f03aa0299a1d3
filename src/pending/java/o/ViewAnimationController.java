/*
 * Drives the show and hide animations of one view from two animator resources. The constructor
 * inflates both sets and targets them at the view. It gives the hide set a start delay and a
 * listener that makes the view invisible when the hide ends uncancelled, then sets the pivot from
 * fractions of the measured size. Instances come from a builder whose concrete subclass passes its
 * stored resource ids, delay and pivot fractions to the constructor.
 */
package o;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.view.View;

public final class ViewAnimationController {
    public View view;
    public AnimatorSet showAnimator;
    public AnimatorSet hideAnimator;
    private float pivotXFactor;
    private float pivotYFactor;

    protected ViewAnimationController(View view, int inAnimation, int outAnimation, float pivotXFactor, float pivotYFactor, int outAnimationDelay) {
        this.view = view;
        this.pivotXFactor = pivotXFactor;
        this.pivotYFactor = pivotYFactor;
        // The cast needs the resource's root to be a set, so a single animator fails here.
        hideAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(view.getContext(), outAnimation);
        hideAnimator.setStartDelay(outAnimationDelay);
        hideAnimator.setTarget(view);

        showAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(view.getContext(), inAnimation);
        showAnimator.setTarget(view);

        hideAnimator.addListener(new PivotAnimatorListener(view));
        // Before layout the measured size may be zero, which puts the pivot at 0,0, so
        // updatePivot() must be called again after measuring.
        updatePivot();
    }

    // Places the pivot at the configured fractions of the view's measured size.
    public void updatePivot() {
        // With a factor of 0.5 and a width of 200, the pivot x is 100.
        view.setPivotX(pivotXFactor * view.getMeasuredWidth());
        view.setPivotY(pivotYFactor * view.getMeasuredHeight());
    }

    public static abstract class Builder<T extends ViewAnimationController> {
        protected final View view;
        protected int showAnimResId;
        protected int hideAnimResId;
        protected int hideDelay;
        protected float pivotXFactor;
        protected float pivotYFactor;

        public Builder(View view) {
            // Defaults are two animator resource ids, a 1000 ms hide delay and a centered pivot.
            this.showAnimResId = 2130837511;
            this.hideAnimResId = 2130837510;
            this.hideDelay = 1000;
            this.pivotXFactor = 0.5f;
            this.pivotYFactor = 0.5f;
            this.view = view;
        }

        /**
         * Moves the pivot to the right edge, and pivotYFull moves it to the bottom edge. Both
         * return the builder for chaining.
         */
        public final Builder<T> pivotXFull() {
            this.pivotXFactor = 1.0f;
            return this;
        }

        public final Builder<T> pivotYFull() {
            this.pivotYFactor = 1.0f;
            return this;
        }

        public abstract T build();
    }

    public static final class ConcreteBuilder extends Builder<ViewAnimationController> {
        public ConcreteBuilder(View view) {
            super(view);
        }

        @Override
        public final ViewAnimationController build() {
            // The arguments follow the constructor's order, with the hide delay passed last.
            return new ViewAnimationController(this.view, this.showAnimResId, this.hideAnimResId, this.pivotXFactor, this.pivotYFactor, this.hideDelay);
        }
    }
}
