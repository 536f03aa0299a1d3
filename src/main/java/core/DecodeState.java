/*
 * Public mutable int and char fields that start at Java's zero defaults, with no methods.
 */
package core;

/** Compile-only stand-in for a stripped protection helper: it resolves and decodes nothing. */
public final class DecodeState {
    public int counter;
    public char current;
    public int index;
    public int length;
    public char previous;
}
