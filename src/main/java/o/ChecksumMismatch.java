/*
 * Has no behaviour: the constructor accepts three ints and discards them.
 */
package o;

/** Compile-only stand-in for a stripped protection helper: it resolves and decodes nothing. */
public final class ChecksumMismatch {
    public ChecksumMismatch(int actual, int expected, int kind) {
    }
}
