/*
 * Exposes fill color choices as ints, the default fill, and whether a custom picker is enabled.
 */
package o;

import java.util.List;

public interface ColorConfig extends AnnotationConfig {
    boolean customColorPickerEnabled();

    List<Integer> getAvailableFillColors();

    int getDefaultFillColor();
}
