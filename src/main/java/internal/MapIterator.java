/*
 * Maps lazily: next() pulls one element from the source and converts it only then, while hasNext()
 * asks the source alone. Exceptions from either side reach the caller unchanged.
 */
package internal;

import java.util.Iterator;

import o.ValueMapper;

/** Iterates over the elements of another iterator, each turned into another value by a mapper. */
public final class MapIterator<T, R> implements Iterator<R> {

    private final Iterator<? extends T> source;
    private final ValueMapper<? super T, ? extends R> mapper;

    public MapIterator(Iterator<? extends T> source, ValueMapper<? super T, ? extends R> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public boolean hasNext() {
        return source.hasNext();
    }

    @Override
    public R next() {
        return mapper.apply(source.next());
    }
}
