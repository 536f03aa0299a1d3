/*
 * Builds one container of workaround objects when the class is initialized, adding each workaround
 * only if its static isRequired check passes. The get method then looks workarounds up by class in
 * that shared, never-reassigned container.
 */
package o;

import java.util.ArrayList;
import java.util.List;

public final class DeviceWorkarounds {
    private static final Workarounds.Container instances;

    public static <T extends Workaround> T get(Class<T> cls) {
        return instances.get(cls);
    }

    static {
        // Only workarounds whose checks pass are registered.
        ArrayList arrayList = new ArrayList();
        if (SessionWorkaround.isRequired()) {
            arrayList.add(new SessionWorkaround());
        }
        if (SurfaceWorkaround.isRequired()) {
            arrayList.add(new SurfaceWorkaround());
        }
        instances = new Workarounds.Container(arrayList);
    }
}
