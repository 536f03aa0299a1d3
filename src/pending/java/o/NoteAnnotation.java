/*
 * Note annotation built either from an existing property set or from a page, rectangle, contents
 * and icon name. It reports NOTE, refuses resizing and copies itself through a fresh property set.
 */
package o;

import android.graphics.RectF;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.q1;

public class NoteAnnotation extends BaseAnnotation
{
    @Override
    public final boolean isResizable() {
        return false;
    }
    
    public NoteAnnotation(final q1 properties, final boolean copied) {
        super(properties, copied);
    }
    
    public NoteAnnotation(final int pageIndex, final RectF rectF, final String contents, final String iconName) {
        super(pageIndex);
        ik.a(rectF, "annotationRect");
        ik.a((Object)contents, "contents");
        // The four values go into the property manager under fixed numeric keys, and the flag
        // under 4001 always starts as false.
        this.propertyManager.a(9, rectF);
        this.propertyManager.a(3, contents);
        this.propertyManager.a(4000, iconName);
        this.propertyManager.a(4001, Boolean.FALSE);
    }
    
    /**
     * The empty body means bound changes trigger no extra work for this type.
     */
    @Override
    public final void onBoundsChanged(final RectF previous, final RectF current) {
    }
    
    @Override
    final BaseAnnotation copy() {
        // The copy is flagged as copied, and prepareForCopy runs on it before it is returned.
        final BaseAnnotation annotation = new NoteAnnotation(new q1(this.internal.getProperties()), true);
        annotation.internal.prepareForCopy();
        return annotation;
    }
    
    @Override
    public final AnnotationType getType() {
        return AnnotationType.NOTE;
    }
}
