/*
 * Wraps an internal annotation record as a rich media annotation, passing the flag and string
 * unchanged to the base class.
 */
package o;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.internal.q1;

public class RichMediaAnnotation extends AnnotationBase {
    public RichMediaAnnotation(q1 internal, boolean flag, String value) {
        super(internal, flag, value);
    }

    @Override
    public final AnnotationType getAnnotationType() {
        return AnnotationType.RICHMEDIA;
    }
}
