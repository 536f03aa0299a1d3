/*
 * Holds feature switches. The two-column flag is fixed per instance and changes only by assigning
 * a new current. isComposeEnabled reads the theme on every call.
 */
package common;

import com.prirero.android.helpers.ThemeHelper;

/**
 * Switches of app features that the screens read from {@link #current} (also reached as shared.FeatureToggles.settings);
 * the two-column blocks layout is off unless set.
 */
public final class FeatureFlags {

    /** The flags in force. */
    public static FeatureFlags current = new FeatureFlags(false);

    private final boolean twoColumnLayout;

    public FeatureFlags(boolean twoColumnLayout) {
        this.twoColumnLayout = twoColumnLayout;
    }

    /** True when half-width blocks stand side by side in two columns. */
    public boolean isTwoColumnLayoutEnabled() {
        return twoColumnLayout;
    }

    /** Whether the event's theme turns the Compose home feed on ("features": {"compose": true}); off by default. */
    public boolean isComposeEnabled() {
        // Jackson's path never returns null, so a theme without "features" or "compose" gives
        // false through asBoolean(false).
        return ThemeHelper.getInstance().defaultTheme().getDefault().path("features").path("compose").asBoolean(false);
    }
}
