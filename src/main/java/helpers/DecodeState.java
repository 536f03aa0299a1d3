/*
 * Public mutable int fields, all starting at Java's zero default, with no methods that read or
 * change them.
 */
package helpers;

/** Compile-only stand-in for a stripped protection helper: it resolves and decodes nothing. */
public final class DecodeState {
    public int first;
    public int firstColumn;
    public int firstRow;
    public int index;
    public int second;
    public int secondColumn;
    public int secondRow;
}
