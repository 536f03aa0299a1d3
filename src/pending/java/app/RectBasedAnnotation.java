/*
 * Stores an annotation's area as a list of rectangles: setRects turns each RectF into a
 * four-corner quadrilateral on the underlying annotation, and getRects turns each stored
 * quadrilateral back into a RectF computed from its corner coordinates. Rectangle-based
 * annotations report that they are not resizable.
 */
package app;

import android.graphics.RectF;

import com.pspdfkit.internal.cd;
import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.lf;
import com.pspdfkit.internal.q1;
import com.pspdfkit.internal.rk;

import java.util.ArrayList;
import java.util.List;

public abstract class RectBasedAnnotation extends AnnotationBase {

  RectBasedAnnotation(int allowedTools) {
    super(allowedTools);
  }

  @Override
  public final boolean isResizable() {
    return false;
  }

  RectBasedAnnotation(q1 documentSource, boolean isImmutable) {
    super(documentSource, isImmutable);
  }

  public final void setRects(List<RectF> rects) {
    ik.a(rects, "rects", "Annotation rectangles may not be null.");
    for (RectF r : rects) {
      ik.a(r, "rects", "Annotation rectangles may not contain a null element");
    }
    cd nativeAnnotation = this.internalAnnotation;
    ik.a((Object) rects, "rects");
    ArrayList<rk> quads = new ArrayList<>(rects.size());
    for (RectF rect : rects) {
      ik.a(rect, "rect");
      float left = rect.left;
      float top = rect.top;
      float right = rect.right;
      float bottom = rect.bottom;
      // Corners go in as x,y pairs in the order top-left, top-right, bottom-left and bottom-right;
      // getRects reads fields a, c, e and g as x and fields b, d, f and h as y.
      quads.add(new rk(left, top, right, top, left, bottom, right, bottom));
    }
    nativeAnnotation.setQuadrilaterals(quads);
  }

  public final List<RectF> getRects() {
    List<rk> quads = this.internalAnnotation.getQuadrilaterals();
    // An annotation with no quadrilaterals yields a new empty list rather than null.
    if (quads == null) {
      return new ArrayList<>();
    }
    ik.a((Object) quads, "quads");
    ArrayList<RectF> rects = new ArrayList<>(quads.size());
    for (rk quad : quads) {
      ik.a(quad, "quad");
      float left = lf.b(quad.a, quad.c, quad.e, quad.g);
      float top = lf.a(new float[]{quad.b, quad.d, quad.f, quad.h});
      float right = lf.a(new float[]{quad.a, quad.c, quad.e, quad.g});
      float bottom = lf.b(new float[]{quad.b, quad.d, quad.f, quad.h});
      rects.add(new RectF(left, top, right, bottom));
    }
    return rects;
  }
}
