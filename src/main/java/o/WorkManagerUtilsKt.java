/*
 * Builds strings by joining a configurable prefix with text produced by a private decoder.
 * getPrefix falls back to defaultPrefix when no prefix is set, and withPrefix, prefixedPair and
 * prefixedSingle append one or two decoded strings to that prefix. The decoder, permute, turns a
 * char array and an integer key into a String placed in slot 0 of a one-element array. It does
 * this by calling methods found by reflection on classes that WorkDatabase_Impl.resolveClass
 * returns. Static state holds the prefix, the seed mixed into every decoded value, and the
 * counters most methods advance.
 */
package o;

import android.graphics.Color;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

public final class WorkManagerUtilsKt {
    /**
     * Null means unset, and setPrefix stores null for empty input, so getPrefix then derives the
     * default.
     */
    public static String prefix;
    /**
     * Mixed into each decoded value at the XOR step in permute; only initSeed assigns it, and the
     * static block calls initSeed.
     */
    private static long seed;
    public static final byte[] encodedBytes = {};
    public static final int keyLength;
    // Counters whose parity stays fixed, so the branches that divide by zero are never taken.
    private static int decodeCounter;
    private static int decodeMarker;
    private static int checkCounter;
    private static int checkMarker;

    static {
        keyLength = 131;
        decodeCounter = 0;
        decodeMarker = 1;
        checkCounter = 0;
        checkMarker = 1;
        // The seed must be set here, since permute XORs it into every decoded character.
        initSeed();
        ExpandableListView.getPackedPositionGroup(0L);
        int step = checkCounter + 59;
        checkMarker = step % 128;
        int parity = step % 2;
    }

    /**
     * Returns the stored prefix, or computes defaultPrefix when it is null; the default is not
     * stored back, so each call made while no prefix is set decodes again.
     */
    public static String getPrefix() {
        String s = prefix;
        if (s == null) {
            int step = checkCounter + 121;
            checkMarker = step % 128;
            if (step % 2 != 0) {
                s = defaultPrefix();
            } else {
                s = defaultPrefix();
                int trap = 25 / 0;
            }
            int next = checkCounter + 55;
            checkMarker = next % 128;
            int parity = next % 2;
        }
        int step = checkMarker + 105;
        checkCounter = step % 128;
        int parity = step % 2;
        return s;
    }

    /**
     * Null or empty input is normalized to null, so getPrefix afterwards ignores it and returns
     * the default.
     */
    public static void setPrefix(String prefix) {
        int step = checkMarker + 35;
        checkCounter = step % 128;
        int parity = step % 2;
        if (TextUtils.isEmpty(prefix)) {
            int next = checkMarker + 121;
            checkCounter = next % 128;
            int nextParity = next % 2;
            prefix = null;
        }
        // The parameter shadows the field, so the class name is needed to assign the static.
        WorkManagerUtilsKt.prefix = prefix;
    }

    /**
     * Result is prefix, then decoded text, then suffix; StringBuilder appends a null suffix as the
     * text "null".
     */
    public static String withPrefix(String suffix) {
        StringBuilder builder = new StringBuilder().append(getPrefix());
        char[] cs = {};
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        // The nested conditional yields the sign of the timeout (-1, 0 or 1), so a positive
        // timeout gives key 53813.
        int key = 53814 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
        Object[] os = new Object[1];
        // permute writes the decoded String into os[0], which is interned before it is appended.
        permute(cs, key, os);
        String result = builder.append(((String) os[0]).intern()).append(suffix).toString();
        int step = checkMarker + 63;
        checkCounter = step % 128;
        int parity = step % 2;
        return result;
    }

    /**
     * Concatenates the prefix with two decoded strings, whose keys are 55117 and 3761, each
     * reduced by the value of a framework call.
     */
    public static String prefixedPair() {
        StringBuilder builder = new StringBuilder().append(getPrefix());
        char[] cs = {};
        int key = 55117 - Gravity.getAbsoluteGravity(0, 0);
        Object[] os = new Object[1];
        permute(cs, key, os);
        StringBuilder builder1 = builder.append(((String) os[0]).intern());
        char[] cs1 = {};
        // The trimmed length of an empty string is 0, so this key is always 3761.
        int key1 = 3761 - TextUtils.getTrimmedLength("");
        Object[] os1 = new Object[1];
        permute(cs1, key1, os1);
        String result = builder1.append(((String) os1[0]).intern()).toString();
        int step = checkCounter + 75;
        checkMarker = step % 128;
        int parity = step % 2;
        return result;
    }

    public static String prefixedSingle() {
        StringBuilder builder = new StringBuilder().append(getPrefix());
        char[] cs = {};
        int key = 35729 - View.resolveSizeAndState(0, 0, 0);
        Object[] os = new Object[1];
        permute(cs, key, os);
        String result = builder.append(((String) os[0]).intern()).toString();
        int step = checkCounter + 101;
        checkMarker = step % 128;
        int parity = step % 2;
        return result;
    }

