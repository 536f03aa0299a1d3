/*
 * Mutable holder for two int positions and two chars, with no behavior of its own.
 */
package o;

public final class CharRange {
    public char close;
    public int end;
    public int start;
    public char open;
}
