/*
 * Builds the active quirk list once, during class initialization, and serves lookups by class. The
 * device-specific quirk is added only on matching devices, and the always-enabled quirk is added
 * on every device.
 */
package o;

import java.util.ArrayList;

public final class QuirkRegistry {
    private static final QuirkContainer.QuirkList quirks;

    static {
        ArrayList arrayList;
        arrayList = new ArrayList();
        if (DeviceSpecificQuirk.isKnownBrokenDevice()) {
            arrayList.add(new DeviceSpecificQuirk());
        }
        if (AlwaysEnabledQuirk.isEnabled()) {
            arrayList.add(new AlwaysEnabledQuirk());
        }
        quirks = new QuirkContainer.QuirkList(arrayList);
    }

    /**
     * Lookup is delegated to the QuirkList built above, so results never change after class load.
     */
    public static <T extends Quirk> T getQuirk(Class<T> cls) {
        return quirks.get(cls);
    }
}
