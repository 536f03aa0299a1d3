/*
 * Scroll view that holds a color picker filling its whole area and serves as a property inspector
 * view. The constructor copies the color list and sets up the picker; listener and
 * selection-indicator calls are forwarded to that picker. Controller binding, visibility and state
 * callbacks do nothing, state restoration is reported as disabled, and no state is returned.
 */
package app;

import android.content.Context;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.views.picker.a;
import com.pspdfkit.ui.inspector.views.ColorPickerInspectorView;

import java.util.ArrayList;
import java.util.List;

public final class ColorPickerScrollView extends ScrollView implements ColorPickerInspectorView.AudioAttributesCompatParcelizer {
    private final List<Integer> colors;
    private a picker;

    @Override
    public final void bindController(InspectorController controller) {
    }

    @Override
    public final View getView() {
        return this;
    }

    @Override
    public final boolean isViewStateRestorationEnabled() {
        return false;
    }

    @Override
    public final int getMinimumHeight() {
        // The picker.a value for the measured width plus 10 is scaled by the color count over 5,
        // capped at 1.5; e.g. 5 colors give factor 1.0, while 10 colors give 2.0, capped to 1.5.
        return (int) ((this.picker.a(getMeasuredWidth()) + ((int) 10)) * Math.min(((float) this.colors.size()) / 5.0f, 1.5d));
    }

    @Override
    public final int getPropertyInspectorMaxHeight() {
        return this.picker.getMeasuredHeight();
    }

    @Override
    public final int getPropertyInspectorMinHeight() {
        return getMinimumHeight();
    }

    @Override
    public final int getSuggestedHeight() {
        return getMeasuredHeight();
    }

    @Override
    public final void onHidden() {
    }

    @Override
    public final void onShown() {
    }

    @Override
    public final Parcelable RemoteActionCompatParcelizer() {
        return null;
    }

    @Override
    public final void setState(Parcelable parcelable) {
    }

    @Override
    public final void setOnColorPickedListener(ColorPickerInspectorView.RemoteActionCompatParcelizer listener) {
        // A non-null listener is wrapped together with this view before reaching the picker; null
        // clears the picker's listener.
        if (listener != null) {
            this.picker.setOnColorPickedListener(new ColorPickedListenerWrapper(this, listener));
        } else {
            this.picker.setOnColorPickedListener(null);
        }
    }

    public final void setShowSelectionIndicator(boolean z) {
        this.picker.setShowSelectionIndicator(z);
    }

    @Override
    public final void unbindController() {
    }

    public ColorPickerScrollView(Context context, List<Integer> list, int i) {
        super(context);
        ik.a((Object) list, "colors");
        // The list is copied, so later changes to the caller's list do not reach the picker.
        this.colors = new ArrayList(list);
        this.picker = new a(context, this.colors, false);
        this.picker.setShowSelectionIndicator(true);
        this.picker.b(i);
        // -1 is MATCH_PARENT in both directions, so the picker fills the scroll view.
        addView(this.picker, new ViewGroup.LayoutParams(-1, -1));
    }
}
