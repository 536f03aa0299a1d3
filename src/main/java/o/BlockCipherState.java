/*
 * Holds three public int fields and two static methods; mixKey leaves the array untouched and
 * roundFunction returns 0 for any input.
 */
package o;

/** Compile-only stand-in for a stripped protection helper: it resolves and decodes nothing. */
public final class BlockCipherState {
    public int index;
    public int left;
    public int right;
    public static void mixKey(int[] keys) {
    }
    public static int roundFunction(int value) {
        return 0;
    }
}
