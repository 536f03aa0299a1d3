/*
 * Gives PdfDocumentListener an implementation where every method does nothing, so a subclass
 * overrides only the events it needs. The three boolean hooks return fixed answers.
 */
package o;

import android.graphics.PointF;
import android.view.MotionEvent;

public class DefaultPdfDocumentListener implements PdfDocumentListener {
  @Override public void onDocumentLoaded(PdfDocument pdfDocument) {}

  @Override public void onDocumentLoadFailed(Throwable throwable) {}

  /**
   * The save hook answers true by default, unlike the two click hooks below, which answer false.
   */
  @Override public boolean onDocumentSave(PdfDocument pdfDocument,
      PdfSaveOptions pdfSaveOptions) {
    return true;
  }

  @Override public void onDocumentSaved(PdfDocument pdfDocument) {}

  @Override public void onDocumentSaveCancelled(PdfDocument pdfDocument) {}

  @Override public void onDocumentSaveFailed(PdfDocument pdfDocument,
      Throwable throwable) {}

  /**
   * Document and page clicks both answer false unless a subclass overrides them.
   */
  @Override public boolean onDocumentClick() {
    return false;
  }

  @Override public void onDocumentZoomed(PdfDocument pdfDocument, int i, float v) {}

  @Override public boolean onPageClick(PdfDocument pdfDocument, int i, MotionEvent motionEvent,
      PointF pointF, PdfPageTouchFeature pdfPageTouchFeature) {
    return false;
  }

  @Override public void onPageUpdated(PdfDocument pdfDocument, int i) {}

  @Override public void onPageChanged(PdfDocument pdfDocument, int i) {}
}
