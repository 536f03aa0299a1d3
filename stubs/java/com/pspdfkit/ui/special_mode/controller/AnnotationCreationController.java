// Stand-in for PSPDFKit (a commercial PDF renderer and editor that is not served here), with only the members the app calls.
package com.pspdfkit.ui.special_mode.controller;

/** Stand-in for PSPDFKit's AnnotationCreationController: the handle of a viewer mode, which the app only binds and unbinds. */
public interface AnnotationCreationController {
}
