/*
 * Declares a generic contract that produces an R value from a no-argument compute call.
 */
package o;

public interface Transformer<T, R> {
    R compute();
}
