/*
 * Sends a color chosen through the inspector callback back into the ColorPickerInspectorView given
 * at construction.
 */
package o;

import com.pspdfkit.ui.inspector.views.ColorPickerInspectorView;

public final class ColorPickerListener implements ColorPickerInspectorView.RemoteActionCompatParcelizer {
    private ColorPickerInspectorView colorPicker;

    /**
     * The Batch argument is ignored, and only the color value is used.
     */
    @Override
    public final void onColorPicked(Batch batch, int color) {
        colorPicker.setColor(color, true);
    }

    public ColorPickerListener(ColorPickerInspectorView colorPicker) {
        this.colorPicker = colorPicker;
    }
}
