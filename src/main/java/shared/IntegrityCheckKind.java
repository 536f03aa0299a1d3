package shared;

/** Compile-only stand-in for a stripped protection helper: it resolves and decodes nothing. */
public final class IntegrityCheckKind {
    public static final int APP_CHECK = 0;
}
