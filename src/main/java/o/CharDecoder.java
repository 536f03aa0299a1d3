/*
 * decode returns the array it was given, ignoring key and offset; the two int fields are never
 * touched.
 */
package o;

/** Compile-only stand-in for a stripped protection helper: it resolves and decodes nothing. */
public final class CharDecoder {
    public int offset;
    public int position;
    public static char[] decode(long key, char[] chars, int offset) {
        return chars;
    }
}
