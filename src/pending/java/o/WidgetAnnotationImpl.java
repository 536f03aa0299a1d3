/*
 * Widget annotation built on AnnotationBase. When an appearance resource string is given, it is
 * wrapped in an a0 and set on the annotation delegate.
 */
package o;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.internal.a0;
import com.pspdfkit.internal.k5;
import com.pspdfkit.internal.q1;

public class WidgetAnnotationImpl extends AnnotationBase {
  public WidgetAnnotationImpl(q1 jniPdfObject, boolean shouldRegisterToCache, String annotationResource) {
    super(jniPdfObject, shouldRegisterToCache);

    if (annotationResource != null) {
      a0 annotationAppearanceResource = new a0(this, annotationResource);
      annotationDelegate.setAnnotationResource(annotationAppearanceResource);
    }
  }

  @Override
  public final AnnotationType getType() {
    return AnnotationType.WIDGET;
  }

  @Override
  public final void setIntValue(int index) {
    // The int value is converted by k5.d before being stored under property key 13, and
    // getIntValue reads that key with 0 as the default.
    properties.a(13, Integer.valueOf(k5.d(index)));
  }

  @Override
  public final int getIntValue() {
    return properties.a(13, 0);
  }
}
