/*
 * Built from three int values, actual, expected and kind, and storing none of them.
 */
package support;

/** Compile-only stand-in for a stripped protection helper: it resolves and decodes nothing. */
public final class CheckResult {
    public CheckResult(int actual, int expected, int kind) {
    }
}
