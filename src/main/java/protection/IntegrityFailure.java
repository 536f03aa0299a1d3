package protection;

/** Compile-only stand-in for a stripped protection helper: it resolves and decodes nothing. */
public final class IntegrityFailure {
    public IntegrityFailure(int actual, int expected, int kind) {
    }
}
