/*
 * Holds public mutable int fields plus one char field, all starting at Java's zero defaults. The
 * class defines no methods.
 */
package core;

/** Compile-only stand-in for a stripped protection helper: it resolves and decodes nothing. */
public final class CipherState {
    public int first;
    public int firstColumn;
    public int firstRow;
    public int index;
    public int position;
    public int second;
    public int secondColumn;
    public int secondRow;
    public char value;
}
