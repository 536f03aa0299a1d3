/*
 * Public mutable int fields, all starting at zero, with no methods to change them.
 */
package guard;

/** Compile-only stand-in for a stripped protection helper: it resolves and decodes nothing. */
public final class PairState {
    public int first;
    public int firstColumn;
    public int firstRow;
    public int index;
    public int second;
    public int secondColumn;
    public int secondRow;
}
