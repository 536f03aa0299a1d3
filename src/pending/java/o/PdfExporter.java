/*
 * A contract for writing a PDF document, either whole or only a chosen set of pages, to an output
 * stream or without one. Each write returns an AnnotationCompletable.
 */
package o;

import android.content.Context;

import java.io.OutputStream;
import java.util.Set;

public interface PdfExporter {
    AnnotationCompletable exportPages(Context context, OutputStream outputStream, Set<Integer> set, SaveOptions saveOptions);

    PdfDocument getDocument();

    AnnotationCompletable saveDocument(Context context, OutputStream outputStream, SaveOptions saveOptions);

    AnnotationCompletable saveDocument(Context context, SaveOptions saveOptions);
}
