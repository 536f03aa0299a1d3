/*
 * Supplies a form type after a check that runs mostly through reflection: member names are rebuilt
 * at run time from masked tables by three decoders, and classes come from ClassRegistry.lookup.
 * getFormType either reuses an array of values held in a static field of a looked-up class, or
 * computes a fresh array when the stored marker is unset or stale. A fresh array is built from the
 * application context and an id derived from this instance, and then the array and a new marker
 * are both stored. It then compares the first int of the array's two int[] slots; on a mismatch it
 * calls two more reflected methods and throws, otherwise it returns RADIOBUTTON.
 */
package app;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.pspdfkit.forms.FormType;

import java.util.ArrayList;
import java.util.List;

public class CheckedFormTypeProvider extends FormTypeProvider {

    public static final int keyShift = 125;
    public static final int seed = 227;
    /**
     * Byte table read by decodeFieldName; its entry 14 also supplies the keys for both store field
     * names.
     */
    public static final byte[] encodedBytes = {};
    /**
     * Char table that decodeString unmasks with an XOR before copying out a slice.
     */
    private static char[] encodedChars = {};
    public static final int keyOffset = 36;
    /**
     * Table read by decodeName; its entries 7, 9, 25 and 32 also serve as sizes, keys and seeds
     * for that decoder.
     */
    private static byte[] encodedNameBytes = {};
    /**
     * Table read by decodeClassName as deltas; its entries 13 and 23 also give that decoder's
     * arguments.
     */
    public static final byte[] EMPTY_KEY_BYTES = {};

    /**
     * Passes both arguments straight to FormTypeProvider; this class keeps no instance state of
     * its own.
     */
    CheckedFormTypeProvider(ProviderConfig config, ProviderState state) {
        super(config, state);
    }

