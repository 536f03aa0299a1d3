/*
 * Holds a non-null name that alone decides equality, the string form and the hash value. Before
 * hashCode returns, it runs a reflective consistency check. The check resolves classes and members
 * through the private decoders below, gets two int arrays and throws a RuntimeException holding
 * the first array's value when the first elements of the two arrays differ. Computed arrays are
 * cached in a static field of a resolved class along with a long stamp. They are computed again
 * when no stamp is stored, or when the stored stamp plus 1873 is below a value returned by a
 * reflectively found method.
 */
package o;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

public final class animateAddImpl {
    /**
     * Shared byte table that decodeMemberName reads its running offsets from; hashCode also
     * indexes it to derive the seed, offset and length arguments for that decoder.
     */
    public static final byte[] EMPTY_BYTES = {};
    public static final int KEY_SEED = 136;
    /**
     * Byte table read by decodeTableString; hashCode indexes position 5 to derive the seeds for
     * the value class and value method names.
     */
    private static byte[] keyTable = new byte[]{};
    public static final int MASK = 243;
    /**
     * XOR-ed with a fixed long constant in decodeChars; the int truncation of that result is
     * subtracted from each character, and the result wraps within the 16-bit char range.
     */
    private static int charKey = -975175895;
    /**
     * The only state that equals and hashCode use; the constructor guarantees it is non-null.
     */
    public final String name;

    /**
     * Same as calling the constructor, including the NullPointerException for a null name.
     */
    public static animateAddImpl create(String name) {
        return new animateAddImpl(name);
    }

    public animateAddImpl(String name) {
        // Rejecting null here lets equals and hashCode call methods on name without null checks.
        if (name == null) {
            throw new NullPointerException("name is null");
        }
        this.name = name;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false instead of throwing.
        if (!(obj instanceof animateAddImpl)) {
            return false;
        }
        return this.name.equals(((animateAddImpl) obj).name);
    }

