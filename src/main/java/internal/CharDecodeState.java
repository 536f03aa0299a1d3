/*
 * Two public int fields that start at zero, with no methods.
 */
package internal;

/** Compile-only stand-in for a stripped protection helper: it resolves and decodes nothing. */
public final class CharDecodeState {
    public int index;
    public int key;
}
