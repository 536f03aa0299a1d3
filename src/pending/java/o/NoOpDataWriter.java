/*
 * Global layout listener tied to one ColorPickerInspectorView: after each layout pass, if the
 * view's write field is set, it calls updateLayout with the view from
 * AudioAttributesCompatParcelizer, the read field and false; when write is null, nothing happens.
 */
package o;

import android.view.ViewTreeObserver;

import com.pspdfkit.ui.inspector.views.ColorPickerInspectorView;

public final class NoOpDataWriter implements ViewTreeObserver.OnGlobalLayoutListener {

    private ColorPickerInspectorView inspectorView;

    public NoOpDataWriter(ColorPickerInspectorView colorPickerInspectorView) {
        this.inspectorView = colorPickerInspectorView;
    }

    @Override
    public final void onGlobalLayout() {
        ColorPickerInspectorView colorPickerInspectorView = this.inspectorView;
        if (colorPickerInspectorView.write != null) {
            colorPickerInspectorView.write.updateLayout(colorPickerInspectorView.AudioAttributesCompatParcelizer.getView(), colorPickerInspectorView.read, false);
        }
    }
}
