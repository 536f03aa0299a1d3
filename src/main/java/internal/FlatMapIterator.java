/*
 * Pulls source elements lazily. hasNext maps the next source element only once the current inner
 * iterator is used up, and next relies on hasNext to make that advance.
 */
package internal;

import java.util.Iterator;
import java.util.NoSuchElementException;

import common.CollectionStream;
import o.ValueMapper;

/** Iterates over the elements of the streams a mapper makes of each element of another iterator, one after the other. */
public final class FlatMapIterator<T, R> implements Iterator<R> {

    private final Iterator<? extends T> source;
    private final ValueMapper<? super T, ? extends CollectionStream<? extends R>> mapper;
    private Iterator<? extends R> inner;

    public FlatMapIterator(Iterator<? extends T> source, ValueMapper<? super T, ? extends CollectionStream<? extends R>> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public boolean hasNext() {
        // Skips mapped streams that are null or empty, so sources mapping to [] and [x] yield only
        // x.
        while ((inner == null || !inner.hasNext()) && source.hasNext()) {
            CollectionStream<? extends R> stream = mapper.apply(source.next());
            // A null stream sets inner to null, so the loop moves on to the next source element.
            inner = stream != null ? stream.iterator : null;
        }
        return inner != null && inner.hasNext();
    }

    @Override
    public R next() {
        // Calling next without hasNext still advances correctly, because this check does the
        // advance.
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return inner.next();
    }
}
