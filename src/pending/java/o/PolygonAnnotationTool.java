/*
 * Annotation tool for polygons: it reports AnnotationType.POLYGON and gives NONE for both line
 * ends. One constructor stores a point list in the property store under key 103 after passing the
 * list to ik.a with the name "points". The other builds the tool from a q1 and a flag. copy builds
 * a new tool from a q1 made of this annotation's properties, with the flag set to true, and
 * prepares the copy's annotation for copying.
 */
package o;

import android.graphics.PointF;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.annotations.LineEndType;
import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.q1;

import java.util.List;

public class PolygonAnnotationTool extends AbstractAnnotationTool {
    @Override
    public final AnnotationType getAnnotationType() {
        return AnnotationType.POLYGON;
    }

    @Override
    protected final CategoryRowPair<LineEndType, LineEndType> getLineEndTypes() {
        LineEndType lineEndType = LineEndType.NONE;
        // The same NONE value is used for both the start and the end.
        return CategoryRowPair.of(lineEndType, lineEndType);
    }

    public PolygonAnnotationTool(int i, List<PointF> list) {
        super(i);
        ik.a((Object) list, "points");
        this.propertyStore.a(103, list);
    }

    public PolygonAnnotationTool(q1 properties, boolean z) {
        super(properties, z);
    }

    @Override
    final AnnotationTool copy() {
        AnnotationTool polygonAnnotationTool = new PolygonAnnotationTool(new q1(this.annotation.getProperties()), true);
        // prepareForCopy is called on the new tool's annotation, not on the source annotation.
        polygonAnnotationTool.annotation.prepareForCopy();
        return polygonAnnotationTool;
    }
}
