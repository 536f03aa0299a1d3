/*
 * Mutable int fields that all start at zero, plus static helpers that do no work: the key-array
 * methods leave their array untouched, and the int methods return 0 for any input.
 */
package o;

/** Compile-only stand-in for a stripped protection helper: it resolves and decodes nothing. */
public final class CipherState {
    public int first;
    public int firstColumn;
    public int firstRow;
    public int index;
    public int left;
    public int position;
    public int right;
    public int second;
    public int secondColumn;
    public int secondRow;
    public static void advanceKeys(int[] keys) {
    }
    public static int mix(int value) {
        return 0;
    }
    public static void mixKey(int[] keys) {
    }
    public static int roundFunction(int value) {
        return 0;
    }
    public static int scramble(int value) {
        return 0;
    }
    public static void shuffleKeys(int[] keys) {
    }
}
