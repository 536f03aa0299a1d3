package o;

/** Compile-only stand-in for a stripped protection helper: it resolves and decodes nothing. */
public final class ViolationKind {
    public static final int MISMATCH = 0;
}
