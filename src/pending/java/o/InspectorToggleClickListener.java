/*
 * A click listener that toggles a text input inspector view through its write method.
 */
package o;

import android.view.View;

import com.pspdfkit.ui.inspector.views.TextInputInspectorView;

public final class InspectorToggleClickListener implements View.OnClickListener {
    private TextInputInspectorView inspectorView;

    public InspectorToggleClickListener(TextInputInspectorView textInputInspectorView) {
        this.inspectorView = textInputInspectorView;
    }

    @Override
    public final void onClick(View view) {
        TextInputInspectorView textInputInspectorView = this.inspectorView;
        // Passes true when IconCompatParcelizer is not VISIBLE (visibility 0) and false when it
        // is, plus a fixed second argument of false.
        textInputInspectorView.write(textInputInspectorView.IconCompatParcelizer.getVisibility() != 0, false);
    }
}
