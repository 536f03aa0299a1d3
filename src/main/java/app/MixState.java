package app;

/** Compile-only stand-in for a stripped protection helper: it resolves and decodes nothing. */
public final class MixState {
    public int index;
    public int offset;
    public char value;
}
