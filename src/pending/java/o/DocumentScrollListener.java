package o;

import com.pspdfkit.listeners.scrolling.ScrollState;
import com.pspdfkit.ui.PdfFragment;

/** Callback invoked when the document is scrolled or its scroll state changes. */
public interface DocumentScrollListener {
    /**
     * This method will be invoked when the current document scroll position is changed.
     *
     * @param pdfFragment    The fragment.
     * @param currentScrollX The view's current scroll position on the X axis.
     * @param currentScrollY The view's current scroll position on the Y axis.
     * @param oldScrollX     The previous scroll position on the X axis.
     * @param oldScrollY     The previous scroll position on the Y axis.
     * @param maxScrollX     The max scroll position on the X axis.
     * @param maxScrollY     The max scroll position on the Y axis.
     */
    void onDocumentScrolled(PdfFragment pdfFragment, int currentScrollX, int currentScrollY, int oldScrollX, int oldScrollY, int maxScrollX, int maxScrollY);

    /**
     * Reported separately from position changes. A state change carries only the new state, so
     * listeners needing coordinates must keep the last values from onDocumentScrolled.
     */
    void onScrollStateChanged(PdfFragment pdfFragment, ScrollState scrollState);
}
