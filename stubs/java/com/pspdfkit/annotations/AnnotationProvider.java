// Stand-in for PSPDFKit (a commercial PDF renderer and editor that is not served here), with only the members the app calls.
package com.pspdfkit.annotations;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

/** Stand-in for PSPDFKit's AnnotationProvider: a document's annotations, kept in memory; adding one modifies the document. */
public class AnnotationProvider {
    private final List<Annotation> annotations = new ArrayList<>();
    private final Runnable onModified;

    public AnnotationProvider(Runnable onModified) {
        this.onModified = onModified;
    }

    public synchronized void addAnnotationToPage(Annotation annotation) {
        annotations.add(annotation);
        onModified.run();
    }

    public synchronized List<Annotation> getAllAnnotationsOfType(EnumSet<AnnotationType> types) {
        List<Annotation> found = new ArrayList<>();
        for (Annotation a : annotations) if (types.contains(a.getType())) found.add(a);
        return found;
    }
}
