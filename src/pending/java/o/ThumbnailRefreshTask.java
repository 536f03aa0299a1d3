/*
 * A Runnable that flushes pending work on a PdfScrollableThumbnailBar. Each index in the bar's
 * write collection is sent to notifyItemChanged on AudioAttributesCompatParcelizer, and then the
 * collection is cleared. Each Runnable in IconCompatParcelizer is removed from the bar's
 * callbacks, and that list is cleared too.
 */
package o;

import com.pspdfkit.ui.thumbnail.PdfScrollableThumbnailBar;

public final class ThumbnailRefreshTask implements Runnable {
    private PdfScrollableThumbnailBar thumbnailBar;

    public ThumbnailRefreshTask(PdfScrollableThumbnailBar pdfScrollableThumbnailBar) {
        this.thumbnailBar = pdfScrollableThumbnailBar;
    }

    @Override
    public final void run() {
        PdfScrollableThumbnailBar pdfScrollableThumbnailBar = this.thumbnailBar;
        for (Integer num : pdfScrollableThumbnailBar.write) {
            int intValue = num.intValue();
            // When AudioAttributesCompatParcelizer is null, no notification is sent, but the
            // indices are still cleared below and are not kept for a later run.
            if (pdfScrollableThumbnailBar.AudioAttributesCompatParcelizer != null) {
                pdfScrollableThumbnailBar.AudioAttributesCompatParcelizer.notifyItemChanged(intValue);
            }
        }
        // Clearing after the loop means a later run does not notify the same indices again.
        pdfScrollableThumbnailBar.write.clear();
        for (Runnable runnable : pdfScrollableThumbnailBar.IconCompatParcelizer) {
            pdfScrollableThumbnailBar.removeCallbacks(runnable);
        }
        pdfScrollableThumbnailBar.IconCompatParcelizer.clear();
    }
}
