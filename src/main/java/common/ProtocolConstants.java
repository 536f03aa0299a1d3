/*
 * Exposes one public int constant equal to zero, nothing else.
 */
package common;

/** Compile-only stand-in for a stripped protection helper: it resolves and decodes nothing. */
public final class ProtocolConstants {
    public static final int MISMATCH = 0;
}
