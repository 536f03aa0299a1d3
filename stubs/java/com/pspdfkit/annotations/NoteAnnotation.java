// Stand-in for PSPDFKit (a commercial PDF renderer and editor that is not served here), with only the members the app calls.
package com.pspdfkit.annotations;

import android.graphics.RectF;

/** Stand-in for PSPDFKit's NoteAnnotation: a note with its text and icon name at a rect of a page. */
public class NoteAnnotation extends Annotation {
    private final String iconName;

    public NoteAnnotation(int pageIndex, RectF rect, String contents, String iconName) {
        super(AnnotationType.NOTE, pageIndex, rect);
        setContents(contents);
        this.iconName = iconName;
    }
}
