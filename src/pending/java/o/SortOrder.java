/*
 * Comparator base type with factories for natural ordering and for adapting any comparator, plus a
 * reversed view.
 */
package o;

import com.google.common.collect.ComparatorOrdering;
import com.google.common.collect.NaturalOrdering;
import com.google.common.collect.ReverseOrdering;

import java.util.Comparator;

public abstract class SortOrder<T> implements Comparator<T>
{
    public static <C extends Comparable> SortOrder<C> natural() {
        // Returns the shared NaturalOrdering instance, cast through the raw type, instead of
        // creating a new object.
        return (SortOrder<C>)(SortOrder)NaturalOrdering.INSTANCE;
    }
    
    public static <T> SortOrder<T> from(final Comparator<T> obj) {
        // A comparator that is already a SortOrder is returned as is. Any other comparator is
        // wrapped in a ComparatorOrdering.
        if (obj instanceof SortOrder) {
            return (SortOrder<T>)obj;
        }
        return new ComparatorOrdering<>(obj);
    }
    
    @Override
    public abstract int compare(final T left, final T right);
    
    public <S extends T> SortOrder<S> reverse() {
        // Wraps this ordering in a ReverseOrdering, creating a new wrapper on each call.
        return new ReverseOrdering<>(this);
    }
}
