/*
 * A single public mutable index, with no methods acting on it.
 */
package common;

/** Compile-only stand-in for a stripped protection helper: it resolves and decodes nothing. */
public final class Counter {
    public int index;
}
