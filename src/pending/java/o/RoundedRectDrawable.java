/*
 * Draws rounded rectangles over each rect of a region model. updateTransformation maps those rects
 * into view coordinates, grows the drawable's integer bounds to cover them all and picks one
 * corner radius that every rect shares. draw fills each rect with multiply blending and, when the
 * drawable is stroked, adds an overlay stroke. A stroked drawable also plays a one-time inset
 * pulse on its first draw; InsetAnimatorListener drives it by writing animatedInset. The inset,
 * radius and note-size fields are read only by updateTransformation, so a change to them takes
 * effect at its next call.
 */
package o;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.animation.DecelerateInterpolator;

import com.pspdfkit.annotations.AnnotationType;

import java.util.ArrayList;
import java.util.List;

final class RoundedRectDrawable extends OverlayDrawable {
    /**
     * Scratch rect shared by every instance, reused for each rect in draw so that draw allocates
     * nothing.
     */
    private static final RectF tempRect = new RectF();
    static final Paint fillPaint;
    static final Paint strokePaint;
    /**
     * Extra outward growth in pixels applied in draw; InsetAnimatorListener writes it during the
     * pulse, and it returns to 0 when the reversed animation ends.
     */
    float animatedInset;
    int borderInset;
    float radiusScale;
    private float radius;
    /**
     * Comes from the same constructor flag that arms the first-draw pulse, so only stroked
     * drawables animate.
     */
    final boolean stroked;
    int outerInset;
    private final RoundRectModel model;
    int maxRadius;
    int minRadius;
    int maxInset;
    int noteSize;
    /**
     * Holds one mapped rect per region rect, preallocated in the constructor. updateTransformation
     * indexes it by the region's rect count, so that count must not grow after construction.
     */
    private final List<RectF> rects;
    private boolean needsAnimation;

    static {
        PorterDuffXfermode porterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.OVERLAY);
        PorterDuffXfermode porterDuffXfermode2 = new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY);
        Paint paint = new Paint();
        fillPaint = paint;
        paint.setStyle(Paint.Style.FILL);
        // The fill multiplies with the content beneath it, while the stroke uses overlay blending.
        fillPaint.setXfermode(porterDuffXfermode2);
        Paint paint2 = new Paint();
        strokePaint = paint2;
        paint2.setStyle(Paint.Style.STROKE);
        strokePaint.setXfermode(porterDuffXfermode);
    }

    RoundedRectDrawable(RoundRectModel roundRectModel, boolean z) {
        this.model = roundRectModel;
        this.needsAnimation = z;
        this.stroked = z;
        this.rects = new ArrayList<>(roundRectModel.region.rects.size());
        for (int i = 0; i < roundRectModel.region.rects.size(); i++) {
            this.rects.add(new RectF());
        }
    }

    @Override
    public final void updateTransformation(Matrix matrix) {
        super.updateTransformation(matrix);
        // Reset to the minimum on each pass so the radius reflects only the current rects; the
        // loop then keeps the largest radius of any rect.
        this.radius = (float) this.minRadius;
        RectF rectF = new RectF();
        for (int i = 0; i < this.model.region.rects.size(); i++) {
            RectF rectF2 = this.rects.get(i);
            rectF.set(this.model.region.rects.get(i));
            if (this.model.annotation != null) {
                // A negative horizontal and a positive vertical inset widen the rect and shorten
                // it: 0,0,100,20 with an inset of 2 becomes -2,2,102,18. Annotated regions use
                // borderInset and the others use outerInset.
                rectF.inset((float) (-this.borderInset), (float) this.borderInset);
            } else {
                rectF.inset((float) (-this.outerInset), (float) this.outerInset);
            }
            rectF2.set(rectF);
            // The inset is applied before mapping, so it is measured in the model's units, not in
            // view pixels.
            matrix.mapRect(rectF2);
            AnnotationModel annotation = this.model.annotation;
            // Note annotations get a fixed-size square around their center
            if (annotation != null && annotation.getAnnotationType() == AnnotationType.NOTE) {
                // The half-side is noteSize/2 (integer division) plus borderInset: noteSize 24
                // with borderInset 2 gives a 28 by 28 square.
                int i2 = this.noteSize / 2;
                int i3 = this.borderInset;
                rectF2.set(rectF2.centerX() - ((float) (i2 + i3)), rectF2.centerY() - ((float) (i2 + i3)), rectF2.centerX() + ((float) (i2 + i3)), rectF2.centerY() + ((float) (i2 + i3)));
            }
            // Each rect's radius is its height times radiusScale, capped at maxRadius and at least
            // minRadius: height 16, scale 0.5 and limits 4 and 12 give 8.
            this.radius = Math.max(this.radius, Math.max((float) this.minRadius, Math.min(rectF2.height() * this.radiusScale, (float) this.maxRadius)));
            // Left and top are truncated to int and right and bottom are rounded up, so the
            // integer bounds enclose the float rect. The first rect sets the bounds and each later
            // rect is unioned in.
            int i4 = (int) rectF2.left;
            int i5 = (int) rectF2.top;
            int ceil = (int) Math.ceil((double) rectF2.right);
            int ceil2 = (int) Math.ceil((double) rectF2.bottom);
            if (i == 0) {
                getBounds().set(i4, i5, ceil, ceil2);
            } else {
                getBounds().union(i4, i5, ceil, ceil2);
            }
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        // On first draw, pulse the rects outward once and back
        if (this.needsAnimation) {
            this.needsAnimation = false;
            // Animates from 0 to maxInset over 150 ms; repeat mode 2 (reverse) with one repeat
            // brings the value back to 0, about 300 ms in all.
            ValueAnimator ofFloat = ObjectAnimator.ofFloat(new float[]{0.0f, (float) this.maxInset});
            ofFloat.addUpdateListener(new InsetAnimatorListener(this));
            ofFloat.setDuration(150);
            ofFloat.setInterpolator(new DecelerateInterpolator());
            ofFloat.setRepeatMode(2);
            ofFloat.setRepeatCount(1);
            ofFloat.start();
            invalidateSelf();
        }
        for (RectF rectF : this.rects) {
            RectF rectF2 = tempRect;
            rectF2.set(rectF);
            float f = this.animatedInset;
            // A nonzero value grows the rect by animatedInset on every side, because the inset is
            // negated.
            if (f != 0.0f) {
                float f2 = -f;
                rectF2.inset(f2, f2);
            }
            // Every rect uses the one radius chosen in updateTransformation.
            canvas.drawRoundRect(rectF2, this.radius, this.radius, fillPaint);
            if (this.stroked) {
                canvas.drawRoundRect(rectF2, this.radius, this.radius, strokePaint);
            }
        }
    }

    @Override
    public final int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT.
        return -3;
    }

    @Override
    public final void setAlpha(int i) {
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
    }
}
