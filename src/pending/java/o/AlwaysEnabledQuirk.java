/*
 * Quirk whose enablement check returns true unconditionally, so QuirkRegistry registers it on
 * every device.
 */
package o;

public class AlwaysEnabledQuirk implements Quirk {
    public static boolean isEnabled() {
        return true;
    }
}
