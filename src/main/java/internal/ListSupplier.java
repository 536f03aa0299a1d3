/*
 * Every get() creates a separate ArrayList, so no two collections share a container.
 */
package internal;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/** Supplies a new empty list to collect into. */
public final class ListSupplier<T> implements Supplier<List<T>> {
    @Override
    public List<T> get() {
        return new ArrayList<>();
    }
}
