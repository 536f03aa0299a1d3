/*
 * Draws an indeterminate progress indicator: a painter renders a track and coloured segments, and
 * an animator supplies each segment's positions and colour. Both helpers are linked back to this
 * drawable at construction. Visibility changes cancel or start the animator, and each draw reads
 * the animator's arrays as they stand at that moment.
 */
package o;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Build;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public final class IndeterminateIndicatorDrawable<S extends ExtendedFloatingActionButton.AudioAttributesCompatParcelizer> extends AnimatedVisibilityDrawable {
    IndicatorPainter<S> painter;
    IndicatorAnimator<ObjectAnimator> animator;

    IndeterminateIndicatorDrawable(Context context, ExtendedFloatingActionButton.AudioAttributesCompatParcelizer spec, IndicatorPainter<S> painter, IndicatorAnimator<ObjectAnimator> animator) {
        super(context, spec);
        this.painter = painter;
        // The painter and the animator each get a reference to this drawable before use, so both
        // can reach back to it.
        painter.setDrawable(this);
        this.animator = animator;
        animator.registerDrawable(this);
    }

    @Override
    final boolean applyVisibility(boolean visible, boolean restart, boolean animate) {
        boolean changed = super.applyVisibility(visible, restart, animate);
        // Cancels the animation as soon as the drawable reports it is no longer running, before
        // any restart below.
        if (!isRunning()) {
            this.animator.cancelImmediately();
        }
        float animatorScale = AnimatorScale.fromSettings(this.context.getContentResolver());
        // Start when asked to animate, or on old platforms whenever system animations are enabled
        if (visible && (animate || (Build.VERSION.SDK_INT <= 21 && animatorScale > 0.0f))) {
            this.animator.start();
        }
        return changed;
    }

    @Override
    public final int getIntrinsicWidth() {
        return this.painter.getPreferredWidth();
    }

    @Override
    public final int getIntrinsicHeight() {
        return this.painter.getPreferredHeight();
    }

    @Override
    public final void draw(Canvas canvas) {
        Rect rect = new Rect();
        // getClipBounds returns false when the clip is empty, so nothing is drawn then, nor with
        // empty bounds or while hidden.
        if (!getBounds().isEmpty() && isVisible() && canvas.getClipBounds(rect)) {
            // Save and restore keep the painter's canvas preparation from leaking into later
            // drawing on the same canvas.
            canvas.save();
            this.painter.prepareCanvas(canvas, this.getGrowFraction());
            this.painter.drawTrack(canvas, this.paint);
            for (int i = 0; i < this.animator.segmentColors.length; i++) {
                // segmentFractions holds a start and end pair for each colour; segment 1, for
                // instance, uses entries 2 and 3.
                int i2 = i << 1;
                this.painter.drawSegment(canvas, this.paint, this.animator.segmentFractions[i2], this.animator.segmentFractions[i2 + 1], this.animator.segmentColors[i]);
            }
            canvas.restore();
        }
    }
}
