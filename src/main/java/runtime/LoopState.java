package runtime;

/** Compile-only stand-in for a stripped protection helper: it resolves and decodes nothing. */
public final class LoopState {
    public int current;
    public int index;
    public int rotation;
}
