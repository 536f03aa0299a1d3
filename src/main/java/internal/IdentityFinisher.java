/*
 * Returns its argument itself, null included, with no copy or conversion.
 */
package internal;

import java.util.function.Function;

/** The finisher of a collector whose container is its result. */
public final class IdentityFinisher<T> implements Function<T, T> {
    @Override
    public T apply(T value) {
        return value;
    }
}
