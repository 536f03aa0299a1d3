/*
 * Joins seven settings contracts into one read-side type and pairs it with a nested builder.
 */
package o;

public interface CombinedSettings extends StyleSettings, ColorSettings, DisplaySettings, AppearanceSettings, EditingSettings, BehaviorSettings, OrderSettings
{
    /**
     * Each parent builder takes CombinedSettings.Builder as its type argument, and build() ends
     * the chain with a CombinedSettings.
     */
    public interface Builder extends StyleSettings.Builder<CombinedSettings.Builder>, ColorSettings.Builder<CombinedSettings.Builder>, PresetBuilder<CombinedSettings.Builder>, AppearanceSettings.Builder<CombinedSettings.Builder>, ExtendedSettingsBuilder<CombinedSettings.Builder>, VisibilityBuilder<CombinedSettings.Builder>, OrderSettings.Builder<CombinedSettings.Builder>
    {
        CombinedSettings build();
    }
}
