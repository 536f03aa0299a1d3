/*
 * Style provider that also supplies a default border style preset and a list of selectable ones.
 */
package o;

import java.util.List;

public interface BorderStyleProvider extends StyleProvider {
    BorderStylePreset getDefaultBorderStylePreset();

    List<BorderStylePreset> getBorderStylePresets();
}
