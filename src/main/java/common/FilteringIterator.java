package common;

import java.util.Iterator;
import java.util.NoSuchElementException;

import o.ValueFilter;

/** Iterates over the elements of another iterator that pass a filter. */
public final class FilteringIterator<T> implements Iterator<T> {

    private final Iterator<T> source;
    private final ValueFilter<? super T> filter;
    private T nextValue;
    private boolean hasNextValue;

    public FilteringIterator(Iterator<T> source, ValueFilter<? super T> filter) {
        this.source = source;
        this.filter = filter;
    }

    @Override
    public boolean hasNext() {
        while (!hasNextValue && source.hasNext()) {
            T value = source.next();
            if (filter.test(value)) {
                nextValue = value;
                hasNextValue = true;
            }
        }
        return hasNextValue;
    }

    @Override
    public T next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        hasNextValue = false;
        return nextValue;
    }
}
