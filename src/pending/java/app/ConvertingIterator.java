/*
 * Iterator adapter that takes each element from a wrapped iterator and maps it through the
 * subclass's convert method, while hasNext and remove go straight to the wrapped iterator.
 */
package app;

import java.util.Iterator;

public abstract class ConvertingIterator<F, T> implements Iterator<T> {
    private Iterator<? extends F> delegate;

    protected abstract T convert(F f);

    public ConvertingIterator(Iterator<? extends F> it) {
        this.delegate = it;
    }

    @Override
    public final boolean hasNext() {
        return this.delegate.hasNext();
    }

    @Override
    public final T next() {
        // convert runs once per next call, so its exceptions surface here.
        return convert(this.delegate.next());
    }

    @Override
    public final void remove() {
        this.delegate.remove();
    }
}
