/*
 * Screen annotation that passes its properties, copy flag and source string unchanged to
 * MediaAnnotationBase and reports SCREEN.
 */
package o;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.internal.q1;

public class ScreenAnnotation extends MediaAnnotationBase
{
    public ScreenAnnotation(final q1 properties, final boolean copied, final String source) {
        super(properties, copied, source);
    }
    
    @Override
    public final AnnotationType getType() {
        return AnnotationType.SCREEN;
    }
}
