/*
 * Seven public int fields and no methods; any code in reach may read or write them directly.
 */
package app;

/** Compile-only stand-in for a stripped protection helper: it resolves and decodes nothing. */
public final class PairCipherState {
    public int first;
    public int firstColumn;
    public int firstRow;
    public int position;
    public int second;
    public int secondColumn;
    public int secondRow;
}
