/*
 * Exposes outline color choices as ints, the default outline color, and whether a custom picker is
 * enabled.
 */
package o;

import java.util.List;

public interface OutlineColorConfig extends AnnotationConfig {
    boolean customColorPickerEnabled();

    List<Integer> getAvailableOutlineColors();

    int getDefaultOutlineColor();
}
