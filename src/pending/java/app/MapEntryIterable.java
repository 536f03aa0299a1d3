/*
 * Exposes a string map as an EntrySource through its entry set; the map is kept by reference, so
 * later changes show in new iterators.
 */
package app;

import java.util.Iterator;
import java.util.Map;

public final class MapEntryIterable implements EntrySource {
    private Map<String, String> entries;

    public MapEntryIterable(Map<String, String> map) {
        this.entries = map;
    }

    @Override
    public final Iterator<Map.Entry<String, String>> iterator() {
        return this.entries.entrySet().iterator();
    }
}
