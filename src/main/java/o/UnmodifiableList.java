/*
 * Read-only List that forwards each call to an unmodifiable view of the list given to its
 * constructor. Queries, iteration and subList pass straight through. Every mutating method reaches
 * the view and throws UnsupportedOperationException instead of changing anything. Because the view
 * is not a copy, later changes made through the original list still show up here.
 */
package o;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

/**
 * Declares RandomAccess whatever the wrapped list is, so callers may choose index loops even when
 * the backing list is linked.
 */
public final class UnmodifiableList<E> implements List<E>, RandomAccess {

    private final List<E> delegate;

    public UnmodifiableList (List<E> list) {
        // Collections.unmodifiableList throws NullPointerException on a null list, so construction
        // fails at once.
        delegate = Collections.unmodifiableList(list);
    }

    @Override
    public final int size () {
        return delegate.size();
    }

    @Override
    public final boolean isEmpty () {
        return delegate.isEmpty();
    }

    @Override
    public final boolean contains (Object o) {
        return delegate.contains(o);
    }

    @Override
    public final Iterator<E> iterator () {
        // The iterator's remove also throws, as do the mutators of listIterator.
        return delegate.iterator();
    }

    @Override
    public final Object [] toArray () {
        return delegate.toArray();
    }

    @Override
    public final <T> T [] toArray (T a[]) {
        return delegate.toArray(a);
    }

    @Override
    public final boolean add (E e) {
        return delegate.add(e);
    }

    @Override
    public final boolean remove (Object o) {
        return delegate.remove(o);
    }

    @Override
    public final boolean containsAll (Collection <?> c) {
        return delegate.containsAll(c);
    }

    @Override
    public final boolean addAll (Collection <? extends E> c) {
        return delegate.addAll(c);
    }

    @Override
    public final boolean addAll (int index, Collection <? extends E> c) {
        return delegate.addAll(index, c);
    }

    @Override
    public final boolean removeAll (Collection <?> c) {
        return delegate.removeAll(c);
    }

    @Override
    public final boolean retainAll (Collection <?> c) {
        return delegate.retainAll(c);
    }

    @Override
    public final void clear () {
        delegate.clear();
    }

    @Override
    public final boolean equals (Object o) {
        // Equality follows the List contract: it is true for any list holding equal elements in
        // the same order, whatever its class.
        return delegate.equals(o);
    }

    @Override
    public final int hashCode () {
        return delegate.hashCode();
    }

    @Override
    public final E get (int index) {
        return delegate.get(index);
    }

    @Override
    public final E set (int index, E element) {
        return delegate.set(index, element);
    }

    @Override
    public final void add (int index, E element) {
        delegate.add(index, element);
    }

    @Override
    public final E remove (int index) {
        return delegate.remove(index);
    }

    @Override
    public final int indexOf (Object o) {
        return delegate.indexOf(o);
    }

    @Override
    public final int lastIndexOf (Object o) {
        return delegate.lastIndexOf(o);
    }

    @Override
    public final ListIterator <E> listIterator () {
        return delegate.listIterator();
    }

    @Override
    public final ListIterator <E> listIterator (int index) {
        return delegate.listIterator(index);
    }

    @Override
    public final List <E> subList (int fromIndex, int toIndex) {
        // The sublist is itself unmodifiable and tracks the same backing list.
        return delegate.subList(fromIndex, toIndex);
    }
}
