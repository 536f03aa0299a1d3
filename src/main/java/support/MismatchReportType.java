/*
 * Defines one public int constant, DEFAULT, equal to zero.
 */
package support;

/** Compile-only stand-in for a stripped protection helper: it resolves and decodes nothing. */
public final class MismatchReportType {
    public static final int DEFAULT = 0;
}
