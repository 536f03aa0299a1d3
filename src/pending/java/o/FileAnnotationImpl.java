/*
 * File annotation that wraps an optional file resource core and reports a fixed, non-resizable
 * size of its own type.
 */
package o;

import android.graphics.RectF;

import com.pspdfkit.internal.a9;
import com.pspdfkit.internal.c1;
import com.pspdfkit.internal.q1;

public class FileAnnotationImpl extends BaseAnnotation {
    private c1 annotationCore;

    public FileAnnotationImpl(q1 annotationProperties, boolean fromNative, String resourceId) {
        super(annotationProperties, fromNative);
        // Without a resource id no core is created or attached to the delegate, and
        // getInternalAnnotation then returns null.
        if (resourceId != null) {
            this.annotationCore = new c1(this, resourceId);
            annotationDelegate.setAnnotationResource(this.annotationCore);
        }
    }

    public final EmbeddedFile getInternalAnnotation() {
        a9 file;
        // Reads the core under this object's monitor and asks it for the embedded file. It returns
        // null when no core exists.
        synchronized (this) {
            c1 core = this.annotationCore;
            file = core != null ? core.i() : null;
        }
        return file;
    }

    /**
     * Left empty, since the annotation reports a fixed, non-resizable size.
     */
    @Override
    public final void onBoundingBoxChanged(RectF oldBox, RectF newBox) {
    }

    @Override
    public final boolean isResizable() {
        return false;
    }

    @Override
    public final boolean hasFixedSize() {
        return true;
    }

    @Override
    public final com.pspdfkit.annotations.AnnotationType getType() {
        return com.pspdfkit.annotations.AnnotationType.FILE;
    }
}
