/*
 * Three public int fields, index, left and right, plus static helpers: the two key methods leave
 * the array as it was, and both round methods return 0.
 */
package app;

/** Compile-only stand-in for a stripped protection helper: it resolves and decodes nothing. */
public final class BlockCipherState {
    public int index;
    public int left;
    public int right;
    public static void rotateKey(int[] keys) {
    }
    public static void rotateKeys(int[] keys) {
    }
    public static int round(int value) {
        return 0;
    }
    public static int roundFunction(int value) {
        return 0;
    }
}
