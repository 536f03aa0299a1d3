/*
 * Appends each value to the end of the given list in place, as a collector's accumulating step.
 */
package internal;

import java.util.List;
import java.util.function.BiConsumer;

/** Adds an element to the list being collected. */
public final class ListAccumulator<T> implements BiConsumer<List<T>, T> {
    @Override
    public void accept(List<T> list, T value) {
        list.add(value);
    }
}
