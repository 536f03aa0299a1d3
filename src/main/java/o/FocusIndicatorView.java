/*
 * Draws a square autofocus marker centred on a tapped point, made of a frame image and a target
 * image that rotate and scale into place once the view is attached. FocusAnimationListener, set on
 * the frame animation, keeps the animating flag current. onAutoFocus tints the frame by focus
 * outcome and schedules a FocusIndicatorRemover, either directly after 250 ms or, while animating,
 * through focusDone so the listener posts it 100 ms after the animation ends. The view must be
 * attached before onAutoFocus runs, because the frame image is only created in onAttachedToWindow.
 */
package o;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.hardware.Camera;
import android.view.Display;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import core.AppEnvironment;

import java.util.Random;

public class FocusIndicatorView extends RelativeLayout implements Camera.AutoFocusCallback {
    private Interpolator interpolator;
    private int animationDuration;
    private int size;
    ViewGroup parentView;
    /**
     * focusDone and animating are shared with FocusAnimationListener: animating is true between
     * the frame animation's start and end, and focusDone records a focus result that arrived in
     * between.
     */
    boolean focusDone;
    boolean animating;
    private AppCompatImageView frameView;
    private AppCompatImageView targetView;
    private final Point center;
    private Random random = new Random();

    // The extra byte only distinguishes this public entry point from the private constructor.
    public FocusIndicatorView(Context context, Params params, byte marker) {
        this(context, params);
    }

    private FocusIndicatorView(Context context, Params params) {
        super(context);
        center = params.point;
        animationDuration = 0;

        // Edge length is a percentage of the smaller display dimension, 25 on tablets and 33.3
        // otherwise; a 1080 by 1920 display gives 1080 * 33.3 / 100 = 359.64, truncated to 359
        // pixels.
        if (size == 0) {
            Display display = ((WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int width = size.x;
            int height = size.y;
            int finalDim = width >= height ? height : width;
            this.size = (int) (finalDim * (AppEnvironment.getInstance().isTablet() ? 25.0f : 33.3f) / 100f);
        }

        setLayoutParams(new LayoutParams(size, size));

        // Measuring first lets the offsets below subtract half the measured size, so the view's
        // centre lands on the requested point.
        super.measure(0, 0);

        setX(this.center.x - getMeasuredWidth()/2);
        setY(this.center.y - getMeasuredHeight()/2);

        super.setAlpha(1f);

        if (interpolator == null) {
            interpolator = new OvershootInterpolator(3.0f);
        }

        // The duration settles at 800 ms, which also fixes the target fade-in at 800 / 3 = 266 ms.
        if (animationDuration == 0) {
            animationDuration = 800;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        parentView = ((ViewGroup)(getParent()));

        // Clipping is turned off on the parent and on this view so the rotated, overshooting
        // children can draw beyond these bounds.
        if (parentView != null) {
            parentView.setClipChildren(false);
            parentView.setClipToPadding(false);
        }

        this.setClipChildren(false);
        this.setClipToPadding(false);

        frameView = new AppCompatImageView(getContext());
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        frameView.setLayoutParams(layoutParams);
        frameView.setImageResource(com.bayer.ph.bayerspotme.R.drawable.vector_camera_frame);
        frameView.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        addView(frameView);


        targetView = new AppCompatImageView(getContext());
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        targetView.setLayoutParams(layoutParams);
        targetView.setImageResource(com.bayer.ph.bayerspotme.R.drawable.vector_camera_target);
        targetView.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        addView(targetView);


        //Frame Animation
        float fromDegress = random.nextBoolean() ? -45 : 45;

        // The frame starts tilted 45 degrees in a random direction and settles upright while
        // shrinking to 70 percent; the overshoot interpolator swings both past their end values
        // before settling.
        RotateAnimation rotateFrameAnimation = new RotateAnimation(fromDegress, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateFrameAnimation.setInterpolator(interpolator);
        rotateFrameAnimation.setDuration(animationDuration);

        ScaleAnimation scaleFrameAnimation = new ScaleAnimation(1.0f, 0.7f, 1.0f, 0.7f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleFrameAnimation.setDuration(animationDuration);
        scaleFrameAnimation.setInterpolator(interpolator);

        final AnimationSet s= new AnimationSet(false);
        s.addAnimation(rotateFrameAnimation);
        s.addAnimation(scaleFrameAnimation);
        // Fill-after keeps the final 70 percent scale and upright angle once the animation stops
        // instead of snapping back.
        s.setFillEnabled(true);
        s.setFillAfter(true);
        // Only the frame set carries the listener, so the animating flag follows the frame
        // animation alone.
        s.setAnimationListener(new FocusAnimationListener(this));
        frameView.startAnimation(s);


        //Target Animation
        fromDegress = random.nextBoolean() ? -15 : 15;

        // The target starts tilted 15 degrees either way and grows from 15 to 35 percent of the
        // view; its scale uses the default interpolator, not the overshoot one.
        RotateAnimation rotateTargetAnimation = new RotateAnimation(fromDegress, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateTargetAnimation.setInterpolator(interpolator);
        rotateTargetAnimation.setDuration(animationDuration);

        ScaleAnimation scaleTargetAnimation = new ScaleAnimation(0.15f, 0.35f, 0.15f, 0.35f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleTargetAnimation.setDuration(animationDuration);

        AlphaAnimation alphaTargetAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaTargetAnimation.setDuration(animationDuration / 3);

        final AnimationSet targetAnimationSet = new AnimationSet(false);
        targetAnimationSet.addAnimation(alphaTargetAnimation);
        targetAnimationSet.addAnimation(rotateTargetAnimation);
        targetAnimationSet.addAnimation(scaleTargetAnimation);
        targetAnimationSet.setFillAfter(true);
        targetAnimationSet.setFillEnabled(true);
        targetView.startAnimation(targetAnimationSet);

    }

    @Deprecated
    @Override
    public void onAutoFocus(boolean b, Camera camera) {
        // Green marks a successful focus, orange a failed one.
        frameView.setColorFilter(Color.parseColor(b ? "#00E50B" : "#FF7200"), PorterDuff.Mode.SRC_ATOP);

        //Wait until animation end
        if(!animating) {
            // When not animating, the remover is posted after 250 ms; otherwise focusDone hands
            // that job to FocusAnimationListener.
            this.postDelayed(new FocusIndicatorRemover(this), 250);
        } else {
            focusDone = true;
        }
    }

    /**
     * Carries the centre point on which the constructor positions the view.
     */
    public static final class Params {
        public final Context context;

        final Point point;

        public Params(Context context, Point point) {
            this.context = context;
            this.point = point;
        }
    }
}
