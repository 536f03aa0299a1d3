/*
 * Public count, index and key ints plus current and previous chars, without methods.
 */
package app;

/** Compile-only stand-in for a stripped protection helper: it resolves and decodes nothing. */
public final class DecodeState {
    public int count;
    public char current;
    public int index;
    public int key;
    public char previous;
}
