/*
 * Holds digit width tables and a mod-10 check-digit test for digit strings. The static block fills
 * L_AND_R_PATTERNS from L_PATTERNS once, at class load.
 */
package o;

import com.google.zxing.FormatException;

public abstract class BarcodePatterns extends ViewPager$ItemInfo {

    static final int[] START_END_PATTERN = {1, 1, 1};

    static final int[] MIDDLE_PATTERN = {1, 1, 1, 1, 1};

    /**
     * Each row holds four widths that sum to 7, and the row index is the digit.
     */
    static final int[][] L_PATTERNS = {
            {3, 2, 1, 1}, // 0
            {2, 2, 2, 1}, // 1
            {2, 1, 2, 2}, // 2
            {1, 4, 1, 1}, // 3
            {1, 1, 3, 2}, // 4
            {1, 2, 3, 1}, // 5
            {1, 1, 1, 4}, // 6
            {1, 3, 1, 2}, // 7
            {1, 2, 1, 3}, // 8
            {3, 1, 1, 2}  // 9
    };

    /**
     * Indices 0-9 share the L_PATTERNS row arrays themselves, and 10-19 hold reversed copies; for
     * example, index 13 is {1, 4, 1, 1} reversed to {1, 1, 4, 1}.
     */
    static final int[][] L_AND_R_PATTERNS = new int[20][];

    static {
        System.arraycopy(L_PATTERNS, 0, L_AND_R_PATTERNS, 0, 10);
        for (int i = 10; i < 20; i++) {
            int[] widths = L_PATTERNS[i - 10];
            int[] reversedWidths = new int[widths.length];
            for (int j = 0; j < widths.length; j++) {
                reversedWidths[j] = widths[widths.length - j - 1];
            }
            L_AND_R_PATTERNS[i] = reversedWidths;
        }
    }

    protected BarcodePatterns() {
        new setOffscreenPageLimit();
    }


    /**
     * Digits at odd distances from the end are summed and tripled, then the others are added; "55"
     * gives 5*3+5=20, so it is valid. Empty input returns false, and a non-digit anywhere throws
     * FormatException.
     */
    static boolean isValidUpcChecksum(CharSequence upcA) throws FormatException {
        int length = upcA.length();
        if (length == 0 ) {
            return false;
        } else {
            int sum = 0;
            for (int i = length - 2; i >= 0; i -= 2) {
                int digit = upcA.charAt(i) - 0x30;
                if (digit < 0 || digit > 9) {
                    throw FormatException.getFormatInstance();
                }
                sum += digit;
            }
            sum *= 3;
            for (int i = length - 1; i >= 0; i -= 2) {
                int digit = upcA.charAt(i) - 0x30;
                if (digit < 0 || digit > 9) {
                    throw FormatException.getFormatInstance();
                }
                sum += digit;
            }
            return sum % 10 == 0;
        }
    }

}
