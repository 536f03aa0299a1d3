package shared;

/** Compile-only stand-in for a stripped protection helper: it resolves and decodes nothing. */
public final class CipherState {
    public char currentChar;
    public int index;
    public int left;
    public int position;
    public int right;
    public static int mix(int value) {
        return 0;
    }
    public static int roundFunction(int value) {
        return 0;
    }
    public static void shuffleKey(int[] keys) {
    }
    public static void shuffleKeys(int[] keys) {
    }
}
