/*
 * Splits a string into chunks that end at newlines and records the line number on which each chunk
 * begins. The same class offers resolve, which loads or rebuilds a state array through reflection
 * and throws when the array's two leading ints differ. The constructor runs splitLines and then
 * computeStarts, so lines and lineStarts always hold at least one entry. resolve gets its class,
 * method and field names from decodeFromTables, decodeName, decodeKey and decodeSlice, and it
 * finds holder classes through ClassRegistry.lookup. A stored timestamp decides whether the cached
 * array is reused or rebuilt.
 */
package o;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class LineSplitter {
    /**
     * These feed decodeFromTables and are set in the second static block.
     */
    private static char[] charTable;
    private static int charKey;
    private static boolean useCharSource;

    private static byte[] stringDataC;
    private static boolean useByteSource;
    public static final byte[] stringDataA;
    public static final int stringDataAKey;
    public static final byte[] stringDataB;
    public static final int stringDataBKey;
    public static final int resolveKey;
    /**
     * These are minimum chunk sizes: the first chunk spans at least 50000 chars and each later one
     * at least 20000, before it is extended to a newline.
     */
    private int lineOffset = 20000;
    private int firstLineOffset = 50000;
    public List<String> lines;
    /**
     * lineStarts[i] is the zero-based line number on which lines.get(i) begins.
     */
    private int[] lineStarts;

    public LineSplitter(String text) {
        // Null is rejected up front, but an empty string still yields one empty chunk.
        if (text == null) {
            throw new RuntimeException("text is Null");
        }
        splitLines(lines = new LinkedList<>(), text);
        // The array is sized after splitting so that computeStarts can fill every slot.
        lineStarts = new int[lines.size()];
        computeStarts();
    }

    // Cuts the text into chunks of at least the given size, each extended to the next newline.
    private void splitLines(List<String> out, String text) {
        int i = 0;
        int textLen = text.length();

        while (i < textLen) {
            int offset = i == 0 ? firstLineOffset : lineOffset;
            int start = i;
            i += offset;
            // The newline search starts at the minimum end, so a newline exactly there ends the
            // chunk at that point.
            int seg = text.indexOf("\n", i);
            if (seg < 0) {
                seg = textLen;
            }
            if (seg > i) {
                i = seg;
            }
            // When no newline remains, i can pass the end of the text, so it is clamped before
            // substring.
            if (i > text.length()) {
                i = text.length();
            }
            out.add(text.substring(start, i));
            // Skipping one char drops the newline that ended the chunk. For example, with 60000
            // chars and one newline at 50010, the first chunk is [0,50010) and i becomes 50011.
            // The next jump reaches 70011 and finds no newline, so i is clamped to 60000 and the
            // second chunk is [50011,60000).
            i += 1;
        }
        // i stays 0 only when the loop never ran, that is, when the text was empty.
        if (i == 0) {
            out.add("");
        }
    }

    private void computeStarts() {
        lineStarts[0] = 0;
        for (int i = 1; i < lines.size(); i++) {
            String previous = lines.get(i - 1);
            int totalChars = previous.length();
            int nonNewlineChars = previous.replace("\n", "").length();
            lineStarts[i] = lineStarts[i - 1] + (totalChars - nonNewlineChars) + 1;
        }
    }

    // Uses the stored state array while its stamp is recent, otherwise rebuilds and stores it.
    public final int resolve() {
        // The outer try sends every throwable, checked ones included, through rethrow unchanged.
        try {
            Object[] cached;
            boolean expired;
            try {
                // Each ClassRegistry.lookup gets arguments computed from platform calls; for
                // instance, 47 - Color.argb(0, 0, 0, 0) is 47.
                Class<?> stampHolder = (Class<?>) ClassRegistry.lookup(
                        (ViewConfiguration.getScrollDefaultDelay() >> 16) + 147,
                        47 - Color.argb(0, 0, 0, 0),
                        (char) (ViewConfiguration.getWindowTouchSlop() >> 8));
                // The stamp field is named by passing one below stringDataA[14] as offset and
                // stringDataA[14] itself for the other two arguments. The cache field swaps these,
                // and reads and writes of each field use the same order.
                byte nameOffset = (byte) (stringDataA[14] - 1);
                byte nameVariant = stringDataA[14];
                long stamp = stampHolder.getField(decodeName(nameOffset, nameVariant, nameVariant)).getLong(null);
                // A stamp of -1 forces a rebuild without reading the clock.
                if (stamp == -1L) {
                    expired = true;
                } else {
                    Object[] className = new Object[1];
                    decodeFromTables(null, new byte[]{}, null, 127 - Color.red(0), className);
                    Class<?> sourceClass = Class.forName((String) className[0]);
                    Object[] methodName = new Object[1];
                    decodeFromTables(null, new byte[]{}, null, Long.signum(SystemClock.uptimeMillis()) + 126, methodName);
                    // The current time comes from a no-argument static method whose class and name
                    // are decoded from charTable.
                    long now = ((Long) sourceClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue();
                    // A stored array stays valid for 2042 units of that clock: with stamp 10000, a
                    // now of 12042 reuses it and 12043 rebuilds it.
                    expired = stamp + 2042L < now;
                }
            } catch (Exception e) {
                // Any failure here surfaces as a bare RuntimeException without a cause.
                throw new RuntimeException();
            }

            if (!expired) {
                float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                Class<?> holder = (Class<?>) ClassRegistry.lookup(
                        (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 147,
                        TextUtils.indexOf("", '0') + 48,
                        (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16));
                byte nameOffset = stringDataA[14];
                byte nameVariant = (byte) (nameOffset - 1);
                // On the reuse path the array is read from a static field, so every instance sees
                // the same one.
                cached = (Object[]) holder.getField(decodeName(nameOffset, nameVariant, nameVariant)).get(null);
            } else {
                Object[] className = new Object[1];
                decodeFromTables(null, new byte[]{}, null, ExpandableListView.getPackedPositionChild(0L) + 128, className);
                Class<?> contextClass = Class.forName((String) className[0]);
                Object[] methodName = new Object[1];
                decodeFromTables(null, new byte[]{}, null, 127 - Color.red(0), methodName);
                // A Context comes from a static no-argument method and is then narrowed to its
                // application context.
                Context context = (Context) contextClass.getMethod((String) methodName[0]).invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                // Without a Context nothing is rebuilt or stored, and lineStarts[0], which is 0,
                // is returned.
                if (context == null) {
                    return lineStarts[0];
                }

                int token;
                try {
                    Object[] tokenArgs = {this};
                    Object[] helperName = new Object[1];
                    decodeSlice(37, stringDataC[25], stringDataC[32], helperName);
                    Class<?> helperClass = Class.forName((String) helperName[0]);
                    byte sliceStart = stringDataC[35];
                    byte sliceLength = stringDataC[25];
                    Object[] helperMethod = new Object[1];
                    decodeSlice(sliceStart, sliceLength, (byte) (sliceLength | 8), helperMethod);
                    // The helper receives this splitter and returns an int that becomes the second
                    // argument of the rebuild call below.
                    token = (Integer) helperClass.getMethod((String) helperMethod[0], Object.class).invoke(null, tokenArgs);
                } catch (Throwable e) {
                    // Reflection wraps the callee's exception, and unwrapping it rethrows the
                    // callee's own throwable.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }

                try {
                    // The arguments are filled in parameter order (context, token, 4) to match
                    // types made of one decoded type and two ints.
                    Object[] args = new Object[3];
                    args[2] = 4;
                    args[1] = token;
                    args[0] = context;
                    byte classKey = stringDataB[75];
                    Class<?> targetClass = Class.forName(decodeKey(classKey, classKey, classKey));
                    byte methodKey = stringDataB[57];
                    String targetMethod = decodeKey(methodKey, methodKey, methodKey);
                    Class<?>[] types = new Class<?>[3];
                    Object[] typeName = new Object[1];
                    decodeSlice(stringDataC[25], stringDataC[7], stringDataC[25], typeName);
                    types[0] = Class.forName((String) typeName[0]);
                    types[1] = int.class;
                    types[2] = int.class;
                    // The returned array must hold int arrays at indexes 0 and 1, since the
                    // comparison after the if/else reads them.
                    cached = (Object[]) targetClass.getMethod(targetMethod, types).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }

                Class<?> holder = (Class<?>) ClassRegistry.lookup(
                        Color.argb(0, 0, 0, 0) + 147,
                        Long.signum(ExpandableListView.getPackedPositionForGroup(0)) + 47,
                        (char) Color.argb(0, 0, 0, 0));
                byte nameOffset = stringDataA[14];
                byte nameVariant = (byte) (nameOffset - 1);
                // The new array is stored before the stamp is written. If reading the clock then
                // fails, the old stamp stays and the next call rebuilds again.
                holder.getField(decodeName(nameOffset, nameVariant, nameVariant)).set(null, cached);

                long now;
                try {
                    long cpuTime = android.os.Process.getElapsedCpuTime();
                    Object[] sourceClassName = new Object[1];
                    decodeFromTables(null, new byte[]{}, null, Long.signum(cpuTime) + 126, sourceClassName);
                    Class<?> sourceClass = Class.forName((String) sourceClassName[0]);
                    Object[] sourceMethodName = new Object[1];
                    decodeFromTables(null, new byte[]{}, null,
                            127 - (ViewConfiguration.getScrollBarFadeDuration() >> 16), sourceMethodName);
                    now = ((Long) sourceClass.getDeclaredMethod((String) sourceMethodName[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }

                // Color.rgb(0, 0, 0) is opaque black, -16777216, so holderIndex is 147.
                int holderIndex = Color.rgb(0, 0, 0) + 16777363;
                float complexFloat = TypedValue.complexToFloat(0);
                Class<?> stampHolder = (Class<?>) ClassRegistry.lookup(
                        holderIndex,
                        (complexFloat > 0.0F ? 1 : complexFloat == 0.0F ? 0 : -1) + 47,
                        (char) (1 - Long.signum(SystemClock.elapsedRealtimeNanos())));
                byte stampOffset = (byte) (stringDataA[14] - 1);
                byte stampVariant = stringDataA[14];
                stampHolder.getField(decodeName(stampOffset, stampVariant, stampVariant)).set(null, Long.valueOf(now));
            }

            // Index 0 holds the expected value and index 1 the actual one, and only their first
            // elements are compared.
            int actual = ((int[]) cached[1])[0];
            int expected = ((int[]) cached[0])[0];
            if (expected != actual) {
                // On a mismatch the cached array goes to two reflected static methods in turn.
                // After that, resolve throws a RuntimeException whose message is the expected
                // value.
                List<Object> results = new ArrayList<>();
                Object firstResult;
                try {
                    Object[] args = {cached};
                    firstResult = ((Class<?>) ClassRegistry.lookup(
                            1373 - android.os.Process.getGidForName(""),
                            android.os.Process.getGidForName("") + 22,
                            (char) (-1 - TextUtils.indexOf("", '0'))))
                            .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                results.add(firstResult);
                Object secondResult;
                try {
                    Object[] args = {cached};
                    secondResult = ((Class<?>) ClassRegistry.lookup(
                            (ViewConfiguration.getTouchSlop() >> 8) + 1374,
                            (ViewConfiguration.getScrollBarSize() >> 8) + 21,
                            (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16)))
                            .getMethod("AudioAttributesCompatParcelizer", Object[].class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                results.add(secondResult);
                throw new RuntimeException(String.valueOf(expected));
            }

            // When the values match, the result is lineStarts[0], which computeStarts always sets
            // to 0.
            return lineStarts[0];
        } catch (Throwable t) {
            // rethrow never returns; the throw only satisfies the compiler.
            throw rethrow(t);
        }
    }


    static {
        // This block fills the byte tables read by decodeName, decodeKey and decodeSlice, together
        // with their key constants.
        stringDataA = new byte[]{};
        stringDataAKey = 74;
        stringDataB = new byte[]{};
        stringDataBKey = 237;
        stringDataC = new byte[]{};
        resolveKey = 234;
    }

    static {
        // Because useByteSource is true, decodeFromTables takes its byte branch, so callers may
        // pass null for chars and ints.
        useByteSource = true;
        charTable = new char[]{};
        useCharSource = true;
        charKey = 511493261;
    }


    /**
     * Builds one string from charTable into results[0]. Each table char is XORed with a fixed
     * 64-bit constant, cut to 16 bits. Then each source element, read from last to first, picks a
     * table entry: the byte source adds offset, while the char and int sources subtract it. The
     * adjusted key is subtracted from each picked entry. useByteSource is tested first, then
     * useCharSource, with ints as the fallback.
     */
    private static void decodeFromTables(char[] chars, byte[] bytes, int[] ints, int offset, Object[] results) {
        DecodeState state = new DecodeState();

        char[] table = charTable;
        if (table != null) {
            int length = table.length;
            char[] converted = new char[length];
            for (int i = 0; i < length; i++) {
                converted[i] = (char) (table[i] ^ 0xcf943b91e7cc400L);
            }
            table = converted;
        }

        // The key is XORed with the same constant and then truncated to int.
        int adjustedKey = (int) (0xcf943b91e7cc400L ^ (long) charKey);
        char[] out;
        if (useByteSource) {
            state.length = bytes.length;
            out = new char[state.length];
            state.index = 0;
            while (state.index < state.length) {
                out[state.index] = (char) (table[bytes[state.length - 1 - state.index] + offset] - adjustedKey);
                state.index++;
            }
            results[0] = new String(out);
        } else if (useCharSource) {
            state.length = chars.length;
            out = new char[state.length];
            state.index = 0;
            while (state.index < state.length) {
                out[state.index] = (char) (table[chars[state.length - 1 - state.index] - offset] - adjustedKey);
                state.index++;
            }
            results[0] = new String(out);
        } else {
            state.length = ints.length;
            out = new char[state.length];
            state.index = 0;
            while (state.index < state.length) {
                out[state.index] = (char) (table[ints[state.length - 1 - state.index] - offset] - adjustedKey);
                state.index++;
            }
            results[0] = new String(out);
        }
    }

    /**
     * Rebuilds a byte string as a running difference. buffer[0] comes from offset, and each later
     * byte is the previous one minus the next stringDataA entry, starting at index 31 - variant *
     * 27. The length is 20 + mode * 8, which is 28 for mode 1.
     */
    private static String decodeName(int offset, int variant, short mode) {
        byte[] data = stringDataA;

        int length = 20 + mode * 8;
        byte[] buffer = new byte[length];

        int value = 82 - offset * 9;
        int dataIndex = 31 - variant * 27;
        if (data == null) {
            dataIndex++;
            value -= length - 1;
        }
        buffer[0] = (byte) value;
        int decodeStep = 1;

        while (decodeStep != length) {
            buffer[decodeStep] = (byte) (buffer[decodeStep - 1] - data[dataIndex]);
            dataIndex++;
            decodeStep++;
        }

        // This constructor turns each byte into a char whose high byte is 0.
        return new String(buffer, 0);
    }

    /**
     * Uses the same running scheme over stringDataB. The length is 59 - offset * 39 (20 for offset
     * 1), the start index is variant * 58 + 4, and each step subtracts the table entry and adds 2.
     */
    private static String decodeKey(int offset, byte variant, short mode) {
        byte[] data = stringDataB;
        int length = 59 - (offset * 39);
        byte[] buffer = new byte[length];

        int value = 99 - (mode * 26);
        int dataIndex = variant * 58 + 4;
        if (data == null) {
            value = dataIndex++ - (length - 1) + 2;
        }
        buffer[0] = (byte) value;

        int decodeStep = 1;

        while (decodeStep != length) {
            buffer[decodeStep] = (byte) (2 + buffer[decodeStep - 1] - data[dataIndex]);
            dataIndex++;
            decodeStep++;
        }

        return new String(buffer, 0);
    }

    /**
     * Uses the same scheme over stringDataC. The length is 16 + adjust * 7, the first byte is
     * offset + 97 and the start index is xor + 4. Each step adds the table entry and subtracts 4,
     * and xor serves here only as an index base.
     */
    private static void decodeSlice(int xor, short adjust, int offset, Object[] result) {
        byte[] data = stringDataC;

        int length = 16 + adjust * 7;
        byte[] buffer = new byte[length];

        int value = offset + 97;
        int dataIndex = xor + 4;
        if (data == null) {
            value = (length - 1) + dataIndex - 4;
            dataIndex++;
        }
        buffer[0] = (byte) value;

        int decodeStep = 1;

        while (decodeStep != length) {
            buffer[decodeStep] = (byte) (-4 + buffer[decodeStep - 1] + data[dataIndex]);
            decodeStep++;
            dataIndex++;
        }

        result[0] = new String(buffer, 0);
    }

    /**
     * Throws its argument unchanged: the unchecked cast to T lets checked throwables pass without
     * being declared. The RuntimeException return type lets callers write throw rethrow(t).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