    /**
     * Returns name.hashCode() XOR 1000003 when the check passes or when no application Context is
     * found. Any failure in the reflective steps propagates out through rethrow, checked
     * exceptions included.
     */
    @Override
    public final int hashCode() {
        try {
            Object[] checksums;
            // Both labeled blocks leave checksums assigned: finishing refresh normally means the
            // cached arrays were reused, while breaking out of refresh falls through to computing,
            // caching and stamping fresh arrays.
            compare: {
                byte fieldSeed;
                byte fieldLength;
                refresh: {
                    try {
                        // The sign of the packed position shifts the first resolveClass argument
                        // by one; each holder lookup below uses this same sign-adjusted argument
                        // pattern.
                        long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                        Class holder = (Class) WorkDatabase_Impl.resolveClass(114
                                - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1),
                                32 - (ViewConfiguration.getEdgeSlop() >> 16),
                                (char) (TextUtils.getTrimmedLength("") + 23950));
                        fieldSeed = (byte) 41;
                        byte fieldOffset = (byte) EMPTY_BYTES[6];
                        fieldLength = (byte) 10;
                        // Reads a static long field; fieldSeed and fieldLength are kept in scope
                        // so the same field name can be rebuilt when the new stamp is written at
                        // the end.
                        long lastStamp = holder.getField(decodeMemberName(fieldSeed, fieldOffset, fieldLength))
                                .getLong(null);
                        // No stored stamp yet: compute the values again
                        if (lastStamp == -1L) {
                            break refresh;
                        }
                        // Cached arrays stay valid for 1873 units past the stored stamp. For
                        // example, a stored stamp of 10000 keeps them in use while the current
                        // value is at most 11873.
                        long nextStamp = lastStamp + 1873L;
                        char[] sourceChars = {};
                        int sourceOffset = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 184;
                        int sourceLength = 22 - Color.alpha(0);
                        int sourceRotation = TextUtils.lastIndexOf("", '0') + 16;
                        Object[] sourceName = new Object[1];
                        decodeChars(sourceChars, sourceOffset, true, sourceLength, sourceRotation, sourceName);
                        Class<?> sourceClass = Class.forName((String) sourceName[0]);
                        char[] sourceMethodChars = {};
                        int sourceMethodOffset = ExpandableListView.getPackedPositionChild(0L) + 189;
                        int sourceMethodLength = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 15;
                        int sourceMethodRotation = 12 - MotionEvent.axisFromString("");
                        Object[] sourceMethodName = new Object[1];
                        decodeChars(sourceMethodChars, sourceMethodOffset, false, sourceMethodLength,
                                sourceMethodRotation, sourceMethodName);
                        // Stored stamp is out of date: compute the values again
                        if (nextStamp < ((Long) sourceClass.getDeclaredMethod((String) sourceMethodName[0])
                                .invoke(null)).longValue()) {
                            break refresh;
                        }
                    } catch (Exception e) {
                        // Any reflection failure during the freshness test becomes a bare
                        // RuntimeException, and the original cause is dropped.
                        throw new RuntimeException();
                    }
                    // Reuse the cached values
                    float maxVolume = AudioTrack.getMaxVolume();
                    Class cache = (Class) WorkDatabase_Impl.resolveClass(116
                            - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                            32 - (ViewConfiguration.getPressedStateDuration() >> 16),
                            (char) (23950 - View.resolveSizeAndState(0, 0, 0)));
                    byte[] table = EMPTY_BYTES;
                    // Derived the same way as on the storing path below, so reading and writing
                    // target the same cache field.
                    byte seed = (byte) (table[17] + 1);
                    byte offset = (byte) -table[17];
                    checksums = (Object[]) cache.getField(decodeMemberName(seed, offset, (byte) (offset - 1)))
                            .get(null);
                    // Leaves compare with the cached arrays, which skips recomputation and the
                    // stamp update.
                    break compare;
                }
                char[] classChars = {};
                int classOffset = 184 - (ViewConfiguration.getTouchSlop() >> 8);
                int classLength = (ViewConfiguration.getPressedStateDuration() >> 16) + 26;
                int classRotation = (android.os.Process.myTid() >> 22) + 17;
                Object[] className = new Object[1];
                decodeChars(classChars, classOffset, false, classLength, classRotation, className);
                Class<?> contextClass = Class.forName((String) className[0]);
                char[] methodChars = {};
                int methodOffset = Gravity.getAbsoluteGravity(0, 0) + 191;
                int methodLength = (byte) KeyEvent.getModifierMetaStateMask() + 19;
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                int methodRotation = 6 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
                Object[] methodName = new Object[1];
                decodeChars(methodChars, methodOffset, true, methodLength, methodRotation, methodName);
                // Calls a static no-argument method by reflection; a non-null result is narrowed
                // to its application Context.
                Context context = (Context) contextClass.getMethod((String) methodName[0]).invoke(null,
                        (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                // Without a Context, the check is skipped: nothing is computed or cached, and the
                // plain hash is returned.
                if (context == null) {
                    return this.name.hashCode() ^ 1000003;
                }
                int value;
                try {
                    // This object is the only argument of the static method below; its Integer
                    // result becomes the int argument of the array computation.
                    Object[] valueArgs = {this};
                    byte valueClassSeed = (byte) (keyTable[5] - 1);
                    byte valueClassSize = (byte) valueClassSeed;
                    Object[] valueClassName = new Object[1];
                    decodeTableString(valueClassSeed, valueClassSize, (byte) (valueClassSize | 0xe), valueClassName);
                    Class<?> valueClass = Class.forName((String) valueClassName[0]);
                    byte valueMethodSeed = (byte) keyTable[5];
                    byte valueMethodIndex = (byte) -keyTable[5];
                    Object[] valueMethodName = new Object[1];
                    decodeTableString(valueMethodSeed, (byte) (valueMethodSeed - 1), valueMethodIndex,
                            valueMethodName);
                    value = (Integer) valueClass.getMethod((String) valueMethodName[0], Object.class).invoke(null,
                            valueArgs);
                } catch (Throwable e) {
                    // Reflection wraps thrown exceptions, so the cause is rethrown when present to
                    // surface the original exception.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    // The order matches the (Context, int) signature looked up below.
                    Object[] computeArgs = new Object[2];
                    computeArgs[1] = value;
                    computeArgs[0] = context;
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    int holderOffset = 116 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
                    int holderLength = View.combineMeasuredStates(0, 0) + 32;
                    float complexToFloat = TypedValue.complexToFloat(0);
                    Class holder = (Class) WorkDatabase_Impl.resolveClass(holderOffset, holderLength,
                            (char) (23950 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)));
                    byte seed = (byte) (EMPTY_BYTES[8] + 1);
                    byte offset = (byte) (EMPTY_BYTES[17] + 1);
                    checksums = (Object[]) holder.getMethod(decodeMemberName(seed, offset, (byte) (offset | 9)),
                            Context.class, int.class).invoke(null, computeArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Cache the computed values
                float complexToFloat = TypedValue.complexToFloat(0);
                Class cache = (Class) WorkDatabase_Impl.resolveClass(115
                        - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                        32 - (ViewConfiguration.getKeyRepeatDelay() >> 16),
                        (char) (23950 - (ViewConfiguration.getKeyRepeatDelay() >> 16)));
                byte[] table = EMPTY_BYTES;
                byte seed = (byte) (table[17] + 1);
                byte offset = (byte) -table[17];
                // Stores the new arrays in the same static field that the cached path reads.
                cache.getField(decodeMemberName(seed, offset, (byte) (offset - 1))).set(null, checksums);
                long currentStamp;
                try {
                    char[] stampClassChars = {};
                    int stampClassOffset = 184 - Gravity.getAbsoluteGravity(0, 0);
                    int stampClassLength = 21 - TextUtils.indexOf("", '0');
                    int stampClassRotation = ImageFormat.getBitsPerPixel(0) + 16;
                    Object[] stampClassName = new Object[1];
                    decodeChars(stampClassChars, stampClassOffset, true, stampClassLength, stampClassRotation,
                            stampClassName);
                    // The current stamp comes from the same kind of class and no-argument method
                    // lookup used in the freshness test.
                    Class<?> stampClass = Class.forName((String) stampClassName[0]);
                    char[] stampMethodChars = {};
                    int stampMethodOffset = 188 - (ViewConfiguration.getEdgeSlop() >> 16);
                    int stampMethodLength = 15 - Drawable.resolveOpacity(0, 0);
                    int stampMethodRotation = 13 - (KeyEvent.getMaxKeyCode() >> 16);
                    Object[] stampMethodName = new Object[1];
                    decodeChars(stampMethodChars, stampMethodOffset, false, stampMethodLength, stampMethodRotation,
                            stampMethodName);
                    currentStamp = ((Long) stampClass.getDeclaredMethod((String) stampMethodName[0]).invoke(null))
                            .longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                // Remember when the values were computed
                Long stamp = currentStamp;
                int stampOffset = TextUtils.getOffsetAfter("", 0) + 115;
                float maxVolume = AudioTrack.getMaxVolume();
                ((Class) WorkDatabase_Impl.resolveClass(stampOffset,
                        (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 31,
                        (char) (TextUtils.indexOf("", '0', 0) + 23951)))
                        .getField(decodeMemberName(fieldSeed, (byte) EMPTY_BYTES[6], fieldLength))
                        .set(null, stamp);
            }
            // Index 1 holds the expected value and index 0 the actual one; only element 0 of each
            // int array is compared.
            int expected = ((int[]) checksums[1])[0];
            int actual = ((int[]) checksums[0])[0];
            if (actual != expected) {
                // Builds a WorkDatabase from both values and 512 before throwing; the instance is
                // not kept.
                new WorkDatabase(actual, expected, 512);
                throw new RuntimeException(String.valueOf(actual));
            }
            return this.name.hashCode() ^ 1000003;
        } catch (Throwable th) {
            // Passes every Throwable through unchanged, so callers see the exact exception raised
            // during the check.
            throw rethrow(th);
        }
    }

    @Override
    public final String toString() {
        // A fixed prefix gives, for example, Encoding{name="abc"} for the name abc.
        StringBuilder stringBuilder = new StringBuilder("Encoding");
        stringBuilder.append("{name=\"");
        stringBuilder.append(this.name);
        stringBuilder.append("\"}");
        return stringBuilder.toString();
    }

    /**
     * Decodes length chars into out[0] in three steps: each char gets offset added and the
     * charKey-derived constant subtracted, then the array is rotated left by rotation, then it is
     * reversed if requested. For example, abcde rotated by 2 becomes cdeab, and reversing gives
     * baedc. encoded needs at least length elements, and rotation must not exceed length.
     */
    private static void decodeChars(char[] encoded, int offset, boolean reverse, int length, int rotation,
            Object[] out) {
        // Holder for the loop index, the current input char and the rotation amount.
        OutOfQuotaPolicy state = new OutOfQuotaPolicy();
        char[] decoded = new char[length];
        state.index = 0;
        while (state.index < length) {
            state.read = encoded[state.index];
            decoded[state.index] = (char) (state.read + offset);
            decoded[state.index] -= (int) (charKey ^ 0x7759113fc5dfff7cL);
            state.index++;
        }
        // Rotate the decoded characters
        if (rotation > 0) {
            state.write = rotation;
            char[] copy = new char[length];
            System.arraycopy(decoded, 0, copy, 0, length);
            // The first rotation elements move to the end, and the rest then shift to the front.
            System.arraycopy(copy, 0, decoded, length - state.write, state.write);
            System.arraycopy(copy, state.write, decoded, 0, length - state.write);
        }
        if (reverse) {
            char[] reversed = new char[length];
            state.index = 0;
            while (state.index < length) {
                reversed[state.index] = decoded[length - state.index - 1];
                state.index++;
            }
            decoded = reversed;
        }
        out[0] = new String(decoded);
    }

    /**
     * Builds 28 - sizeKey*8 bytes. The first byte is seed + 73, and each later byte adds
     * table[index] to the previous running value, with the first table read at index 34 -
     * indexKey*3. For example, sizeKey 1 gives 20 bytes.
     */
    private static String decodeMemberName(byte seed, short sizeKey, short indexKey) {
        int index = 33 - indexKey * 3;
        int size = 28 - sizeKey * 8;
        byte[] table = EMPTY_BYTES;
        int value = seed + 73;
        byte[] out = new byte[size];
        int last = size - 1;
        int pos;
        if (table == null) {
            value += last;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            index++;
            out[pos] = (byte) value;
            if (pos == last) {
                // The hibyte constructor maps each byte b to char (b & 0xff), so the name uses
                // chars 0 to 255 only.
                return new String(out, 0);
            }
            pos++;
            value = table[index] + value;
        }
    }

    /**
     * Builds sizeKey*2 + 16 bytes into out[0]. The first byte is 106 - seed, and each later byte
     * is the previous value minus table[index] plus 2, with the first table read at index indexKey
     * + 5.
     */
    private static void decodeTableString(byte seed, int sizeKey, byte indexKey, Object[] out) {
        int size = sizeKey * 2 + 16;
        byte[] table = keyTable;
        int index = indexKey + 4;
        int value = 106 - seed;
        byte[] bytes = new byte[size];
        int pos = -1;
        int last = size - 1;
        if (table == null) {
            value = value - index + 2;
            pos = -1;
        }
        while (true) {
            pos++;
            bytes[pos] = (byte) value;
            index++;
            if (pos == last) {
                out[0] = new String(bytes, 0);
                return;
            }
            value = value - table[index] + 2;
        }
    }

    /**
     * The unchecked cast to T lets checked Throwables escape without a throws clause; the
     * RuntimeException return type only lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
