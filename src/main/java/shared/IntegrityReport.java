package shared;

import java.util.List;

/** Compile-only stand-in for a stripped protection helper: it resolves and decodes nothing. */
public final class IntegrityReport {
    public IntegrityReport(int actual, int expected, int kind) {
    }
    public IntegrityReport(int actual, int expected, int kind, List<?> details) {
    }
}
