/*
 * Keeps a thumbnail bar clear of the system gesture area. Each time window insets are applied, it
 * recomputes the bar's bottom margin from the mandatory gesture inset plus a fixed dimension
 * resource, then reapplies the shared layout params to the bar. The insets are returned
 * unconsumed.
 */
package o;

import android.view.View;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import com.pspdfkit.ui.thumbnail.PdfStaticThumbnailBar;

public final class BottomInsetsListener implements View.OnApplyWindowInsetsListener {
    private InsetsHostView anchor;
    private FrameLayout.LayoutParams layoutParams;
    /**
     * Lower bound for the bottom margin, in the same pixel units as layout margins.
     */
    private int minBottomMargin;
    private PdfStaticThumbnailBar thumbnailBar;

    @Override // android.view.View.OnApplyWindowInsetsListener
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        InsetsHostView anchorView = this.anchor;
        FrameLayout.LayoutParams layoutParams = this.layoutParams;
        int i = this.minBottomMargin;
        PdfStaticThumbnailBar pdfStaticThumbnailBar = this.thumbnailBar;
        int dimension = (int) anchorView.getResources().getDimension(2131165747);
        // The margin never drops below minBottomMargin. For example, a 40 px gesture inset plus a
        // 16 px dimension gives 56, but with a minimum of 72 the margin becomes 72.
        layoutParams.bottomMargin = Math.max(windowInsets.getMandatorySystemGestureInsets().bottom + dimension, i);
        pdfStaticThumbnailBar.setLayoutParams(layoutParams);
        return windowInsets;
    }

    public BottomInsetsListener(InsetsHostView anchorView, FrameLayout.LayoutParams layoutParams, int i, PdfStaticThumbnailBar pdfStaticThumbnailBar) {
        this.anchor = anchorView;
        this.layoutParams = layoutParams;
        this.minBottomMargin = i;
        this.thumbnailBar = pdfStaticThumbnailBar;
    }
}
