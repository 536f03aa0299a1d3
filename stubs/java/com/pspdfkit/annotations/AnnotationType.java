// Stand-in for PSPDFKit (a commercial PDF renderer and editor that is not served here), with only the members the app calls.
package com.pspdfkit.annotations;

/** Stand-in for PSPDFKit's AnnotationType: the kinds the app creates and reads. */
public enum AnnotationType {
    NOTE,
    HIGHLIGHT
}
