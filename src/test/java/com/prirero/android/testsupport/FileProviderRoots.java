/*
 * Empties FileProvider's static per-authority root cache by reflection, so later lookups are built
 * from the current test's paths.
 */
package com.prirero.android.testsupport;

import androidx.core.content.FileProvider;

import java.lang.reflect.Field;
import java.util.Map;

/** FileProvider keeps its roots per authority in a static map: an earlier test's temp dirs would stay there. */
public final class FileProviderRoots {
    private FileProviderRoots() {
    }

    public static void clear() throws ReflectiveOperationException {
        // A static field, hence get(null).
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }
}
