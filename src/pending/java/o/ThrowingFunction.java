/*
 * A one-argument function whose apply may throw any checked exception.
 */
package o;

public interface ThrowingFunction<T, R> {
    R apply(T input) throws Exception;
}
