/*
 * Holds one character and an integer position, both public and mutable.
 */
package o;

public final class CharToken {
    public char symbol;
    public int position;
}
