/*
 * Builds decorated log strings by joining a prefix, a decrypted leading segment, the caller's text
 * and a decrypted trailing segment. The prefix is LogConfig.customPrefix when it is set, otherwise
 * a decrypted default. decrypt turns char arrays into strings two chars at a time through 16
 * mixing rounds. These rounds use the keys set by initKeys and helper methods located by
 * reflection through ClassResolver. The static cursor and sequence fields are shared state that
 * every call updates without locking.
 */
package o;

import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

public final class MessageDecorator {
    /**
     * Set only by initKeys. decrypt reads the two round keys for the mixed terms and the two mix
     * keys as the last argument to each reflective helper call.
     */
    private static char firstMixKey;
    private static char firstRoundKey;
    private static char secondRoundKey;
    private static char secondMixKey;
    public static final byte[] EMPTY_BYTES = {};
    public static final int KEY_SEED = 117;
    /**
     * decrypt reads seqHigh to pick how each block is loaded. The only shown assignment to seqHigh
     * is the static initializer.
     */
    private static int seqLow;
    private static int seqHigh;
    private static int writeCursor;
    private static int readCursor;

    static {
        // initKeys runs in this initializer, so the keys are set before any public method can
        // reach decrypt.
        seqLow = 0;
        seqHigh = 1;
        writeCursor = 0;
        readCursor = 1;
        initKeys();
        ViewConfiguration.getScrollDefaultDelay();
        int counter = readCursor + 35;
        writeCursor = counter % 128;
        if ((counter % 2 != 0 ? 81 : 31) != 31) {
            try {
                ((MessageDecorator) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    private static String prefix() {
        String s;
        // A non-null customPrefix is used verbatim and skips decryption. Otherwise the default
        // prefix is decrypted on every call, since nothing caches it.
        if ((LogConfig.customPrefix == null ? 7 : 62) != 7) {
            s = LogConfig.customPrefix;
        } else {
            int counter = readCursor + 77;
            writeCursor = counter % 128;
            int parity = counter % 2;
            char[] encoded = {};
            // getTrimmedLength("") is 0, so the decrypted default prefix has length 30.
            int length = TextUtils.getTrimmedLength("") + 30;
            Object[] result = new Object[1];
            decrypt(encoded, length, result);
            s = ((String) result[0]).intern();
            int nextCounter = writeCursor + 81;
            readCursor = nextCounter % 128;
            int nextParity = nextCounter % 2;
        }
        return s;
    }

    public static String decorate(final String str) {
        // The output is prefix, then the decrypted leading segment, then str, then the decrypted
        // trailing segment. A null str is appended as the text "null" by StringBuilder.
        StringBuilder builder = new StringBuilder().append(prefix());
        char[] encoded = {};
        // Color.rgb(0, 0, 0) is opaque black, 0xFF000000, which is -16777216 as an int. This gives
        // a length of 20.
        int length = Color.rgb(0, 0, 0) + 16777236;
        Object[] result = new Object[1];
        decrypt(encoded, length, result);
        StringBuilder withMessage = builder.append(((String) result[0]).intern()).append(str);
        char[] encodedSuffix = {};
        float scrollFriction = ViewConfiguration.getScrollFriction();
        // The sign of the scroll friction is subtracted from 18, so a positive friction gives 17.
        int suffixLength = 18 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
        Object[] suffixResult = new Object[1];
        decrypt(encodedSuffix, suffixLength, suffixResult);
        String decorated = withMessage.append(((String) suffixResult[0]).intern()).toString();
        int counter = readCursor + 79;
        writeCursor = counter % 128;
        int parity = counter % 2;
        return decorated;
    }

    public static String decorateAlt(final String str) {
        StringBuilder builder = new StringBuilder().append(prefix());
        char[] encoded = {};
        float minVolume = AudioTrack.getMinVolume();
        // A zero minimum volume contributes 0, giving 20.
        int length = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 20;
        Object[] result = new Object[1];
        decrypt(encoded, length, result);
        StringBuilder withMessage = builder.append(((String) result[0]).intern()).append(str);
        char[] encodedSuffix = {};
        float pointLength = PointF.length(0.0F, 0.0F);
        // PointF.length(0, 0) is 0, so the trailing segment has length 5.
        int suffixLength = 5 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1);
        Object[] suffixResult = new Object[1];
        decrypt(encodedSuffix, suffixLength, suffixResult);
        String decorated = withMessage.append(((String) suffixResult[0]).intern()).toString();
        int counter = writeCursor + 91;
        readCursor = counter % 128;
        if ((counter % 2 == 0 ? 31 : 66) != 31) {
            return decorated;
        }
        try {
            ((MessageDecorator) null).superHashCode();
            return decorated;
        } catch (Throwable e) {
            throw e;
        }
    }

    // Decrypts the encoded chars two at a time and stores the resulting string in result[0].
    private static void decrypt(char[] encoded, int length, Object[] result) {
        // The whole body sits in one try so that any Throwable, checked ones included, passes
        // through rethrow unchanged instead of being wrapped.
        try {
            DecryptCursor cursor = new DecryptCursor();
            // Each block reads encoded[index] and encoded[index + 1], so the input must have an
            // even length. output matches encoded in size.
            char[] output = new char[encoded.length];
            cursor.index = 0;
            char[] block = new char[2];
            // Runs while cursor.index is below encoded.length. Within this method, cursor is
            // changed only by the reflective helper it is passed to after each block.
            while ((cursor.index < encoded.length ? 73 : 78) != 78) {
                // With seqHigh at its initial 1, counter is 6 and parity is 0. The else branch
                // then loads the pair at index and index + 1.
                int counter = seqHigh + 5;
                seqLow = counter % 128;
                int parity = counter % 2;
                // sum starts at 58224 for each block and drops by 40503 after every round, with no
                // masking.
                int sum = 58224;
                if (parity != 0) {
                    block[1] = encoded[cursor.index];
                    block[1] = encoded[cursor.index >> 1];
                } else {
                    block[0] = encoded[cursor.index];
                    block[1] = encoded[cursor.index + 1];
                }
                int round = 0;
                while (true) {
                    // The test becomes true once round reaches 16. The finished pair is then
                    // stored at index and index + 1, the helper is invoked with cursor, and the
                    // inner loop ends.
                    if ((round < 16 ? 64 : 93) != 64) {
                        output[cursor.index] = block[0];
                        output[cursor.index + 1] = block[1];
                        try {
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            Class helper = (Class) ClassResolver.resolveClass(Color.rgb(0, 0, 0)
                                    + 16777888, TextUtils.lastIndexOf("", '0', 0) + 44,
                                    (char) (View.MeasureSpec.getMode(0) + 7477));
                            byte zero = (byte) 0;
                            byte minusOne = (byte) (zero - 1);
                            // With a lengthSeed of 0, decodeName returns a one-character method
                            // name.
                            helper.getMethod(decodeName(zero, minusOne, (byte) (minusOne + 1)), Object.class, Object.class)
                                    .invoke(null, args);
                            break;
                        } catch (Throwable e) {
                            // Method.invoke wraps a helper's exception in
                            // InvocationTargetException. Rethrowing the cause gives the caller the
                            // original throwable.
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                    }
                    int roundCounter = seqHigh + 47;
                    seqLow = roundCounter % 128;
                    int roundParity = roundCounter % 2;
                    char right = block[1];
                    // Addition binds tighter than XOR, so this is (block[0] + sum) ^ ((block[0] <<
                    // 4) + key). Casting the long XOR to int and then char keeps only its low 16
                    // bits.
                    int mixed = block[0] + sum ^ (block[0] << 4) + (char) (int) (firstRoundKey ^ 0x4cedd3b39b9afe9fL);
                    int shifted = block[0] >>> 5;
                    char mixKey = firstMixKey;
                    char newRight;
                    // The new right half comes from a helper given the old right half, the mixed
                    // term, block[0] >>> 5 and the first mix key, and it is returned boxed as a
                    // Character.
                    try {
                        Object[] args = new Object[4];
                        args[3] = (int) mixKey;
                        args[2] = shifted;
                        args[1] = mixed;
                        args[0] = (int) right;
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        int classId = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 1261;
                        int classLength = ExpandableListView.getPackedPositionType(0L) + 12;
                        float pointLength = PointF.length(0.0F, 0.0F);
                        newRight = (Character) ((Class) ClassResolver.resolveClass(classId, classLength,
                                (char) ((pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 6792)))
                                .getMethod("", int.class, int.class, int.class, int.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    block[1] = newRight;
                    char left = block[0];
                    // The left half is mixed from the updated block[1], so the right half must be
                    // replaced before this step.
                    int mixedRight = block[1] + sum
                            ^ (block[1] << 4) + (char) (int) (secondRoundKey ^ 0x4cedd3b39b9afe9fL);
                    int shiftedRight = block[1] >>> 5;
                    char secondKey = secondMixKey;
                    char newLeft;
                    try {
                        Object[] args = new Object[4];
                        args[3] = (int) secondKey;
                        args[2] = shiftedRight;
                        args[1] = mixedRight;
                        args[0] = (int) left;
                        newLeft = (Character) ((Class) ClassResolver.resolveClass(1262
                                - Color.blue(0), Color.alpha(0) + 12, (char) (TextUtils.getOffsetBefore("", 0) + 6792)))
                                .getMethod("", int.class, int.class, int.class, int.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    block[0] = newLeft;
                    sum -= 40503;
                    round++;
                }
            }
            // The string is cut from output at the requested length, not at the number of chars
            // that were decrypted.
            result[0] = new String(output, 0, length);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    private static String decodeName(int lengthSeed, int offset, byte base) {
        // With lengthSeed 0, size is 1. The loop stores the starting value 108 - base * 2 once and
        // returns before reading the table.
        int size = lengthSeed * 4 + 1;
        byte[] table = EMPTY_BYTES;
        int value = 108 - base * 2;
        int position = offset + 4;
        byte[] out = new byte[size];
        int index = -1;
        int last = size - 1;
        if (table == null) {
            value = last + position;
        }
        while (true) {
            index++;
            out[index] = (byte) value;
            if (index == last) {
                // The String(byte[], int) constructor uses the int as the high byte of each char,
                // here 0.
                return new String(out, 0);
            }
            position++;
            value += table[position];
        }
    }

    static void initKeys() {
        // Assigns the four key chars that decrypt reads for every round.
        secondMixKey = '\u1dbe';
        firstMixKey = '\u60c2';
        secondRoundKey = '\u25c5';
        firstRoundKey = '\uc323';
    }

    /**
     * The unchecked cast lets a checked throwable escape without being declared or wrapped. The
     * RuntimeException return type lets callers write throw rethrow(t).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
