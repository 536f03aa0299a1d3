/*
 * A single public int field that starts at zero and has no methods.
 */
package guard;

/** Compile-only stand-in for a stripped protection helper: it resolves and decodes nothing. */
public final class IndexCounter {
    public int index;
}
