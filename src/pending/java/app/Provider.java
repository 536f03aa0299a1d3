/*
 * Hands out a Producer of T each time provide is called.
 */
package app;

public interface Provider<T> {
    Producer<T> provide();
}
