/*
 * Holds fixed four-byte codes and maps a code to a one-character separator string by comparing
 * array contents.
 */
package o;

import java.util.Arrays;

public final class DigitCodes {
    public static final byte[] CODE_A = {48, 49, 53, 0};
    public static final byte[] CODE_B = {48, 49, 48, 0};
    public static final byte[] CODE_C = {48, 48, 57, 0};
    public static final byte[] CODE_D = {48, 48, 53, 0};
    public static final byte[] CODE_E = {48, 48, 49, 0};
    static final byte[] CODE_F = {48, 48, 49, 0};
    static final byte[] CODE_G = {48, 48, 50, 0};

    // Returns the separator used for the given code.
    static String select(byte[] code) {
        // Arrays.equals compares contents, not identity, so CODE_F, whose bytes equal CODE_E, also
        // yields a colon.
        if (Arrays.equals(code, CODE_E)) {
            return ":";
        }
        if (Arrays.equals(code, CODE_D)) {
            return ":";
        }
        // Any other code, including null, falls through to the exclamation mark.
        return "!";
    }
}
