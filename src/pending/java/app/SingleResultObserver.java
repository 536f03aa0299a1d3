/*
 * Subtype of ResultObserver with no methods of its own, so it carries the same three callbacks.
 */
package app;

public interface SingleResultObserver<T> extends ResultObserver<T> {
}
