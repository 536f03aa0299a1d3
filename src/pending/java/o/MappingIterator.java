/*
 * Lazily maps each element of a source iterator through a mapper as it is pulled, with no
 * lookahead or buffering.
 */
package o;

import java.util.Iterator;

public final class MappingIterator<T, R> extends BaseIterator<R> {
    private final ValueMapper<? super T, ? extends R> mapper;
    private final Iterator<? extends T> iterator;

    public MappingIterator(final Iterator<? extends T> iterator, final ValueMapper<? super T, ? extends R> mapper) {
        this.iterator = iterator;
        this.mapper = mapper;
    }

    @Override
    public final boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override
    public final R fetchNext() {
        // The mapper runs only when an element is fetched, once per element, in consumption order.
        return this.mapper.apply(this.iterator.next());
    }
}
