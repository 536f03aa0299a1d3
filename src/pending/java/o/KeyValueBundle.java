/*
 * Read-only view over a string-keyed map of values, with one shared empty instance and a factory
 * that copies another bundle's entries into a new ArrayMap.
 */
package o;

import android.util.ArrayMap;

import java.util.Map;
import java.util.Set;

public class KeyValueBundle
{
    private static final KeyValueBundle EMPTY;
    protected final Map<String, Object> values;
    
    static {
        // A single empty bundle is created once, and every call to empty() returns that same
        // instance.
        EMPTY = new KeyValueBundle(new ArrayMap<>());
    }
    
    protected KeyValueBundle(final Map<String, Object> values) {
        super();
        this.values = values;
    }
    
    public static KeyValueBundle empty() {
        return KeyValueBundle.EMPTY;
    }
    
    public static KeyValueBundle copyOf(final KeyValueBundle source) {
        // Copies the entries one by one into a fresh map, so later changes to the source's map do
        // not appear here. The value objects themselves are shared, not copied.
        final Map<String, Object> map = new ArrayMap<>();
        for (final String s : source.values.keySet()) {
            map.put(s, source.values.get(s));
        }
        return new KeyValueBundle(map);
    }
    
    public final Object get(final String s) {
        return this.values.get(s);
    }
    
    public final Set<String> keys() {
        // Returns the map's own key set rather than a copy.
        return this.values.keySet();
    }
}
