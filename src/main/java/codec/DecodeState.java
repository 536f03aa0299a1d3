/*
 * Two public fields and nothing else; callers set and read them directly.
 */
package codec;

/** Compile-only stand-in for a stripped protection helper: it resolves and decodes nothing. */
public final class DecodeState {
    public char current;
    public int index;
}
