/*
 * A squiggly text markup annotation, built either for a page from rectangles used as quad points,
 * or from an internal record.
 */
package o;

import android.graphics.RectF;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.internal.q1;

import java.util.List;

public final class SquigglyAnnotation extends TextMarkupBase {
    public SquigglyAnnotation(int pageIndex, List<RectF> list) {
        super(pageIndex);
        setQuadPoints(list);
    }

    @Override
    public final AnnotationType getAnnotationType() {
        return AnnotationType.SQUIGGLY;
    }

    public SquigglyAnnotation(q1 internal, boolean flag) {
        super(internal, flag);
    }
}
