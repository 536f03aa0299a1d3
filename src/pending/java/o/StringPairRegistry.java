/*
 * Holds a lazily created, process-wide set of StringPair entries that
 * DefaultPairDescriptionProvider.describe appends to its output.
 */
package o;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class StringPairRegistry {
    /**
     * Volatile makes the double-checked locking in getInstance publish a fully built registry.
     */
    private static volatile StringPairRegistry instance;
    private final Set<StringPair> entries = new HashSet();

    final Set<StringPair> getEntries() {
        Set<StringPair> unmodifiableSet;
        synchronized (this.entries) {
            // Returns a read-only view of the live set, not a copy, so later changes to the set
            // show through it; the lock covers only the creation of the view.
            unmodifiableSet = Collections.unmodifiableSet(this.entries);
        }
        return unmodifiableSet;
    }

    StringPairRegistry() {
    }

    public static StringPairRegistry getInstance() {
        // Reads the volatile field once into a local; the class lock is taken only when no
        // instance exists yet.
        StringPairRegistry registry = instance;
        if (registry == null) {
            synchronized (StringPairRegistry.class) {
                registry = instance;
                if (registry == null) {
                    registry = new StringPairRegistry();
                    instance = registry;
                }
            }
        }
        return registry;
    }
}