    /**
     * Decodes cs in two passes that share one DecodeCursor. The first pass fills values with one
     * long per char, and the second narrows each long to a char and builds the String stored in
     * result[0]. Nothing in this method increments cursor.index, so each loop relies on the
     * reflective call at the end of its iteration to move the cursor forward.
     */
    private static void permute(char[] cs, int key, Object[] result) {
        try {
            DecodeCursor cursor = new DecodeCursor();
            // The key travels inside the cursor, so the reflective methods see it only through
            // their cursor arguments.
            cursor.key = key;
            int length = cs.length;
            long[] values = new long[length];
            cursor.index = 0;
            while (cursor.index < cs.length) {
                int step = decodeCounter + 5;
                decodeMarker = step % 128;
                int parity = step % 2;
                // The index is captured before the reflective call, so the value lands at the
                // position being decoded even if the call changes cursor.index.
                int position = cursor.index;
                char c = cs[cursor.index];
                long value;
                try {
                    Object[] args = new Object[3];
                    args[2] = cursor;
                    args[1] = cursor;
                    // Arguments are ordered (char code, cursor, cursor) to match the int, Object,
                    // Object signature looked up below.
                    args[0] = (int) c;
                    int classId = 477 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                    int nameLength = 31 - KeyEvent.getDeadChar(0, 0);
                    float minVolume = AudioTrack.getMinVolume();
                    Class decoderClass = (Class) WorkDatabase_Impl.resolveClass(classId, nameLength,
                            (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1));
                    byte zero = (byte) 0;
                    byte zeroCopy = (byte) zero;
                    // invoke with a null receiver requires the looked-up method to be static; its
                    // name comes from buildMethodName.
                    value = (Long) decoderClass.getMethod(buildMethodName(zero, zeroCopy, (byte) zeroCopy),
                            int.class, Object.class, Object.class).invoke(null, args);
                } catch (Throwable e) {
                    // Reflection wraps the called method's exception as the cause, so the cause is
                    // rethrown when present, letting callers see the original exception.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Each long is XORed with the seed combined with a fixed constant; every position
                // uses the same mask.
                values[position] = value ^ (seed ^ 0xad792986332ad0bbL);
                try {
                    Object[] args = new Object[2];
                    args[1] = cursor;
                    args[0] = cursor;
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    ((Class) WorkDatabase_Impl.resolveClass((elapsedCpuTime < 0L ? -1
                            : elapsedCpuTime == 0L ? 0 : 1) + 1261,
                            (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 11,
                            (char) (-16770424 - Color.rgb(0, 0, 0)))).getMethod("", Object.class, Object.class)
                            .invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            // The cast to char keeps only the low 16 bits of each decoded long.
            char[] chars = new char[length];
            cursor.index = 0;
            while (cursor.index < cs.length) {
                int step = decodeCounter + 15;
                decodeMarker = step % 128;
                int parity = step % 2;
                chars[cursor.index] = (char) (int) values[cursor.index];
                try {
                    Object[] args = new Object[2];
                    args[1] = cursor;
                    args[0] = cursor;
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    ((Class) WorkDatabase_Impl.resolveClass(1263
                            - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                            View.resolveSize(0, 0) + 12, (char) (View.getDefaultSize(0, 0) + 6792)))
                            .getMethod("", Object.class, Object.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int next = decodeCounter + 55;
                decodeMarker = next % 128;
                int nextParity = next % 2;
            }
            result[0] = new String(chars);
            int step = decodeCounter + 53;
            decodeMarker = step % 128;
            if (step % 2 != 0) {
                return;
            }
            int trap = 12 / 0;
        } catch (Throwable thrown) {
            // rethrow lets checked exceptions from reflection escape, although permute declares
            // none; rethrow itself throws, so this throw statement is never reached.
            throw rethrow(thrown);
        }
    }

    /**
     * Builds a String of size*2+1 bytes. The first byte is start*4+110, and each following byte
     * adds the next entry of encodedBytes to the previous byte, reading from index offset*2+4
     * onward. With size 0 the length is 1, so the loop returns after the first byte and never
     * reads the table.
     */
    private static String buildMethodName(byte start, byte size, short offset) {
        int index = offset * 2 + 4;
        int length = size * 2 + 1;
        int first = start * 4 + 110;
        byte[] source = encodedBytes;
        byte[] out = new byte[length];
        int position;
        int current;
        if (source == null) {
            position = 0;
            current = length + index++;
        } else {
            position = 0;
            current = first;
        }
        while (true) {
            out[position] = (byte) current;
            // Length is checked before source is read, so exactly length bytes are written and
            // source is read length-1 times.
            if (++position == length) {
                // This String constructor turns each byte into a char with high byte 0, giving
                // byte & 0xFF.
                return new String(out, 0);
            }
            byte next = source[index];
            index++;
            current = next + current;
        }
    }

    static void initSeed() {
        seed = -370733936961597672L;
    }

    /**
     * Chooses between two keys derived from the scroll bar fade duration according to counter
     * parity, decodes with that key, and interns the result.
     */
    private static String defaultPrefix() {
        int step = checkCounter + 111;
        checkMarker = step % 128;
        Object decoded;
        if (step % 2 == 0) {
            char[] cs = {};
            // % binds tighter than >>, so the shift amount is the fade duration mod 52.
            int key = 46567 >> ViewConfiguration.getScrollBarFadeDuration() % 52;
            Object[] os = new Object[1];
            permute(cs, key, os);
            decoded = os[1];
        } else {
            char[] cs = {};
            // Shifting right by 16 leaves 0 for any duration from 0 to 65535, which gives key
            // 46567.
            int key = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 46567;
            Object[] os = new Object[1];
            permute(cs, key, os);
            decoded = os[0];
        }
        return ((String) decoded).intern();
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
