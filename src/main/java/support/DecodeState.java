/*
 * A mutable holder of two int fields, index and length, and one char.
 */
package support;

/** Compile-only stand-in for a stripped protection helper: it resolves and decodes nothing. */
public final class DecodeState {
    public int index;
    public int length;
    public char value;
}
