/*
 * A writable ValueBundle backed by an ArrayMap, created empty or as a copy of another bundle, and
 * changed through put and putAll on the inherited values map.
 */
package o;

import android.util.ArrayMap;

import java.util.Map;

public final class MutableValueBundle extends ValueBundle {
    private MutableValueBundle(Map<String, Object> map) {
        super(map);
    }

    public static MutableValueBundle create() {
        return new MutableValueBundle(new ArrayMap());
    }

    /**
     * Fills a fresh map key by key, so puts on the copy do not add keys to the source bundle.
     */
    public static MutableValueBundle copyOf(ValueBundle bundle) {
        ArrayMap arrayMap = new ArrayMap();
        for (String key : bundle.keys()) {
            arrayMap.put(key, bundle.get(key));
        }
        return new MutableValueBundle(arrayMap);
    }

    public final void put(String key, Object value) {
        this.values.put(key, value);
    }

    public final void putAll(ValueBundle bundle) {
        Map<String, Object> map;
        // Does nothing when either map is null; keys already present are overwritten by the other
        // bundle's values.
        if (!(this.values == null || (map = bundle.values) == null)) {
            this.values.putAll(map);
        }
    }
}
