/*
 * Callback that ignores its source and passes each received value, cast to a property value, to
 * the listener of the controller reached through the binding.
 */
package o;

import com.pspdfkit.internal.di;

public final class PropertyChangeForwarder implements di.b {
    private PropertyController.Binding binding;

    @Override
    public void a(di source, Object value) {
        PropertyController.Binding binding = this.binding;
        // The value must be a PropertyValue, or the cast throws.
        PropertyValue propertyValue = (PropertyValue) value;
        PropertyController.Listener listener = binding.this$0.listener;
        // With no listener set, the change is dropped.
        if (listener != null) {
            listener.onPropertyChanged(propertyValue);
        }
    }

    public PropertyChangeForwarder(PropertyController.Binding binding) {
        this.binding = binding;
    }
}
