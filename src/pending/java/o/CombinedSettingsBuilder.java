/*
 * Groups six builder contracts under one name, using all of them as raw types.
 */
package o;

public interface CombinedSettingsBuilder extends StyleSettings.Builder, AppearanceSettings.Builder, ColorSettings.Builder, ExtendedSettingsBuilder, VisibilityBuilder, PresetBuilder
{
}
