package shared;

/** Compile-only stand-in for a stripped protection helper: it resolves and decodes nothing. */
public final class MismatchReporter {
    public MismatchReporter(int actual, int expected, int kind) {
    }
}
