/*
 * Holds three public int fields and two static helpers: an in-place array reversal and a mixing
 * function over the four tables of the shared CipherBoxes instance.
 */
package o;

public final class NetworkType {

    public int firstValue;

    public int secondValue;

    public int thirdValue;

    public static void reverse(int[] values) {
        // Swaps mirrored pairs up to the middle; with an odd length the centre stays put, so
        // {1,2,3} becomes {3,2,1}.
        for (int i = 0; i < values.length / 2; i++) {
            int temp = values[i];
            values[i] = values[(values.length - i) - 1];
            values[(values.length - i) - 1] = temp;
        }
    }

    public static int lookup(int i) {
        CipherBoxes cipherBoxes = CipherBoxes.instance;
        // Each byte of i, from high to low, indexes one table: the first two entries are added,
        // the third is XORed in, and the fourth is added, with int overflow wrapping.
        return ((cipherBoxes.boxes[0][i >>> 24] + cipherBoxes.boxes[1][(i >>> 16) & 255]) ^ cipherBoxes.boxes[2][(i >>> 8) & 255]) + cipherBoxes.boxes[3][i & 255];
    }
}
