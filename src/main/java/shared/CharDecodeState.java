package shared;

/** Compile-only stand-in for a stripped protection helper: it resolves and decodes nothing. */
public final class CharDecodeState {
    public int count;
    public char current;
    public int index;
    public int key;
    public int offset;
    public char previous;
    public static char[] unpack(long key, char[] chars, int offset) {
        return chars;
    }
}
