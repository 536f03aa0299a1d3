/*
 * Callback with no arguments or result, run through call.
 */
package o;

@FunctionalInterface
public interface Action {
    void call();
}
