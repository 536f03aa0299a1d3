/*
 * Wraps an iterator. of starts one from any Iterable with null params, and toList drains the
 * iterator into a new ArrayList in iteration order.
 */
package common;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** A lazy pass over a collection: its elements come from {@link #iterator} (possibly filtered) and are collected by toList(). */
public final class CollectionStream<T> {

    /** Options carried from stream to stream (none are used yet). */
    public final Object params;
    public final Iterator<T> iterator;

    public CollectionStream(Object params, Iterator<T> iterator) {
        this.params = params;
        this.iterator = iterator;
    }

    public static <T> CollectionStream<T> of(Iterable<T> items) {
        return new CollectionStream<>(null, items.iterator());
    }

    /**
     * Consumes the shared iterator, so a second toList on the same stream returns an empty list.
     */
    public List<T> toList() {
        List<T> list = new ArrayList<>();
        while (iterator.hasNext()) {
            list.add(iterator.next());
        }
        return list;
    }
}
