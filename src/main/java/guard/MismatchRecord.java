/*
 * The constructor accepts three ints and discards them; instances keep no state.
 */
package guard;

/** Compile-only stand-in for a stripped protection helper: it resolves and decodes nothing. */
public final class MismatchRecord {
    public MismatchRecord(int actual, int expected, int kind) {
    }
}
