/*
 * A plain mutable record of counters, positions, key values and two chars. It has no behaviour;
 * every int starts at zero and both chars at the null character.
 */
package o;

/** Compile-only stand-in for a stripped protection helper: it resolves and decodes nothing. */
public final class DecodeState {
    public int count;
    public int counter;
    public char current;
    public int first;
    public int firstColumn;
    public int firstRow;
    public int index;
    public int key;
    public int length;
    public int multiplier;
    public int position;
    public char previous;
    public int rotation;
    public int second;
    public int secondColumn;
    public int secondRow;
    public int shift;
}
