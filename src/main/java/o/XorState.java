package o;

/** Compile-only stand-in for a stripped protection helper: it resolves and decodes nothing. */
public final class XorState {
    public int index;
    public int key;
}
