/*
 * Forwards every click on the view it is attached to into the stored FontPickerInspectorView by
 * calling its write method with true.
 */
package o;

import android.view.View;

import com.pspdfkit.ui.inspector.views.FontPickerInspectorView;

public final class FontPickerClickListener implements View.OnClickListener {
    private FontPickerInspectorView inspectorView;

    @Override
    public final void onClick(View view) {
        this.inspectorView.write(true);
    }

    public FontPickerClickListener(FontPickerInspectorView fontPickerInspectorView) {
        this.inspectorView = fontPickerInspectorView;
    }
}
