/*
 * Keeps an anchor point at the middle of the right edge of a feature's bounds, and builds a
 * rounded rectangle around that anchor once a matrix has been applied. The constructor registers
 * this object for property changes on feature.AudioAttributesImplApi21Parcelizer and computes the
 * first anchor. Property 9 recomputes the anchor. AudioAttributesCompatParcelizer() removes the
 * registration, so it must be called when this object is discarded or the listener stays attached.
 */
package o;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.pspdfkit.internal.rh;
import com.pspdfkit.internal.wp;

public final class BoundsAnnotationMeta extends EventMeta implements rh {
    /**
     * Pixels added to the x coordinate after the matrix step, read once from
     * bytes.AudioAttributesImplBaseParcelizer.
     */
    private final int horizontalOffset;

    @Override // com.pspdfkit.internal.rh
    public final void onAnnotationPropertyChange(initializeRumFeature feature, int property, Object oldValue, Object newValue) {
        // Only property 9 moves the anchor; every other property change is ignored.
        if (property == 9) {
            RemoteActionCompatParcelizer();
        }
    }

    public BoundsAnnotationMeta(Drawable drawable, initializeRumFeature feature, getAsBytes bytes) {
        super(drawable, feature, bytes);
        this.horizontalOffset = bytes.AudioAttributesImplBaseParcelizer;
        feature.AudioAttributesImplApi21Parcelizer.addOnAnnotationPropertyChangeListener(this);
        RemoteActionCompatParcelizer();
    }

    @Override // o.EventMeta
    public final void AudioAttributesCompatParcelizer() {
        super.AudioAttributesCompatParcelizer();
        this.read.AudioAttributesImplApi21Parcelizer.removeOnAnnotationPropertyChangeListener(this);
    }

    @Override // o.EventMeta
    protected final void RemoteActionCompatParcelizer() {
        this.read.IconCompatParcelizer(this.RemoteActionCompatParcelizer);
        // Anchor x is the right edge and y is the vertical midpoint. For example, top 100 and
        // bottom 40 give 100 - (60 * 0.5) = 70.
        this.AudioAttributesImplBaseParcelizer.set(this.RemoteActionCompatParcelizer.right, this.RemoteActionCompatParcelizer.top - ((this.RemoteActionCompatParcelizer.top - this.RemoteActionCompatParcelizer.bottom) * 0.5f));
        super.RemoteActionCompatParcelizer();
    }

    @Override // o.EventMeta
    public final void AudioAttributesCompatParcelizer(Matrix matrix) {
        super.AudioAttributesCompatParcelizer(matrix);
        // wp.a receives the anchor, the output point and the matrix. The output is then shifted
        // right, and a box of half-width write and half-height AudioAttributesCompatParcelizer is
        // built around it. For example, output (50, 20) with offset 10, half-width 8 and
        // half-height 6 gives x 60 and a box with left 52, right 68, top 14 and bottom 26.
        wp.a(this.AudioAttributesImplBaseParcelizer, this.MediaBrowserCompat$CustomActionResultReceiver, matrix);
        PointF pointF = this.MediaBrowserCompat$CustomActionResultReceiver;
        float f = pointF.x + this.horizontalOffset;
        pointF.x = f;
        this.AudioAttributesImplApi21Parcelizer.top = pointF.y - this.AudioAttributesCompatParcelizer;
        this.AudioAttributesImplApi21Parcelizer.bottom = pointF.y + this.AudioAttributesCompatParcelizer;
        this.AudioAttributesImplApi21Parcelizer.left = f - this.write;
        this.AudioAttributesImplApi21Parcelizer.right = f + this.write;
        // RectF.round writes the nearest-integer edges into the integer rectangle
        // MediaBrowserCompat$ItemReceiver.
        this.AudioAttributesImplApi21Parcelizer.round(this.MediaBrowserCompat$ItemReceiver);
    }
}
