/*
 * Declares a single-method function that turns a T into an R.
 */
package o;

public interface ValueMapper<T, R> {
    R apply(T value);
}
