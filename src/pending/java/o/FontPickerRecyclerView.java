/*
 * Shows a list of font options as a vertical RecyclerView that also serves as an inspector view.
 * The constructor wires an adapter from the list, the selected font and the callback. The
 * lifecycle and controller hooks do nothing, and the height queries report the view's own measured
 * or minimum size.
 */
package o;

import android.content.Context;
import android.view.View;

import com.pspdfkit.internal.q9;
import com.pspdfkit.internal.zk;
import com.pspdfkit.ui.inspector.views.FontPickerInspectorView;

import java.util.List;

public final class FontPickerRecyclerView extends androidx.recyclerview.widget.RecyclerView implements InspectorView {
    private final FontPickerInspectorView.write callback;
    private final List<FontOption> items;

    @Override
    public final int getSuggestedHeight() {
        // Uses the height from the last measure pass, so it is 0 until the view has been measured.
        return getMeasuredHeight();
    }

    @Override
    public final boolean isViewStateRestorationEnabled() {
        return false;
    }

    @Override
    public final void onHidden() {
    }

    @Override
    public final void onShown() {
    }

    @Override
    public final void unbindController() {
    }

    public FontPickerRecyclerView(Context context, List<FontOption> list, FontOption selectedFont, FontPickerInspectorView.write listener) {
        super(context);
        this.items = list;
        this.callback = listener;
        // The adapter receives this view itself along with the items, the selection and the
        // callback.
        setAdapter(new q9(getContext(), this, this.items, selectedFont, this.callback));
        // Orientation 1 is LinearLayoutManager.VERTICAL, and false keeps items in top-to-bottom
        // order.
        setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(getContext(), 1, false));
        addItemDecoration(new zk(getContext(), null));
    }

    @Override
    public final int getPropertyInspectorMaxHeight() {
        return getMeasuredHeight();
    }

    @Override
    public final int getPropertyInspectorMinHeight() {
        return getMinimumHeight();
    }

    @Override
    public final View getView() {
        return this;
    }

    /**
     * The controller is ignored and not stored, which matches the empty unbindController.
     */
    @Override
    public final void bindController(InspectorController controller) {
    }
}