    /**
     * Returns RADIOBUTTON unless the check fails. A null application context also ends the call
     * with RADIOBUTTON, before anything is computed or stored.
     */
    @Override
    public final FormType getFormType() {
        try {
            Object[] values;
            // The stored values are reused unless the stored marker is unset or too old.
            boolean useCached = false;
            // Any failure while reading the marker or the current value becomes a bare
            // RuntimeException, so a missing field or method aborts the call instead of falling
            // back to recomputing.
            try {
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                Class<?> storeClass = (Class<?>) ClassRegistry.lookup((zoomControlsTimeout < 0L
                        ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 146, 47 - TextUtils.getCapsMode("", 0, 0),
                        (char) KeyEvent.getDeadChar(0, 0));
                byte storedKey = (byte) -encodedBytes[14];
                // The marker field name is decoded with the negated table entry as key; the write
                // in the recompute branch uses the same three arguments, so both sites address one
                // field.
                long storedValue = storeClass.getField(decodeFieldName(storedKey, storedKey,
                        (byte) (storedKey - 1))).getLong(null);
                // A marker of -1 leaves useCached false, so the values are recomputed.
                if (storedValue != -1L) {
                    Object[] sourceClassName = new Object[1];
                    decodeString(new byte[]{}, false, new int[]{}, sourceClassName);
                    Class<?> sourceClass = Class.forName((String) sourceClassName[0]);
                    Object[] sourceMethodName = new Object[1];
                    decodeString(new byte[]{}, true, new int[]{}, sourceMethodName);
                    // The current value comes from a static no-argument method whose class and
                    // name come from decodeString; the same pair is used when a new marker is
                    // written.
                    long currentValue = ((Long) sourceClass.getDeclaredMethod((String) sourceMethodName[0])
                            .invoke(null)).longValue();
                    // Values are reused while the current value is at most 1884 above the marker;
                    // a marker of 1000 accepts current values up to 2884.
                    useCached = storedValue + 1884L >= currentValue;
                }
            } catch (Exception e) {
                throw new RuntimeException();
            }
            if (useCached) {
                Class<?> storeClass = (Class<?>) ClassRegistry.lookup(147
                        - (android.os.Process.myPid() >> 22), 46 - TextUtils.lastIndexOf("", '0', 0, 0),
                        (char) (ViewConfiguration.getWindowTouchSlop() >> 8));
                // The values field name uses encodedBytes[14] + 1 as key and the negated entry as
                // size, matching the write in the recompute branch.
                byte valuesKey = (byte) (encodedBytes[14] + 1);
                values = (Object[]) storeClass.getField(decodeFieldName(valuesKey, valuesKey,
                        (byte) -encodedBytes[14])).get(null);
            } else {
                // Recompute path: obtain a Context from a decoded static method and switch to its
                // application context.
                Object[] contextClassName = new Object[1];
                decodeString(new byte[]{}, false, new int[]{}, contextClassName);
                Class<?> contextClass = Class.forName((String) contextClassName[0]);
                Object[] contextMethodName = new Object[1];
                decodeString(new byte[]{}, true, new int[]{}, contextMethodName);
                Context context = (Context) contextClass.getMethod((String) contextMethodName[0])
                        .invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                if (context == null) {
                    return FormType.RADIOBUTTON;
                }
                int id;
                try {
                    // The id comes from a reflected static method taking Object, given this
                    // instance as its argument.
                    Object[] idArgs = {this};
                    byte classKey = encodedNameBytes[7];
                    byte classSeed = encodedNameBytes[25];
                    Object[] idClassName = new Object[1];
                    decodeName(classKey, (short) 36, classSeed, idClassName);
                    Class<?> idClass = Class.forName((String) idClassName[0]);
                    byte methodKey = encodedNameBytes[7];
                    byte methodSeed = encodedNameBytes[7];
                    Object[] idMethodName = new Object[1];
                    decodeName(methodKey, (byte) (methodKey | 0x14), methodSeed, idMethodName);
                    id = (Integer) idClass.getMethod((String) idMethodName[0], Object.class).invoke(null, idArgs);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                try {
                    // Argument order must match parameterTypes: the first type is resolved from a
                    // decoded name and receives the application context, then the id and the
                    // constant 4 as ints.
                    Object[] valuesArgs = new Object[3];
                    valuesArgs[2] = 4;
                    valuesArgs[1] = id;
                    valuesArgs[0] = context;
                    byte classKey = (byte) (EMPTY_KEY_BYTES[23] - 1);
                    byte classSeed = (byte) -EMPTY_KEY_BYTES[23];
                    Class<?> valuesClass = Class.forName(decodeClassName(classKey, classSeed, (byte) (classSeed + 1)));
                    String valuesMethodName = decodeClassName((byte) EMPTY_KEY_BYTES[23], (byte) -EMPTY_KEY_BYTES[13],
                            (byte) EMPTY_KEY_BYTES[23]);
                    Class[] parameterTypes = new Class[3];
                    Object[] firstParameterName = new Object[1];
                    decodeName(encodedNameBytes[25], encodedNameBytes[9], encodedNameBytes[32], firstParameterName);
                    parameterTypes[0] = Class.forName((String) firstParameterName[0]);
                    parameterTypes[1] = int.class;
                    parameterTypes[2] = int.class;
                    // The returned array must hold int[] values at indices 0 and 1, which the
                    // comparison after both branches reads.
                    values = (Object[]) valuesClass.getMethod(valuesMethodName, parameterTypes).invoke(null, valuesArgs);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                // The array is written to its field before the marker, so a failure while reading
                // the current value leaves the new values paired with the previous marker.
                float complexToFloat = TypedValue.complexToFloat(0);
                Class<?> valuesStoreClass = (Class<?>) ClassRegistry.lookup(KeyEvent.getDeadChar(0, 0) + 147,
                        KeyEvent.normalizeMetaState(0) + 47,
                        (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1));
                byte valuesKey = (byte) (encodedBytes[14] + 1);
                valuesStoreClass.getField(decodeFieldName(valuesKey, valuesKey, (byte) -encodedBytes[14]))
                        .set(null, values);
                long currentValue;
                try {
                    Object[] sourceClassName = new Object[1];
                    decodeString(new byte[]{}, false, new int[]{}, sourceClassName);
                    Class<?> sourceClass = Class.forName((String) sourceClassName[0]);
                    Object[] sourceMethodName = new Object[1];
                    decodeString(new byte[]{}, true, new int[]{}, sourceMethodName);
                    currentValue = ((Long) sourceClass.getDeclaredMethod((String) sourceMethodName[0])
                            .invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                // The fresh current value becomes the marker, so reuse is allowed until the
                // current value passes it by more than 1884.
                Long storedValue = currentValue;
                Class<?> storeClass = (Class<?>) ClassRegistry.lookup(TextUtils.getTrimmedLength("") + 147,
                        TextUtils.indexOf("", '0', 0, 0) + 48,
                        (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
                byte storedKey = (byte) -encodedBytes[14];
                storeClass.getField(decodeFieldName(storedKey, storedKey, (byte) (storedKey - 1)))
                        .set(null, storedValue);
            }
            // Index 1 holds the expected int and index 0 the actual one; each slot is read at
            // element 0, so an empty int[] throws.
            int expected = ((int[]) values[1])[0];
            int actual = ((int[]) values[0])[0];
            // On a mismatch, two reflected static methods each receive the whole values array, and
            // then a RuntimeException is thrown whose message is the actual value.
            if (actual != expected) {
                List list = new ArrayList<>();
                Object first;
                try {
                    Object[] args = {values};
                    first = ((Class<?>) ClassRegistry.lookup(1374 - (android.os.Process.myPid() >> 22),
                            (ViewConfiguration.getPressedStateDuration() >> 16) + 21, (char) TextUtils.indexOf("", "")))
                            .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, args);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                list.add(first);
                Object second;
                try {
                    Object[] args = {values};
                    second = ((Class<?>) ClassRegistry.lookup(TextUtils.getOffsetBefore("", 0) + 1374,
                            (ViewConfiguration.getLongPressTimeout() >> 16) + 21,
                            (char) (ViewConfiguration.getKeyRepeatDelay() >> 16)))
                            .getMethod("AudioAttributesCompatParcelizer", Object[].class).invoke(null, args);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                list.add(second);
                throw new RuntimeException(String.valueOf(actual));
            }
            return FormType.RADIOBUTTON;
        } catch (Throwable th3) {
            throw rethrow(th3);
        }
    }

    // Decodes a string from the masked char table into out[0].
    private static void decodeString(byte[] flags, boolean reverse, int[] params, Object[] out) {
        DecodeCursor cursor = new DecodeCursor();
        // params must hold at least four ints: table offset, slice length, a subtracted shift and
        // a left rotation.
        int offset = params[0];
        int length = params[1];
        int shift = params[2];
        int rotation = params[3];
        char[] table = encodedChars;
        if (table != null) {
            int tableLength = table.length;
            char[] unmasked = new char[tableLength];
            for (int i = 0; i < tableLength; i++) {
                // XORing with a long and casting back to char keeps only the constant's low 16
                // bits.
                unmasked[i] = (char) (table[i] ^ 0xd4e184fdad9041d4L);
            }
            table = unmasked;
        }
        char[] chars = new char[length];
        System.arraycopy(table, offset, chars, 0, length);
        // With flags, each output char is twice the input, plus one where the flag is 1, minus the
        // previous output; inputs 5 and 7 with flags 0 and 1 give 10, then 15 - 10 = 5.
        if (flags != null) {
            char[] decoded = new char[length];
            cursor.position = 0;
            char previous = 0;
            while (true) {
                int index = cursor.position;
                if (index >= length) {
                    break;
                }
                decoded[index] = (char) ((flags[index] == 1 ? (chars[index] << 1) + 1 : chars[index] << 1) - previous);
                previous = decoded[cursor.position];
                cursor.position++;
            }
            chars = decoded;
        }
        // Rotation moves the first rotation chars to the end; with length 5 and rotation 2, abcde
        // becomes cdeab.
        if (rotation > 0) {
            char[] copy = new char[length];
            System.arraycopy(chars, 0, copy, 0, length);
            System.arraycopy(copy, 0, chars, length - rotation, rotation);
            System.arraycopy(copy, rotation, chars, 0, length - rotation);
        }
        // Reversal runs after rotation and before the shift, so reordering these steps changes the
        // result.
        if (reverse) {
            char[] reversed = new char[length];
            cursor.position = 0;
            while (true) {
                int index = cursor.position;
                if (index < length) {
                    reversed[index] = chars[(length - index) - 1];
                    cursor.position++;
                } else {
                    chars = reversed;
                    break;
                }
            }
        }
        // The shift is subtracted from every char, so a shift of 3 turns 'd' into 'a'.
        if (shift > 0) {
            cursor.position = 0;
            while (true) {
                int index = cursor.position;
                if (index >= length) {
                    break;
                }
                chars[index] = (char) (chars[index] - params[2]);
                cursor.position++;
            }
        }
        out[0] = new String(chars);
    }

    // Decodes a name from the byte table as a running sum.
    private static String decodeFieldName(int key, int start, int size) {
        // The first byte is key * 9 + 73 and each later byte adds the next table entry. Reading
        // starts after position 30 - start * 27, and the length is 28 - size * 8, so size 3 yields
        // 4 bytes.
        int value = key * 9 + 73;
        byte[] table = encodedBytes;
        int index = 30 - start * 27;
        int length = 28 - size * 8;
        byte[] result = new byte[length];
        int last = length - 1;
        int position = 0;
        if (table == null) {
            value += index;
        }
        while (true) {
            index++;
            result[position] = (byte) value;
            if (position == last) {
                // The hibyte constructor with 0 makes each char the byte's unsigned value, so
                // negative bytes become chars 128 to 255.
                return new String(result, 0);
            }
            position++;
            value = table[index] + value;
        }
    }

    // Decodes a name from the byte table as a running difference.
    private static String decodeClassName(byte key, int start, byte size) {
        byte[] table = EMPTY_KEY_BYTES;
        // The length is size * 6 + 25 and the first byte is 111 - key * 46. Each later byte
        // subtracts the next table entry and 14, so an entry of 2 lowers the value by 16.
        int length = size * 6 + 25;
        int index = start + 4;
        int value = 111 - key * 46;
        byte[] result = new byte[length];
        int position = 0;
        if (table == null) {
            value = value - index - 14;
        }
        while (true) {
            int next = position + 1;
            result[position] = (byte) value;
            if (next == length) {
                return new String(result, 0);
            }
            index++;
            value = value - table[index] - 14;
            position = next;
        }
    }

    // Decodes a name from the byte table into out[0].
    private static void decodeName(int size, short start, int key, Object[] out) {
        // The first byte is 106 - key and the length is 23 - size * 7. Each later byte adds its
        // table entry minus 4; the index is advanced before each read, so with start 36 the first
        // delta comes from entry 41.
        int value = 106 - key;
        int length = 23 - size * 7;
        int index = start + 4;
        byte[] table = encodedNameBytes;
        byte[] result = new byte[length];
        int last = length - 1;
        int position = 0;
        if (table == null) {
            value = last + value - 4;
        }
        while (true) {
            index++;
            result[position] = (byte) value;
            if (position == last) {
                out[0] = new String(result, 0);
                return;
            }
            byte delta = table[index];
            position++;
            value = value + delta - 4;
        }
    }

    /**
     * The unchecked cast to T lets checked exceptions leave getFormType undeclared. The
     * RuntimeException return type lets callers write throw rethrow(...) to end a path.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
