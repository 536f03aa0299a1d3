/*
 * Places a note hinter at the first point of an ink, polyline or polygon annotation, and keeps
 * that point current. The constructor registers the drawable as a property-change listener, and
 * dispose unregisters it. Changes to properties 100 or 103 recompute the first point. updateBounds
 * then positions the hinter rectangle from the anchor point it gets after the transform.
 */
package o;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.internal.rh;
import com.pspdfkit.internal.wp;

import java.util.ArrayList;
import java.util.List;

public final class NoteMultilineHinterDrawable extends NoteHinterDrawable implements rh {
    public NoteMultilineHinterDrawable(Drawable drawable, BaseAnnotation baseAnnotation, HinterOptions hinterOptions) {
        super(drawable, baseAnnotation, hinterOptions);
        // Registration must come before updateFirstPoint so later point edits are seen. dispose
        // has to remove it again.
        baseAnnotation.annotation.addOnAnnotationPropertyChangeListener(this);
        updateFirstPoint();
    }

    @Override
    public final void dispose() {
        super.dispose();
        this.feature.annotation.removeOnAnnotationPropertyChangeListener(this);
    }

    /**
     * After wp.a is given firstPoint, anchorPoint and the transform matrix, the bounds are set
     * around anchorPoint. For example, anchor (100.7, 50) with offsetX 8, offsetY 4 and a 16 by 16
     * size gives left 92, top 54, right 108, bottom 70. The int casts truncate toward zero.
     */
    @Override
    public final void updateBounds(Matrix matrix) {
        super.updateBounds(matrix);
        PointF pointF = this.firstPoint;
        PointF pointF2 = this.anchorPoint;
        wp.a(pointF, pointF2, getTransformMatrix());
        Rect rect = this.bounds;
        int i = (int) (pointF2.x - this.offsetX);
        rect.left = i;
        int i2 = (int) (pointF2.y + this.offsetY);
        rect.top = i2;
        rect.right = i + this.width;
        rect.bottom = i2 + this.height;
    }

    @Override
    protected final void updateFirstPoint() {
        List list;
        List list2;
        if (this.feature.getType() == AnnotationType.INK) {
            // For ink, property 100 is read as a list of point lists. A missing value counts as
            // empty, and only the first point of the first list is used.
            List list3 = (List) ((InkAnnotation) this.feature).properties.a(100, List.class);
            if (list3 == null) {
                list3 = new ArrayList();
            }
            if (list3.size() > 0) {
                list2 = (List) list3.get(0);
            } else {
                list2 = new ArrayList();
            }
            if (!list2.isEmpty()) {
                this.firstPoint = (PointF) list2.get(0);
            }
        } else if (this.feature.getType() == AnnotationType.POLYLINE) {
            List<PointF> points = ((PolylineAnnotation) this.feature).getPoints();
            if (!points.isEmpty()) {
                this.firstPoint = points.get(0);
            }
        } else if (this.feature.getType() == AnnotationType.POLYGON) {
            List<PointF> points2 = ((PolygonAnnotation) this.feature).getPoints();
            if (!points2.isEmpty()) {
                this.firstPoint = points2.get(0);
            }
        } else {
            throw new AssertionError("NoteMultilineAnnotationHinterDrawable class supports only ink, polyline and polygon annotations.");
        }
        super.updateFirstPoint();
    }

    @Override
    public final void onAnnotationPropertyChange(BaseAnnotation baseAnnotation, int i, Object obj, Object obj2) {
        // Property 100 is the same key read for ink points. Other property ids leave the first
        // point as it is.
        if (i == 100 || i == 103) {
            updateFirstPoint();
        }
    }
}
