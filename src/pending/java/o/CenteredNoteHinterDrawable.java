/*
 * Specializes the aligned annotation hinter drawable by fixing both the horizontal and the
 * vertical alignment to CENTER, so callers pass only the drawable, annotation and options.
 */
package o;

import android.graphics.drawable.Drawable;

import com.pspdfkit.ui.note.AlignedAnnotationHinterDrawable;

public final class CenteredNoteHinterDrawable extends AlignedAnnotationHinterDrawable {
    public CenteredNoteHinterDrawable(Drawable drawable, BaseAnnotation baseAnnotation, HinterOptions hinterOptions) {
        super(drawable, baseAnnotation, hinterOptions, AlignedAnnotationHinterDrawable.HorizontalAlignment.CENTER, AlignedAnnotationHinterDrawable.VerticalAlignment.CENTER);
    }
}
