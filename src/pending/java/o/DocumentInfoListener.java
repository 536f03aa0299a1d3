/*
 * Declares one callback method that takes the PdfDocument whose document info changes were saved.
 */
package o;

public interface DocumentInfoListener {
    void onDocumentInfoChangesSaved(PdfDocument pdfDocument);
}
