/*
 * Yields only the source elements that the predicate accepts, reading one element ahead. hasNext
 * pulls from the source until a match or the end, then parks the result in current. fetched stops
 * repeated hasNext calls from advancing, and next clears it so the next hasNext reads again.
 */
package o;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class FilterIterator<T> implements Iterator<T> {
    private boolean nextAvailable;
    private final ValueFilter<? super T> predicate;
    private final Iterator<? extends T> iterator;
    /**
     * True while current holds a lookahead not yet returned; nextAvailable then says whether it is
     * a real element.
     */
    private boolean fetched;
    private T current;

    public FilterIterator(final Iterator<? extends T> iterator, final ValueFilter<? super T> predicate) {
        this.iterator = iterator;
        this.predicate = predicate;
    }

    @Override
    public final boolean hasNext() {
        if (!this.fetched) {
            // Advance until an element passes the predicate or the source runs out.
            while (true) {
                if (this.iterator.hasNext()) {
                    this.current = this.iterator.next();
                    // Rejected elements are dropped. For example, with source 2, 3 and an odd
                    // test, 2 is read and skipped, then 3 is kept.
                    if (!this.predicate.test(this.current)) {
                        continue;
                    }
                    this.nextAvailable = true;
                } else {
                    this.nextAvailable = false;
                }
                this.fetched = true;
                break;
            }
        }
        return this.nextAvailable;
    }

    @Override
    public final T next() {
        if (!this.fetched) {
            this.nextAvailable = this.hasNext();
        }
        if (!this.nextAvailable) {
            throw new NoSuchElementException();
        }
        // Once exhausted, fetched stays true, so hasNext keeps returning false without touching
        // the source.
        this.fetched = false;
        return this.current;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("remove not supported");
    }
}
