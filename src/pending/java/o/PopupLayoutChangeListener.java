/*
 * Repositions a popup window whenever its content view is laid out. The popup is centred on the
 * anchor point and clamped to stay a margin inside maxWidth by maxHeight. When the content size
 * changes, the window is dismissed and shown again at the new position, and the shared shown flag
 * records that it has appeared.
 */
package o;

import android.graphics.PointF;
import android.view.View;

/**
 * Keeps the popup centred on the anchor, clamped inside the margins, and shows it again when its size changes.
 */
public final class PopupLayoutChangeListener implements View.OnLayoutChangeListener {
    private PopupHolder popupHolder;
    private PointF anchor;
    private int margin;
    private int maxWidth;
    private int maxHeight;
    private boolean[] shown;

    public PopupLayoutChangeListener(PopupHolder popupHolder, PointF anchor, int margin, int maxWidth, int maxHeight, boolean[] shown) {
        this.popupHolder = popupHolder;
        this.anchor = anchor;
        this.margin = margin;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.shown = shown;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        PopupHolder popupHolder = this.popupHolder;
        PointF anchor = this.anchor;
        int margin = this.margin;
        int maxWidth = this.maxWidth;
        int maxHeight = this.maxHeight;
        boolean[] shown = this.shown;
        int width = right - left;
        int height = bottom - top;
        // With anchor.x=500, width=200, margin=16 and maxWidth=600, the inner min gives min(400,
        // 384)=384, so x=384. A popup 700 wide gives min(150, -116)=-116, and the max brings x up
        // to the margin, 16.
        int x = Math.max(margin, Math.min((int) anchor.x - width / 2, maxWidth - margin - width));
        int y = Math.max(margin, Math.min((int) anchor.y - height / 2, maxHeight - margin - height));
        // -1 keeps the window's current width and height.
        popupHolder.popupWindow.update(x, y, -1, -1, true);
        popupHolder.popupWindow.setAnimationStyle(com.bayer.ph.bayerspotme.R.style.PSPDFKit_Animation);
        if (oldRight - oldLeft != width || oldBottom - oldTop != height) {
            // Once the popup has been shown, the reshow runs without the window animation. The
            // single-element array lets the flag be updated in place for whoever passed the array.
            if (shown[0]) {
                popupHolder.popupWindow.setAnimationStyle(0);
            }

            popupHolder.popupWindow.dismiss();
            popupHolder.popupWindow.showAtLocation(popupHolder.host.getView(), 0, x, y);
            shown[0] = true;
        }
    }
}
