/*
 * Exposes one public int constant, write, whose value is always zero.
 */
package shared;

/** Compile-only stand-in for a stripped protection helper: it resolves and decodes nothing. */
public final class ReportConfig {
    public static final int write = 0;
}
