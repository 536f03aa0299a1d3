/*
 * Logs the received Throwable as a warning; input that is not a Throwable throws
 * ClassCastException.
 */
package o;

import com.pspdfkit.utils.PdfLog;

public final class ThumbnailErrorLogger implements Consumer {
    @Override
    public final void accept(Object error) {
        PdfLog.w("PSPDFKit", (Throwable) error, "Failed to invalidate the image thumbnail.");
    }
}
