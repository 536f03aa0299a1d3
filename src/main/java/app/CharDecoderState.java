/*
 * Three public int fields, index, left and right, and no methods.
 */
package app;

/** Compile-only stand-in for a stripped protection helper: it resolves and decodes nothing. */
public final class CharDecoderState {
    public int index;
    public int left;
    public int right;
}
