/*
 * Holds index, left, right, round and a char value as public fields; its static int helpers all
 * return 0, and its array helpers leave the array unchanged.
 */
package app;

/** Compile-only stand-in for a stripped protection helper: it resolves and decodes nothing. */
public final class CipherState {
    public int index;
    public int left;
    public int right;
    public int round;
    public char value;
    public static int mix(int value) {
        return 0;
    }
    public static void mixKeys(int[] keys) {
    }
    public static int mixWord(int value) {
        return 0;
    }
    public static void permute(int[] keys) {
    }
    public static int round(int value) {
        return 0;
    }
    public static void scheduleKeys(int[] keys) {
    }
}
