/*
 * The constructor takes three ints and keeps none; there are no methods or state.
 */
package common;

/** Compile-only stand-in for a stripped protection helper: it resolves and decodes nothing. */
public final class ProtocolChecker {
    public ProtocolChecker(int actual, int expected, int kind) {
    }
}
