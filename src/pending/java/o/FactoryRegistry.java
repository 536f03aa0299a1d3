/*
 * Registry mapping remote component classes to the value providers that create them, filled once
 * from a set of entries.
 */
package o;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class FactoryRegistry {
    private final Map factories = new HashMap();

    public FactoryRegistry(Set<Entry> set) {
        // Entries with the same type overwrite one another, so the last one met while iterating
        // the set wins.
        for (Entry entry : set) {
            this.factories.put(entry.type, entry.factory);
        }
    }

    /**
     * Pairs a component class with the provider that creates it.
     */
    public static class Entry {
        final Class type;
        final ValueProvider factory;

        public <RemoteT extends RemoteComponent> Entry(Class<RemoteT> cls, ValueProvider<?> provider) {
            this.type = cls;
            this.factory = provider;
        }
    }
}
