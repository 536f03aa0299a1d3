// Stand-in for PSPDFKit (a commercial PDF renderer and editor that is not served here), with only the members the app calls.
package com.pspdfkit.document;

/** Stand-in for PSPDFKit's DocumentSaveOptions: the options a save runs with (none here). */
public class DocumentSaveOptions {
}
