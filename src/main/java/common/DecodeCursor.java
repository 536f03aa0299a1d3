/*
 * Three public mutable fields with no methods; callers read and write them directly.
 */
package common;

/** Compile-only stand-in for a stripped protection helper: it resolves and decodes nothing. */
public final class DecodeCursor {
    public int index;
    public int position;
    public char result;
}
