/*
 * Wraps exactly one of an annotation or a form element, leaving the other field null; each
 * constructor passes its argument and name to ik.a first. Equality and hash code use both fields.
 */
package app;

import com.pspdfkit.internal.ik;

import java.util.Objects;

public final class AnnotationOrFormElement {

  public final Annotation annotation;
  public final FormElement formElement;

  public AnnotationOrFormElement(final Annotation annotation) {
    ik.a(annotation, "annotation");
    this.annotation = annotation;
    this.formElement = null;
  }

  public AnnotationOrFormElement(final FormElement formElement) {
    ik.a(formElement, "formElement");
    this.formElement = formElement;
    this.annotation = null;
  }

  @Override
  public final boolean equals(Object that) {
    if (this == that) {
      return true;
    }
    if (!(that instanceof AnnotationOrFormElement)) {
      return false;
    }
    // Two instances are equal only when they wrap equal objects of the same kind, since the unused
    // field is null on both sides.
    return Objects.equals(this.annotation, ((AnnotationOrFormElement) that).annotation)
        && Objects.equals(this.formElement, ((AnnotationOrFormElement) that).formElement);
  }

  @Override
  public final int hashCode() {
    return Objects.hash(this.annotation, this.formElement);
  }
}
