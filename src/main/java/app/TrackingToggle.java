package app;

/**
 * Exposes a single on/off state that callers can read and set.
 */
public interface TrackingToggle {
    boolean isEnabled();

    void setEnabled(boolean z);
}
