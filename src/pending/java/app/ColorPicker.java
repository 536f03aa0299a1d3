/*
 * Contract for color choice: the available colors, a default, and whether custom picking is
 * enabled.
 */
package app;

import java.util.List;

public interface ColorPicker extends ConfigurableComponent {
    public interface ColorSetter<T> extends ConfigurableComponent.Builder<T> {
        T setDefaultColor(int i);
    }

    List<Integer> getAvailableColors();

    int getDefaultColor();

    boolean customColorPickerEnabled();
}
