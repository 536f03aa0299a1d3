/*
 * Four public int fields that start at zero, with no methods.
 */
package internal;

/** Compile-only stand-in for a stripped protection helper: it resolves and decodes nothing. */
public final class DecodeState {
    public int current;
    public int index;
    public int length;
    public int shift;
}
