/*
 * Both constructors, with or without a details list, discard every argument, so an instance
 * carries no state.
 */
package o;

import java.util.List;

/** Compile-only stand-in for a stripped protection helper: it resolves and decodes nothing. */
public final class IntegrityViolation {
    public IntegrityViolation(int actual, int expected, int kind) {
    }
    public IntegrityViolation(int actual, int expected, int kind, List<?> details) {
    }
}
