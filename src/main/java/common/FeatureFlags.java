package common;

/** Switches of app features that the screens read from {@link #current}; the two-column blocks layout is off unless set. */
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
}
