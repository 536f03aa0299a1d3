/*
 * Generic interface whose keys each map to a collection of values, readable per key, as all
 * values, as entries or as a map of collections.
 */
package o;

import com.google.errorprone.annotations.DoNotMock;

import java.util.Collection;
import java.util.Map;

import javax.annotation.CheckForNull;

/**
 * Error Prone flags mocks of this type and points to real implementations.
 */
@DoNotMock("Use ImmutableMultimap, HashMultimap, or another implementation")
public interface Multimap<K, V> {

    int size();

    boolean isEmpty();

    boolean containsEntry(@CheckForNull Object key, @CheckForNull Object value);

    boolean put(K key, V value);

    boolean remove(@CheckForNull Object key, @CheckForNull Object value);

    Collection<V> get(K key);

    Collection<V> values();

    void clear();

    Map<K, Collection<V>> asMap();

    Collection<Map.Entry<K, V>> entries();

}
