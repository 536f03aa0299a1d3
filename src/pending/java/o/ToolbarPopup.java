/*
 * Shows a popup toolbar in a PopupWindow over a PdfFragment. The show method converts the given
 * point with a matrix that the view coordinator fills for the position. It then swaps in a fresh
 * layout listener carrying the converted point, padding, view size and a flag, and opens the
 * window there. Toolbar clicks reach PopupCallbacks: items go to itemClickListener, while back and
 * overflow clicks are handled on the toolbar itself. Calling show while the window is visible does
 * nothing; hide dismisses it.
 */
package o;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.View;
import android.widget.PopupWindow;

import com.bayer.ph.bayerspotme.R;
import com.pspdfkit.internal.hk;
import com.pspdfkit.internal.qb;
import com.pspdfkit.internal.wp;
import com.pspdfkit.ui.PdfFragment;

public class ToolbarPopup {
    /**
     * May be null, in which case dispatchItemClicked returns false.
     */
    public ItemClickedListener itemClickListener;
    /**
     * Kept so the previous listener can be removed before a new one is added on each show.
     */
    private View.OnLayoutChangeListener layoutChangeListener;
    private final Matrix matrix = new Matrix();
    public float anchorX = 0.0f;
    public float anchorY = 0.0f;
    public final PdfFragment fragment;
    public final hk popupToolbar;
    PopupWindow popupWindow;
    /**
     * Position and anchor from the last accepted show call; hide leaves them unchanged.
     */
    public int position;

    public interface ItemClickedListener {
        boolean onItemClicked(ToolbarItem toolbarItem);
    }

    public int getToolbarId() {
        return R.id.pspdf__popup_toolbar;
    }

    public ToolbarPopup(PdfFragment pdfFragment) {
        this.fragment = pdfFragment;
        this.popupToolbar = new hk(pdfFragment.getContext());
        this.popupToolbar.setId(getToolbarId());
        this.popupToolbar.setOnPopupToolbarViewItemClickedListener(new PopupCallbacks());
        // -2 is WRAP_CONTENT for both dimensions, so the window sizes itself to the toolbar.
        this.popupWindow = new PopupWindow(this.popupToolbar, -2, -2);
        this.popupWindow.setAnimationStyle(R.style.PSPDFKit_Animation);
        this.popupWindow.setElevation(20.0f);
    }

    public final void show(int position, float x, float y) {
        // An already visible popup keeps its old anchor, so callers must hide it before moving it.
        if (this.popupWindow.isShowing()) {
            return;
        }
        this.position = position;
        this.anchorX = x;
        this.anchorY = y;
        // Refills the shared matrix for this position before converting the point; without this a
        // stale transform from an earlier position would be used.
        this.fragment.getInternal().getViewCoordinator().a(this.position, this.matrix);
        PointF point = new PointF(x, y);
        PointF screenPoint = new PointF();
        wp.a(point, screenPoint, this.matrix);
        View view = this.fragment.getView();
        // Without a fragment view this returns before any listener is attached or the window is
        // shown, yet position and anchor are already updated.
        if (view == null) {
            return;
        }
        int padding = (int) this.fragment.getContext().getResources().getDimension(2131165792);
        int width = view.getWidth();
        int height = view.getHeight();
        // The one-element array gives the listener a mutable boolean, and a new array is created
        // on every show.
        boolean[] adjusted = new boolean[1];
        View.OnLayoutChangeListener onLayoutChangeListener = this.layoutChangeListener;
        if (onLayoutChangeListener != null) {
            this.popupToolbar.removeOnLayoutChangeListener(onLayoutChangeListener);
        }
        this.layoutChangeListener = new ToolbarLayoutListener(this, screenPoint, padding, width, height, adjusted);
        this.popupToolbar.addOnLayoutChangeListener(this.layoutChangeListener);
        HostActivity activity = this.fragment.getActivity();
        // Only a host whose configuration reports a status bar offset shifts the point up by
        // rect.top; for example, y 400 with a top of 24 becomes 376.
        if ((activity instanceof ConfigurableHost) && ((ConfigurableHost) activity).getConfiguration().hasStatusBarOffset()) {
            Rect rect = qb.a(this.fragment.getActivity());
            screenPoint.y -= (float) rect.top;
        }
        this.popupWindow.setAnimationStyle(R.style.PSPDFKit_Animation);
        // Gravity 0 with these offsets places the window at the converted point, truncated to
        // whole pixels.
        this.popupWindow.showAtLocation(this.fragment.getView(), 0, (int) screenPoint.x, (int) screenPoint.y);
    }

    public void hide() {
        this.popupWindow.dismiss();
    }

    /**
     * Forwards toolbar events from hk to the enclosing popup.
     */
    final class PopupCallbacks implements hk.a {
        private final ToolbarPopup popup;

        private PopupCallbacks() {
            this.popup = ToolbarPopup.this;
        }

        @Override // com.pspdfkit.internal.hk.a
        public final void onItemClicked(ToolbarItem toolbarItem) {
            this.popup.dispatchItemClicked(toolbarItem);
        }

        @Override // com.pspdfkit.internal.hk.a
        public final void onBackItemClicked() {
            this.popup.popupToolbar.b();
        }

        @Override // com.pspdfkit.internal.hk.a
        public final void onOverflowItemClicked() {
            this.popup.popupToolbar.e();
        }
    }

    public boolean dispatchItemClicked(ToolbarItem toolbarItem) {
        ItemClickedListener itemClickedListener = this.itemClickListener;
        // Returns true only when a listener is set and that listener returns true.
        return itemClickedListener != null && itemClickedListener.onItemClicked(toolbarItem);
    }
}
