/*
 * Line annotation that keeps its two endpoints as a single-element list of two points under
 * property key 100 of the inherited property manager. The constructor and setPoints both build
 * that nested list through createPointLists, and getPointPair reads it back as fresh PointF
 * copies, falling back to two (0,0) points when the property is absent or too short. setPoints
 * also pushes the change to the native object when attached, and copy clones the property set into
 * a new instance.
 */
package o;

import android.graphics.PointF;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.annotations.LineEndType;
import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.q1;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LineAnnotationWrapper extends LineEndsAnnotationBase {
    public LineAnnotationWrapper(int pageIndex, PointF point1, PointF point2) {
        super(pageIndex);
        ik.a(point1, "point1");
        ik.a(point2, "point2");
        propertyManager.a(100, createPointLists(point1, point2));
    }

    /**
     * Wraps the points as one polyline, so the outer list has size one and the inner list size
     * two, for example [[p1, p2]].
     */
    static List<List<PointF>> createPointLists(PointF point1, PointF point2) {
        final List<List<PointF>> pointsList = new ArrayList<>(1);
        final List<PointF> points = new ArrayList<>(2);
        points.add(point1);
        points.add(point2);
        pointsList.add(points);
        return pointsList;
    }

    @NonNull
    @Override
    public final AnnotationType getAnnotationType() {
        return AnnotationType.LINE;
    }

    @NonNull
    @Override
    public final CategoryRowPair<LineEndType, LineEndType> getLineEndPair() {
        return super.getLineEndPair();
    }

    @Override
    @NonNull
    final List<PointF> getPoints() {
        final CategoryRowPair<PointF, PointF> pointPair = getPointPair();
        return Arrays.asList(pointPair.first, pointPair.second);
    }

    @NonNull
    public final CategoryRowPair<PointF, PointF> getPointPair() {
        List<List<PointF>> pointsList = propertyManager.a(100, ArrayList.class);
        if (pointsList == null || pointsList.size() == 0) {
            return new CategoryRowPair<>(new PointF(), new PointF());
        }
        final List<PointF> points = pointsList.get(0);
        // A stored polyline with fewer than two points also yields the (0,0)-(0,0) pair instead of
        // an index error.
        if (points.size() < 2) {
            return new CategoryRowPair<>(new PointF(), new PointF());
        }
        return new CategoryRowPair<>(
            new PointF(points.get(0).x, points.get(0).y),
            new PointF(points.get(1).x, points.get(1).y));
    }

    public final void setPoints(@NonNull PointF point1, @NonNull PointF point2) {
        ik.a(point1, "point1", "Points may not be null.");
        ik.a(point2, "point2", "Points may not be null.");
        propertyManager.a(100, createPointLists(point1, point2));
        // Only this setter syncs to native; the constructor just stores the points.
        internalAnnotation.synchronizeToNativeObjectIfAttached(true, true);
    }

    @Override
    public final void setLineEnds(@NonNull final LineEndType start, @NonNull final LineEndType end) {
        super.setLineEnds(start, end);
    }

    public LineAnnotationWrapper(q1 properties, boolean isCopy) {
        super(properties, isCopy);
    }

    @Override
    final AnnotationBase copy() {
        final q1 properties =
            new q1(internalAnnotation.getProperties());
        final AnnotationBase result = new LineAnnotationWrapper(properties, true);
        // Built with isCopy true, then prepared for copying before the caller gets it.
        result.internalAnnotation.prepareForCopy();
        return result;
    }
}
