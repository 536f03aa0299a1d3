/*
 * Takes a drawable and hands it to the thumbnail bar, together with the weak reference and flag
 * given at construction, but only after a reflective check. The check keeps a long value and a
 * state array in static fields of a class found through ClassResolver. The array is rebuilt
 * through two reflective static calls when the stored value is -1, or when it plus 1918 falls
 * below a value returned by a reflectively invoked method. The check then compares two ints from
 * the array. The private static helpers build the class, method and field names used by that
 * reflection from keys and tables.
 */
package app;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.pspdfkit.ui.thumbnail.PdfStaticThumbnailBar;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class ThumbnailDrawableConsumer implements ObjectConsumer {
    public static final int decodeKey = 227;
    public static final int keyLength = 16;
    public static final byte[] stringTable = {};
    private static long seed = -4507323910634609593L;
    private static byte[] encodedBytes = {};
    /**
     * This value, the bar and the reference are passed unchanged to the thumbnail bar's read call
     * in accept.
     */
    private boolean enabled;
    private PdfStaticThumbnailBar thumbnailBar;
    private WeakReference reference;

    /**
     * Builds a string of lengthSeed * 2 + 16 bytes whose first byte is 106 - valueSeed. Each later
     * byte is the previous one minus the next encodedBytes entry plus 2, reading from index
     * indexSeed * 15 + 4. For example, lengthSeed 0 gives 16 bytes, and valueSeed 6 makes the
     * first byte 100. The string is built with a high byte of 0 and stored in result[0].
     */
    private static void decodeName(int valueSeed, byte lengthSeed, int indexSeed, Object[] result) {
        int index = indexSeed * 15 + 4;
        int length = lengthSeed * 2 + 16;
        int value = 106 - valueSeed;
        byte[] source = encodedBytes;
        byte[] buffer = new byte[length];
        int last = length - 1;
        int position;
        if (source == null) {
            value = index - last + 2;
            position = 0;
            index++;
        } else {
            position = 0;
        }
        while (true) {
            buffer[position] = (byte) value;
            if (position == last) {
                result[0] = new String(buffer, 0);
                return;
            }
            byte delta = source[index];
            position++;
            value = value - delta + 2;
            index++;
        }
    }

    /**
     * The cast to T is unchecked and erased, so any Throwable, checked or not, leaves without
     * being declared. The RuntimeException return type only lets callers write throw in front of
     * the call.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }

    /**
     * Works in two passes: first into a long buffer, then by truncating each entry to a char, so
     * only the low 16 bits of each XOR reach the output string in result[0]. DecodeState only
     * carries the key and the loop index.
     */
    private static void decodeChars(char[] chars, int key, Object[] result) {
        DecodeState state = new DecodeState();
        state.key = key;
        long[] buffer = new long[chars.length];
        state.index = 0;
        // Each character is XORed with its index times the key and with the masked seed.
        while (state.index < chars.length) {
            buffer[state.index] = chars[state.index] ^ (long) state.index * state.key ^ (seed ^ 0xad792986332ad0bbL);
            state.index++;
        }
        char[] output = new char[chars.length];
        state.index = 0;
        while (state.index < chars.length) {
            output[state.index] = (char) (int) buffer[state.index];
            state.index++;
        }
        result[0] = new String(output);
    }

    /**
     * Produces 31 - key * 3 bytes: the first is 82 - start, and each later byte is the previous
     * one minus a table byte minus 14. The table is walked from index 61 - count * 3. For example,
     * key 10 gives a single byte and returns at once, without touching the table.
     */
    private static String decodeText(byte key, int count, short start) {
        int value = 82 - start;
        int decodedSize = 31 - key * 3;
        int offset = 61 - count * 3;
        byte[] table = stringTable;
        byte[] decoded = new byte[decodedSize];
        int last = decodedSize - 1;
        decode: {
            int position;
            int tableIndex;
            if (table == null) {
                position = 0;
                tableIndex = offset;
            } else {
                int current = 0;
                decoded[current] = (byte) value;
                position = current + 1;
                if (current == last) {
                    break decode;
                }
                byte next = table[offset];
                tableIndex = offset;
                offset = next;
            }
            while (true) {
                tableIndex++;
                int current = position;
                value = value + -offset - 14;
                decoded[current] = (byte) value;
                position = current + 1;
                if (current == last) {
                    break;
                }
                offset = table[tableIndex];
            }
        }
        return new String(decoded, 0);
    }

    public ThumbnailDrawableConsumer(PdfStaticThumbnailBar pdfStaticThumbnailBar, WeakReference weakReference, boolean enabled) {
        this.thumbnailBar = pdfStaticThumbnailBar;
        this.reference = weakReference;
        this.enabled = enabled;
    }

    @Override
    public final void accept(Object object) {
        // Every Throwable, including checked ones rethrown from the reflective calls, leaves
        // through rethrowUnchecked, so accept keeps its undeclared signature.
        try {
            Object[] checkState;
            checked: {
                // The state is reloaded when the stored value is unset or smaller than the current one.
                refresh: {
                    try {
                        // The platform calls on zero or empty input here and in the later resolve
                        // calls all work out to the arguments 115, 32 and 23950. The stored value
                        // and the state array are therefore read from and written to the same
                        // holder class.
                        Class holder = (Class) ClassResolver.resolve(View.MeasureSpec.getSize(0) + 115,
                                TextUtils.getOffsetBefore("", 0) + 32, (char) (View.MeasureSpec.getSize(0) + 23950));
                        byte keyByte = (byte) stringTable[40];
                        long storedValue = holder.getField(decodeText(keyByte, (byte) keyByte, (byte) stringTable[35])).getLong(null);
                        if (storedValue == -1L) {
                            break refresh;
                        }
                        char[] encodedClass = {};
                        int classKey = (ViewConfiguration.getWindowTouchSlop() >> 8) + 55661;
                        Object[] className = new Object[1];
                        decodeChars(encodedClass, classKey, className);
                        Class<?> decodedClass = Class.forName((String) className[0]);
                        char[] encodedMethod = {};
                        int methodKey = KeyEvent.getDeadChar(0, 0) + 43649;
                        Object[] methodName = new Object[1];
                        decodeChars(encodedMethod, methodKey, methodName);
                        // A stored value up to 1918 below the method's result still counts as
                        // current. For example, a stored 1000 keeps the cached array against 2900
                        // but triggers a rebuild against 2919.
                        if (storedValue + 1918L < ((Long) decodedClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
                            break refresh;
                        }
                    } catch (Exception e) {
                        // Any reflection failure on this path becomes a bare RuntimeException, and
                        // its cause is dropped.
                        throw new RuntimeException();
                    }
                    Class holder = (Class) ClassResolver.resolve(114 - TextUtils.indexOf("", '0'),
                            Color.green(0) + 32, (char) (23949 - ExpandableListView.getPackedPositionChild(0L)));
                    byte[] table = stringTable;
                    // Current path: the cached array is taken from the static field, and the
                    // rebuild below is skipped.
                    checkState = (Object[]) holder.getField(decodeText((byte) table[40], (byte) -table[39], (byte) -table[69])).get(null);
                    break checked;
                }
                int checkValue;
                try {
                    // The rebuild starts by invoking a static method with this consumer as its
                    // only argument to get an int. The class and method names come from
                    // decodeName.
                    Object[] args = {this};
                    byte nameSeed = (byte) (encodedBytes[5] - 1);
                    byte indexSeed = (byte) encodedBytes[5];
                    Object[] className = new Object[1];
                    decodeName(nameSeed, (byte) nameSeed, indexSeed, className);
                    Class<?> decodedClass = Class.forName((String) className[0]);
                    byte seedByte = (byte) encodedBytes[5];
                    byte lowerSeed = (byte) (seedByte - 1);
                    Object[] methodName = new Object[1];
                    decodeName(seedByte, lowerSeed, (byte) lowerSeed, methodName);
                    checkValue = (Integer) decodedClass.getMethod((String) methodName[0], Object.class).invoke(null, args);
                } catch (Throwable e) {
                    // Reflective invocation wraps the method's own exception, so the cause is
                    // rethrown when there is one.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    // The int is passed to a second static method on the holder class, and its
                    // result becomes the new state array.
                    Object[] args = {checkValue};
                    checkState = (Object[]) ((Class) ClassResolver.resolve(114
                            - TextUtils.lastIndexOf("", '0'), TextUtils.getOffsetAfter("", 0) + 32,
                            (char) (AndroidCharacter.getMirror('0') + 23902)))
                            .getMethod(decodeText((byte) stringTable[8], (byte) -stringTable[7], (byte) stringTable[40]), int.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                Class holder = (Class) ClassResolver.resolve((elapsedRealtimeNanos < 0L ? -1
                        : elapsedRealtimeNanos == 0L ? 0 : 1) + 114, 32 - (ViewConfiguration.getJumpTapTimeout() >> 16),
                        (char) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 23950));
                byte[] table = stringTable;
                // The rebuilt array is cached in the same field the current path reads. Together
                // with the refreshed long below, this lets later calls within the 1918 margin skip
                // the rebuild.
                holder.getField(decodeText((byte) table[40], (byte) -table[39], (byte) -table[69])).set(null, checkState);
                long currentValue;
                try {
                    char[] encodedClass = {};
                    int classKey = 55661 - View.resolveSizeAndState(0, 0, 0);
                    Object[] className = new Object[1];
                    decodeChars(encodedClass, classKey, className);
                    Class<?> decodedClass = Class.forName((String) className[0]);
                    char[] encodedMethod = {};
                    int methodKey = 43648 - MotionEvent.axisFromString("");
                    Object[] methodName = new Object[1];
                    decodeChars(encodedMethod, methodKey, methodName);
                    currentValue = ((Long) decodedClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long boxedValue = currentValue;
                int first = TextUtils.indexOf("", '0', 0, 0) + 116;
                int second = 31 - ExpandableListView.getPackedPositionChild(0L);
                double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                Class valueHolder = (Class) ClassResolver.resolve(first, second,
                        (char) ((degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1) + 23950));
                byte[] keys = stringTable;
                byte keyByte = (byte) keys[40];
                // The new value is boxed and stored in the field that was read at the start of the
                // check.
                valueHolder.getField(decodeText(keyByte, (byte) keyByte, (byte) keys[35])).set(null, boxedValue);
            }
            // Slots 0 and 1 of the array each hold an int array whose first element is compared,
            // and slot 2 holds a String.
            int expected = ((int[]) checkState[1])[0];
            int actual = ((int[]) checkState[0])[0];
            if (actual != expected) {
                new ArrayList<>().add((String) checkState[2]);
                // For every int, (actual - 1) * actual is the product of two consecutive integers
                // and therefore even, even after overflow, so the divisor is 0. This line throws
                // ArithmeticException before Toast is called, and the outer catch rethrows it.
                Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show();
            }
            // Reached only when both ints match. The argument is cast to Drawable without a check,
            // so any other type throws ClassCastException here.
            thumbnailBar.read(reference, enabled, (Drawable) object);
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }
}
