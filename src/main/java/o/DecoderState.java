/*
 * Mutable fields with no behaviour, plus prepare, which ignores the key and offset and returns the
 * very array it was given, unchanged.
 */
package o;

/** Compile-only stand-in for a stripped protection helper: it resolves and decodes nothing. */
public final class DecoderState {
    public int count;
    public char current;
    public int index;
    public int position;
    public char previous;
    public int seed;
    public char value;
    public static char[] prepare(long key, char[] chars, int offset) {
        return chars;
    }
}
