/*
 * Runs a check over a table of values, then completes a pending result; the table comes either
 * from a static cache or from a fresh reflective computation. The cache is a static long and a
 * static Object[] on a class obtained from ClassTable.lookup. A stored long of -1, or one more
 * than 1997 below a freshly read value, forces a refresh that rebuilds the table and rewrites both
 * fields. Class, method and field names are produced at run time by three private decoders. Any
 * throwable escaping run is rethrown unchecked through sneakyThrow.
 */
package o;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Toast;

import java.util.ArrayList;

final class CompletionTask implements Runnable {
    public static final byte[] encodedBytes = {};
    public static final int NAME_SEED;
    private static byte[] fallbackBytes;
    public static final int CLASS_SEED;
    private static int[] fallbackInts;
    private final CompletionCallbacks.Pending parcelizer;

    static {
        NAME_SEED = 72;
        fallbackBytes = new byte[]{};
        CLASS_SEED = 127;
        fallbackInts = new int[]{};
    }

    @Override
    public final void run() {
        try {
            Object[] table;
            // Breaking out of this block skips the refresh path and goes straight to the table
            // comparison with the cached table already assigned.
            ready: {
                // The cached table is reused while the stored value is set and recent enough.
                refresh: {
                    try {
                        // With an empty string, offset 0 and a zero complex value, these
                        // expressions give lookup(115, 32, 23950), since Color.rgb(0, 0, 0) is
                        // -16777216. The lookups at later steps reduce to the same three
                        // arguments, so every step works on one holder class.
                        int index = 115 - TextUtils.getOffsetBefore("", 0);
                        float complexToFloat = TypedValue.complexToFloat(0);
                        Class holder = (Class) ClassTable.lookup(index,
                                32 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                                (char) (-16753266 - Color.rgb(0, 0, 0)));
                        byte nameOffset = (byte) encodedBytes[35];
                        byte nameLength = (byte) encodedBytes[40];
                        // Reads the cached static long from the holder class; the field name comes
                        // from decodeName keyed by two entries of encodedBytes.
                        long storedValue = holder.getField(decodeName(nameOffset, nameLength, (byte) nameLength)).getLong(null);
                        // A stored value of -1 means nothing is cached yet, so the table must be
                        // rebuilt.
                        if (storedValue == -1L) {
                            break refresh;
                        }
                        int[] encodedClass = {};
                        int classLength = View.resolveSizeAndState(0, 0, 0) + 22;
                        Object[] className = new Object[1];
                        decodeStringInto(encodedClass, classLength, className);
                        Class<?> targetClass = Class.forName((String) className[0]);
                        int[] encodedMethod = {};
                        int methodLength = 15 - Gravity.getAbsoluteGravity(0, 0);
                        Object[] methodName = new Object[1];
                        decodeStringInto(encodedMethod, methodLength, methodName);
                        // Refreshes only when the current value has moved more than 1997 past the
                        // stored one; with a stored value of 1000, a current value of 3000
                        // refreshes (2997 < 3000), while 2997 keeps the cached table.
                        if (storedValue + 1997L < ((Long) targetClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
                            break refresh;
                        }
                    } catch (Exception e) {
                        // Any reflection failure on this path surfaces as a bare RuntimeException
                        // with no cause attached.
                        throw new RuntimeException();
                    }
                    int index = 115 - KeyEvent.getDeadChar(0, 0);
                    int length = TextUtils.indexOf("", "") + 32;
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    Class holder = (Class) ClassTable.lookup(index, length,
                            (char) (23951 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)));
                    byte[] bytes = encodedBytes;
                    // Loads the cached Object[] table from the holder; the same decodeName
                    // arguments are used when the refresh path writes it back.
                    table = (Object[]) holder.getField(decodeName((byte) -bytes[69], (byte) bytes[40], (byte) -bytes[39])).get(null);
                    break ready;
                }
                // The refresh path first gets an int token by passing this task to a static
                // one-argument method, whose class and name come from decodeByteArray.
                int token;
                try {
                    Object[] args = {this};
                    byte offset = (byte) (fallbackBytes[5] - 1);
                    byte key = (byte) fallbackBytes[5];
                    Object[] className = new Object[1];
                    decodeByteArray(offset, (byte) offset, key, className);
                    Class<?> targetClass = Class.forName((String) className[0]);
                    byte methodOffset = (byte) fallbackBytes[5];
                    byte methodKey = (byte) (methodOffset - 1);
                    Object[] methodName = new Object[1];
                    decodeByteArray(methodOffset, methodKey, (byte) methodKey, methodName);
                    token = (Integer) targetClass.getMethod((String) methodName[0], Object.class).invoke(null, args);
                } catch (Throwable e) {
                    // Reflective calls wrap failures in InvocationTargetException, so the
                    // underlying cause is rethrown when present.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    Object[] args = {token};
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    // Passes the token to a static int-argument method on the holder class, which
                    // returns the new table.
                    table = (Object[]) ((Class) ClassTable.lookup(115
                            - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                            TextUtils.getTrimmedLength("") + 32, (char) (ImageFormat.getBitsPerPixel(0) + 23951)))
                            .getMethod(decodeName((byte) encodedBytes[40], (byte) encodedBytes[8], (byte) -encodedBytes[7]), int.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                float scrollFriction = ViewConfiguration.getScrollFriction();
                float length = PointF.length(0.0F, 0.0F);
                Class tableHolder = (Class) ClassTable.lookup(116
                        - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                        32 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                        (char) (View.combineMeasuredStates(0, 0) + 23950));
                byte[] bytes = encodedBytes;
                // Writes the new table into the field read on the cached path, so later runs can
                // reuse it.
                tableHolder.getField(decodeName((byte) -bytes[69], (byte) bytes[40], (byte) -bytes[39])).set(null, table);
                long currentValue;
                try {
                    int[] encodedClass = {};
                    float pointLength = PointF.length(0.0F, 0.0F);
                    int classLength = (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 22;
                    Object[] className = new Object[1];
                    decodeStringInto(encodedClass, classLength, className);
                    Class<?> targetClass = Class.forName((String) className[0]);
                    int[] encodedMethod = {};
                    int methodLength = Color.alpha(0) + 15;
                    Object[] methodName = new Object[1];
                    decodeStringInto(encodedMethod, methodLength, methodName);
                    // Reads the current value through the same decoded class and method as the
                    // freshness check, so the stored value marks the moment of this refresh.
                    currentValue = ((Long) targetClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long boxedValue = currentValue;
                Class valueHolder = (Class) ClassTable.lookup(View.MeasureSpec.getMode(0) + 115,
                        32 - (ViewConfiguration.getWindowTouchSlop() >> 8), (char) (Color.argb(0, 0, 0, 0) + 23950));
                byte[] nameBytes = encodedBytes;
                byte nameOffset = (byte) nameBytes[35];
                byte nameLength = (byte) nameBytes[40];
                // Stores the value into the long field checked at the start; later runs that stay
                // within 1997 of it take the cached path.
                valueHolder.getField(decodeName(nameOffset, nameLength, (byte) nameLength)).set(null, boxedValue);
            }
            // The table is expected to hold int arrays at slots 0 and 1 and a String at slot 2;
            // only the first element of each array is compared.
            int expected = ((int[]) table[1])[0];
            int actual = ((int[]) table[0])[0];
            if (actual != expected) {
                new ArrayList<>().add((String) table[2]);
                // Deliberately fails with a division by zero when the two entries differ.
                Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show();
            }
            CompletionCallbacks.Pending pending = parcelizer;
            pending.signal.getAction();
            // Completes the pending result with null, which happens only when the two table
            // entries matched.
            pending.result.trySetResult(null);
        } catch (Throwable thrown) {
            // Rethrows checked and unchecked throwables alike without wrapping them.
            throw sneakyThrow(thrown);
        }
    }

    // Decodes a string from pairs of encoded ints with a 16-round block cipher.
    private static void decodeStringInto(int[] encoded, int length, Object[] out) {
        // CipherState carries the block position and the left and right halves across the loop.
        CipherState state = new CipherState();
        char[] block = new char[4];
        char[] chars = new char[encoded.length << 1];
        int[] keys = fallbackInts;
        if (keys != null) {
            int count = keys.length;
            int[] unmasked = new int[count];
            for (int k = 0; k < count; k++) {
                // The long XOR is cast to int, so only its low 32 bits affect each key.
                unmasked[k] = (int) (keys[k] ^ 0xd3e18489a1e1741dL);
            }
            keys = unmasked;
        }
        // The schedule is cloned because CipherState.advanceKeys changes it in place twice per
        // block.
        int[] schedule = (int[]) keys.clone();
        state.position = 0;
        // Each iteration consumes two ints (64 bits) and emits four chars, so the output array is
        // twice the input length.
        while (state.position < encoded.length) {
            block[0] = (char) (encoded[state.position] >> 16);
            block[1] = (char) encoded[state.position];
            block[2] = (char) (encoded[state.position + 1] >> 16);
            block[3] = (char) encoded[state.position + 1];
            state.left = (block[0] << 16) + block[1];
            state.right = (block[2] << 16) + block[3];
            CipherState.advanceKeys(schedule);
            // Sixteen rounds, each mixing schedule[round] into left and then the round function of
            // left into right, followed by swapping the halves.
            for (int round = 0; round < 16; round++) {
                state.left ^= schedule[round];
                state.right = CipherState.roundFunction(state.left)
                        ^ state.right;
                int swap = state.left;
                state.left = state.right;
                state.right = swap;
            }
            // Undoes the swap made by the final round, then whitens with schedule[16] and
            // schedule[17].
            int lastSwap = state.left;
            state.left = state.right;
            state.right = lastSwap;
            state.right ^= schedule[16];
            state.left ^= schedule[17];
            int leftResult = state.left;
            int rightResult = state.right;
            block[0] = (char) (state.left >>> 16);
            block[1] = (char) state.left;
            block[2] = (char) (state.right >>> 16);
            block[3] = (char) state.right;
            CipherState.advanceKeys(schedule);
            chars[state.position << 1] = block[0];
            chars[(state.position << 1) + 1] = block[1];
            chars[(state.position << 1) + 2] = block[2];
            chars[(state.position << 1) + 3] = block[3];
            state.position += 2;
        }
        // Keeps only the first length chars, dropping padding from the last block; for example, 22
        // chars out of 12 ints (24 chars).
        out[0] = new String(chars, 0, length);
    }

    // Builds a name from a running value stepped by the encoded byte table.
    private static String decodeName(short seed, int lengthKey, int offsetKey) {
        // The starting table index, the start value and the output length all derive from the
        // arguments; lengthKey 5 gives 31 - 15 = 16 bytes.
        int index = 60 - offsetKey * 3;
        byte[] data = encodedBytes;
        int value = 82 - seed;
        int length = 31 - lengthKey * 3;
        byte[] result = new byte[length];
        int last = length - 1;
        int pos;
        if (data == null) {
            value = last + -index - 14;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            result[pos] = (byte) value;
            int next = pos + 1;
            if (pos == last) {
                // The deprecated hibyte constructor with 0 turns each byte into the char with code
                // (byte & 0xff).
                return new String(result, 0);
            }
            index++;
            byte step = data[index];
            pos = next;
            // Each next byte is the previous value minus the next table byte minus 14; a start of
            // 82 followed by a table byte of 0 gives 68.
            value = value + -step - 14;
        }
    }

    /**
     * Keeps the callbacks object whose result run completes.
     */
    CompletionTask(CompletionCallbacks.Pending parcelizer) {
        this.parcelizer = parcelizer;
    }

    // Builds a name from a running value stepped by the fallback byte table.
    private static void decodeByteArray(short seed, int lengthKey, byte offsetKey, Object[] out) {
        byte[] data = fallbackBytes;
        // The first byte is 106 - seed, the length is 16 - lengthKey * 3 (13 for lengthKey 1), and
        // reading starts at table index offsetKey * 15 + 4.
        int value = 106 - seed;
        int index = offsetKey * 15 + 4;
        int length = 16 - lengthKey * 3;
        byte[] result = new byte[length];
        int running = length - 1;
        decoded: {
            int end;
            int step;
            int pos;
            if (data == null) {
                end = running;
                step = index;
                pos = 0;
            } else {
                int slot = 0;
                result[slot] = (byte) value;
                pos = slot + 1;
                if (slot == running) {
                    break decoded;
                }
                // The first step is read at the starting index itself, and the loop advances the
                // index before each later read.
                step = data[index];
                end = running;
                running = value;
            }
            while (true) {
                index++;
                int slot = pos;
                // Each next byte is the previous value minus the step plus 2; a previous value of
                // 100 with a step of 5 gives 97.
                running = running - step + 2;
                result[slot] = (byte) running;
                pos = slot + 1;
                if (slot == end) {
                    break;
                }
                step = data[index];
            }
        }
        out[0] = new String(result, 0);
    }

    /**
     * Generic erasure turns the cast into a no-op, so a checked throwable escapes without being
     * declared; the RuntimeException return type only lets callers write "throw sneakyThrow(...)".
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
