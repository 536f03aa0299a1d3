/*
 * A FrameLayout that can draw a circular reveal, passing the reveal cache, reveal info, scrim
 * colour and overlay drawable to a CircularRevealDelegate. Drawing goes to the delegate, which
 * calls back into superDraw when the plain FrameLayout drawing is needed. superIsOpaque exposes
 * the same kind of fallback for opacity.
 */
package o;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RevealFrameLayout extends FrameLayout implements CircularRevealWidget {
    private final CircularRevealDelegate delegate = new CircularRevealDelegate(this);

    public RevealFrameLayout(Context context) {
        this(context, null);
    }

    public RevealFrameLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final void buildCircularRevealCache() {
        this.delegate.buildCache();
    }

    @Override
    public final void destroyCircularRevealCache() {
        this.delegate.destroy();
    }

    @Override
    public final RevealInfo getRevealInfo() {
        return this.delegate.getRevealInfo();
    }

    @Override
    public void setRevealInfo(RevealInfo revealInfo) {
        this.delegate.setRevealInfo(revealInfo);
    }

    @Override
    public final int getCircularRevealScrimColor() {
        // Read straight from the delegate's paint, so it returns whatever
        // setCircularRevealScrimColor last stored.
        return this.delegate.paint.getColor();
    }

    @Override
    public void setCircularRevealScrimColor(int color) {
        CircularRevealDelegate delegate = this.delegate;
        delegate.paint.setColor(color);
        // The invalidate makes the new colour show on the next frame.
        delegate.view.invalidate();
    }

    @Override
    public void setCircularRevealOverlayDrawable(Drawable drawable) {
        CircularRevealDelegate delegate = this.delegate;
        delegate.overlayDrawable = drawable;
        delegate.view.invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        // The delegate field is assigned only after the FrameLayout constructor returns, so any
        // draw or isOpaque call made before then sees null and falls back to the superclass.
        if (this.delegate != null) {
            this.delegate.drawReveal(canvas);
        } else {
            super.draw(canvas);
        }
    }

    @Override
    public final void superDraw(Canvas canvas) {
        super.draw(canvas);
    }

    @Override
    public boolean isOpaque() {
        if (this.delegate != null) {
            // Opaque only when FrameLayout's own check passes and the delegate reports the reveal
            // as not full.
            return this.delegate.helper.superIsOpaque() && !this.delegate.isCircularRevealFull();
        } else {
            return super.isOpaque();
        }
    }

    @Override
    public final boolean superIsOpaque() {
        return super.isOpaque();
    }
}
