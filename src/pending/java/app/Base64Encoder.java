/*
 * Builds the standard Base64 alphabet and its reverse lookup once, at class load, then turns a
 * string into padded Base64 text. encodeToString hands the string's bytes to encodeBytes. That
 * method reads the input three bytes at a time and writes four alphabet characters for each group.
 * Slots beyond the real data characters are filled with '='.
 */
package app;

public final class Base64Encoder {
    private static char[] ENCODE_TABLE = new char[64];
    private static byte[] DECODE_TABLE;

    static {
        int i=0;
        // standard encode table
        char c = 'A';
        while (c <= 'Z') {
            // Fills slots 0 to 25 with 'A' to 'Z'. The next two loops carry on from the same
            // index, so lowercase letters land in 26 to 51 and digits in 52 to 61.
            ENCODE_TABLE[i] = (char)c;
            c = (char)(c + 1);
            i++;
        }
        c = 'a';
        while (c <= 'z') {
            ENCODE_TABLE[i] = (char)c;
            c = (char)(c + 1);
            i++;
        }
        c = '0';
        while (c <= '9') {
            ENCODE_TABLE[i] = (char)c;
            c = (char)(c + 1);
            i++;
        }
        // After 62 letters and digits, i is 62, so '+' takes slot 62 and '/' takes slot 63.
        ENCODE_TABLE[i++] = '+';
        ENCODE_TABLE[i] = '/';

        DECODE_TABLE = new byte[128];
        // standard decode table
        for (i = 0; i < DECODE_TABLE.length; i++) {
            DECODE_TABLE[i] = -1;
        }
        for (i = 0; i < ENCODE_TABLE.length; i++) {
            // Each alphabet character is below 128, so its char code is a valid index. Every other
            // code keeps -1.
            DECODE_TABLE[ENCODE_TABLE[i]] = (byte)i;
        }
    }

    public static String encodeToString(String s) {
        // getBytes() uses the platform default charset, so non-ASCII text can encode differently
        // on different devices.
        return new String(encodeBytes(s.getBytes()));
    }
    /**
     * encode the input data producing a base 64 encoded char array.
     *
     * @return a char array containing the Base64 encoded data.
     */
    private static char[] encodeBytes(byte[] data) {
        int length = data.length;
        // number of output characters before the '=' padding
        int dataChars = ((length << 2) + 2) / 3;
        // Rounds the output up to whole 4-character groups: 4 bytes gives (6/3)<<2 = 8 slots, so 2
        // of them become '='.
        char[] out = new char[(length + 2) / 3 << 2];

        /*
         * 3 bytes encode to 4 chars.  Output is always a
         * multiple of 4 characters.
         */
        int index = 0;
        int next;
        for (int i = 0; i < length; i = next) {
            next = i + 1;
            int first = data[i] & 0xFF;
            int second;
            if (next < length) {
                second = data[next] & 0xFF;
                next++;
            } else {
                second = 0;
            }
            int third;
            if (next < length) {
                third = data[next] & 0xFF;
                next++;
            } else {
                third = 0;
            }
            out[index++] = ENCODE_TABLE[first >>> 2];
            out[index++] = ENCODE_TABLE[(first & 3) << 4 | second >>> 4];
            // Only the last, partial group can reach dataChars. Missing bytes were zeroed above,
            // and their positions become '='.
            out[index] = index < dataChars ? ENCODE_TABLE[(second & 0xF) << 2 | third >>> 6] : '=';
            index++;
            out[index] = index < dataChars ? ENCODE_TABLE[third & 0x3F] : '=';
            index++;
        }
        return out;
    }
}
