/*
 * expand hands back the same array it was given, unchanged, and ignores key and offset; the three
 * fields have no behavior tied to them.
 */
package app;

/** Compile-only stand-in for a stripped protection helper: it resolves and decodes nothing. */
public final class XorState {
    public int index;
    public int offset;
    public char value;
    public static char[] expand(long key, char[] chars, int offset) {
        return chars;
    }
}
