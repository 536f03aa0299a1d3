/*
 * Adapts the picker's color callback to the inspector listener, passing the stored inspector and
 * the color; the picker argument is ignored.
 */
package o;

import com.pspdfkit.internal.views.picker.a;
import com.pspdfkit.ui.inspector.views.ColorPickerInspectorView;

public final class ColorPickedForwarder implements a.a_2
{
    private ColorPickerInspector inspector;
    private ColorPickerInspectorView.RemoteActionCompatParcelizer listener;
    
    @Override
    public final void a(final a picker, final int color) {
        this.listener.onColorPicked(this.inspector, color);
    }
    
    public ColorPickedForwarder(final ColorPickerInspector inspector, final ColorPickerInspectorView.RemoteActionCompatParcelizer listener) {
        this.inspector = inspector;
        this.listener = listener;
    }
}
