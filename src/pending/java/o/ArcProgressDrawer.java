/*
 * Draws a ring-shaped progress indicator from onPointerUp settings read through
 * RemoteActionCompatParcelizer. read(Canvas, float) prepares the canvas and caches direction,
 * stroke width, cap radius and arc radius in fields that the other two read overloads use, so it
 * must run before them. One overload strokes the full track circle; the other strokes the part
 * between two fractions of a turn and, through drawCap, adds stubs with rounded corners at its
 * ends.
 */
package o;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

final class ArcProgressDrawer extends resetFocusInfo<onPointerUp> {

    /**
     * 1 draws clockwise and -1 counterclockwise; chosen from AudioAttributesImplApi26Parcelizer.
     */
    private int direction = 1;
    private float capRadius;
    private float arcRadius;
    private float strokeWidth;

    public ArcProgressDrawer(onPointerUp settings) {
        super(settings);
    }

    @Override
    public final void read(Canvas canvas, float f) {
        // Half the size plus the inset: size 48 and inset 4 give r = 28, centering the origin in
        // the 56-pixel square; the rotation makes angle zero point up.
        float r = ((onPointerUp) RemoteActionCompatParcelizer).AudioAttributesImplApi21Parcelizer / 2.0f + ((onPointerUp) RemoteActionCompatParcelizer).MediaBrowserCompat$CustomActionResultReceiver;
        canvas.translate(r, r);
        canvas.rotate(-90.0f);
        canvas.clipRect(-r, -r, r, r);
        direction = ((onPointerUp) RemoteActionCompatParcelizer).AudioAttributesImplApi26Parcelizer == 0 ? 1 : -1;
        strokeWidth = ((onPointerUp) RemoteActionCompatParcelizer).MediaBrowserCompat$ItemReceiver * f;
        capRadius = ((onPointerUp) RemoteActionCompatParcelizer).read_3 * f;
        // Uses the unscaled stroke, so size 48 and stroke 4 give 22 before the adjustment below.
        arcRadius = (((onPointerUp) RemoteActionCompatParcelizer).AudioAttributesImplApi21Parcelizer - ((onPointerUp) RemoteActionCompatParcelizer).MediaBrowserCompat$ItemReceiver) / 2.0f;
        // Shift the arc outward or inward while the stroke is only partly grown
        if (read.read() && ((onPointerUp) RemoteActionCompatParcelizer).write == 2
                || read.RemoteActionCompatParcelizer() && ((onPointerUp) RemoteActionCompatParcelizer).RemoteActionCompatParcelizer == 1) {
            // Keeps the outer edge fixed: with stroke 4 and f 0.5 the radius becomes 23 and the
            // half stroke 1, so the edge stays at 24, half the size.
            arcRadius += ((1.0f - f) * ((onPointerUp) RemoteActionCompatParcelizer).MediaBrowserCompat$ItemReceiver) / 2.0f;
        } else if (read.read() && ((onPointerUp) RemoteActionCompatParcelizer).write == 1
                || read.RemoteActionCompatParcelizer() && ((onPointerUp) RemoteActionCompatParcelizer).RemoteActionCompatParcelizer == 2) {
            // Here the inner edge stays fixed instead, at half the size minus the full stroke.
            arcRadius -= ((1.0f - f) * ((onPointerUp) RemoteActionCompatParcelizer).MediaBrowserCompat$ItemReceiver) / 2.0f;
        }
    }

    @Override
    final void read(Canvas canvas, Paint paint, float f, float f2, int color) {
        if (f == f2) {
            return;
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.BUTT);
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStrokeWidth(strokeWidth);
        float sa = f * 360.0f * direction;
        // An end before the start wraps past one turn, so f 0.75 and f2 0.25 sweep 180 degrees; f
        // 0 with f2 1 sweeps a full 360, which skips the caps.
        float f5 = 360.0f * ((f2 >= f ? f2 : f2 + 1.0f) - f) * direction;
        float f6 = arcRadius;
        canvas.drawArc(new RectF(-f6, -f6, f6, f6), sa, f5, false, paint);
        if (capRadius > 0.0f && Math.abs(f5) < 360.0f) {
            paint.setStyle(Paint.Style.FILL);
            float f7 = capRadius;
            RectF rectF = new RectF(-f7, -f7, f7, f7);
            drawCap(canvas, paint, strokeWidth, capRadius, sa, true, rectF);
            drawCap(canvas, paint, strokeWidth, capRadius, sa + f5, false, rectF);
        }
    }

    @Override
    final void read(Canvas canvas, Paint paint) {
        // The track color's alpha is scaled by read.getAlpha() in integer math, so 128 with 128
        // becomes 64.
        int alpha = ((onPointerUp) RemoteActionCompatParcelizer).AudioAttributesCompatParcelizer;
        int alpha2 = read.getAlpha();
        alpha = AlignmentLineKt$LastBaseline$1.RemoteActionCompatParcelizer(alpha, (Color.alpha(alpha) * alpha2) / 255);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.BUTT);
        paint.setAntiAlias(true);
        paint.setColor(alpha);
        paint.setStrokeWidth(strokeWidth);
        float f2 = arcRadius;
        canvas.drawArc(new RectF(-f2, -f2, f2, f2), 0.0f, 360.0f, false, paint);
    }

    // Draws a rounded end of the arc at the given angle
    private void drawCap(Canvas canvas, Paint paint, float f, float f2, float f3, boolean z, RectF rectF) {
        // -1 for the start cap and 1 for the end, so each stub points away from the segment.
        float f4;
        if (z) {
            f4 = -1.0f;
        } else {
            f4 = 1.0f;
        }
        canvas.save();
        canvas.rotate(f3);
        float f5 = arcRadius;
        float f6 = f / 2.0f;
        float f7 = f4 * f2;
        // Spans the stroke less one cap radius on each side, radially, and one cap radius along
        // the tangent; the two quarter wedges below round its inner and outer corners.
        canvas.drawRect(f5 - f6 + f2, Math.min(0.0f, direction * f7), (f5 + f6) - f2, Math.max(0.0f, f7 * direction), paint);
        canvas.translate((arcRadius - f6) + f2, 0.0f);
        canvas.drawArc(rectF, 180.0f, (-f4 * 90.0f) * direction, true, paint);
        canvas.translate(f - f2 * 2.0f, 0.0f);
        canvas.drawArc(rectF, 0.0f, (90.0f * f4) * direction, true, paint);
        canvas.restore();
    }

    @Override
    public final int write() {
        // Size plus twice the inset, as in 48 + 8 = 56, the span centered on by read(Canvas,
        // float); IconCompatParcelizer returns the same.
        return ((onPointerUp) RemoteActionCompatParcelizer).AudioAttributesImplApi21Parcelizer + (((onPointerUp) RemoteActionCompatParcelizer).MediaBrowserCompat$CustomActionResultReceiver << 1);
    }

    @Override
    public final int IconCompatParcelizer() {
        return ((onPointerUp) RemoteActionCompatParcelizer).AudioAttributesImplApi21Parcelizer + (((onPointerUp) RemoteActionCompatParcelizer).MediaBrowserCompat$CustomActionResultReceiver << 1);
    }
}
