/*
 * Public counter, index and position ints with current and previous chars, and no methods.
 */
package app;

/** Compile-only stand-in for a stripped protection helper: it resolves and decodes nothing. */
public final class DecoderState {
    public int counter;
    public char current;
    public int index;
    public int position;
    public char previous;
}
