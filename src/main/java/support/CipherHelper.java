/*
 * Holds three public int fields; keySchedule leaves its key array untouched and substitute returns
 * zero for any input.
 */
package support;

/** Compile-only stand-in for a stripped protection helper: it resolves and decodes nothing. */
public final class CipherHelper {
    public int left;
    public int opIndex;
    public int right;
    public static void keySchedule(int[] keys) {
    }
    public static int substitute(int value) {
        return 0;
    }
}
