/*
 * Declares a single-method predicate that tests a value of type T.
 */
package o;

public interface ValueFilter<T> {
    boolean test(T value);
}
