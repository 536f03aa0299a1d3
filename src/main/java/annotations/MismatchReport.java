/*
 * Its only constructor takes actual, expected and kind ints and stores none of them.
 */
package annotations;

/** Compile-only stand-in for a stripped protection helper: it resolves and decodes nothing. */
public final class MismatchReport {
    public MismatchReport(int actual, int expected, int kind) {
    }
}
