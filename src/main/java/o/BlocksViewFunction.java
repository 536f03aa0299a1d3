/*
 * Gates a call to BlocksFragmentView.enableView behind a reflective consistency check whose class,
 * method and field names are mostly assembled at run time from the static byte tables by the four
 * decode helpers. invoke first reads a cached Object[] from a static field and reuses it, unless
 * no stamp is stored (-1) or a reflectively fetched long has passed the stored stamp plus 1956.
 * Otherwise it gets an application Context, asks a helper for an int, and calls a target method
 * with (context, int, 4) to get fresh data; it then writes both the data and a new stamp back to
 * static fields. It then compares the first ints of data[0] and data[1]: equal values enable the
 * view, and unequal ones pass the data to two further methods and throw. The cache lives in static
 * fields, so every instance shares it.
 */
package o;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.prirero.android.ui.views.BlocksFragmentView;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

/**
 * Kotlin no-argument function object; invoke returns whatever enableView returns for the held
 * view, and any failure escapes unchecked through rethrow.
 */
public final class BlocksViewFunction implements Function0 {
    public static final byte[] encodedStrings = {};
    public static final int shiftMaskB = 55;
    public static final int shiftMaskE = 63;
    public static final int maskValue = 128;
    public static final byte[] encodedKeys = {};

    private static byte[] encodedBytes = {};
    /**
     * The three offsets are never used directly: each use XORs one with the 64-bit constant and
     * keeps the low 32 bits, so changing one shifts every decoded start index, count or first
     * character.
     */
    private static int offsetA = 1646385939;
    private static int offsetC = 806142095;
    private static int offsetB = 642952839;

    /**
     * View passed to enableView on every path that returns normally, including the early exits for
     * an empty key table or a missing Context.
     */
    private View view;

    /**
     * Read by decodeChars in place of encodedBytes only when encodedBytes is null.
     */
    private static short[] encodedShorts;
    /**
     * Step table for decodeStringB; invoke also reads its entries 9, 25, 31 and 32 directly as
     * decode arguments.
     */
    private static byte[] stringBytes = {};

    public BlocksViewFunction(View view) {
        this.view = view;
    }

    @Override
    public final Object invoke() {
        // The check below reads its stripped key table (encodedKeys[14]) and can only throw: plain path without it.
        if (encodedKeys.length == 0) return BlocksFragmentView.enableView(view);
        try {
            Object[] checkData;
            // Two labelled blocks choose the data source: break resolved jumps straight to the
            // comparison with cached data, while break refresh leaves the inner block to rebuild
            // and store fresh data before the comparison.
            resolved:
            {
                refresh:
                {
                    // Reuse the stored data until the stored value plus 1956 has been passed
                    try {
                        // Resolves the class holding the cached stamp; the field name built from
                        // keys (k+1, -k), with k = encodedKeys[14], is the same one written at the
                        // end of the refresh path.
                        Class storeClass = (Class) ClassResolver.resolve((KeyEvent.getMaxKeyCode()
                                >> 16) + 147, 47 - View.MeasureSpec.getMode(0),
                                (char) (TextUtils.indexOf("", '0', 0) + 1));
                        byte keyFirst = (byte) (encodedKeys[14] + 1);
                        byte keySecond = (byte) -encodedKeys[14];
                        long storedValue = storeClass.getField(decodeKeyA(keyFirst, keySecond, (byte) keySecond)).getLong(null);
                        // -1 marks that no stamp has been stored yet, which forces a refresh.
                        if (storedValue == -1L) {
                            break refresh;
                        }
                        // Example: a stored 10000 gives a threshold of 11956; a fetched value of
                        // 12000 refreshes, and 11000 reuses the cache.
                        long threshold = storedValue + 1956L;
                        int startA = (ViewConfiguration.getPressedStateDuration() >> 16) - 1378687988;
                        int countA = (ViewConfiguration.getTapTimeout() >> 16) - 82;
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        int baseA = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 375287296;
                        short shiftA = (short) (ExpandableListView.getPackedPositionGroup(0L) - 8);
                        byte xorA = (byte) Color.argb(0, 0, 0, 0);
                        Object[] classNameOut = new Object[1];
                        // decodeChars writes the class name into slot 0; its arguments are built
                        // from platform getters, so the decoded name depends on what they return.
                        decodeChars(startA, countA, baseA, shiftA, xorA, classNameOut);
                        Class<?> sourceClass = Class.forName((String) classNameOut[0]);
                        int startB = (ViewConfiguration.getMaximumFlingVelocity() >> 16) - 1378687967;
                        int countB = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) - 89;
                        int baseB = (ViewConfiguration.getMinimumFlingVelocity() >> 16) - 375287291;
                        short shiftB = (short) (45 - TextUtils.indexOf("", '0', 0, 0));
                        byte xorB = (byte) (KeyEvent.getMaxKeyCode() >> 16);
                        Object[] methodNameOut = new Object[1];
                        decodeChars(startB, countB, baseB, shiftB, xorB, methodNameOut);
                        // The no-argument static method named by the second decode supplies the
                        // value to test; it must return a Long, or the cast fails and is rethrown
                        // as a RuntimeException.
                        if (threshold < ((Long) sourceClass.getDeclaredMethod((String) methodNameOut[0]).invoke(null)).longValue()) {
                            break refresh;
                        }
                    } catch (Exception e) {
                        // Any reflection failure here becomes a RuntimeException with no message
                        // or cause and aborts invoke rather than falling back to a refresh.
                        throw new RuntimeException();
                    }
                    Class storeClass = (Class) ClassResolver.resolve(147
                            - View.resolveSizeAndState(0, 0, 0), 47 - TextUtils.getCapsMode("", 0, 0),
                            (char) (-1 - android.os.Process.getGidForName("")));
                    byte keyFirst = (byte) -encodedKeys[14];
                    byte keySecond = (byte) (keyFirst - 1);
                    // Keys (-k, -k-1) name the data field that the refresh path fills at its end;
                    // a null value here fails later at the comparison with a NullPointerException.
                    checkData = (Object[]) storeClass.getField(decodeKeyA(keyFirst, keySecond, (byte) keySecond)).get(null);
                    break resolved;
                }
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                int startA = -1378687952 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1);
                int countA = View.combineMeasuredStates(0, 0) - 78;
                float complexToFloat = TypedValue.complexToFloat(0);
                int baseA = -375287295 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                short shiftA = (short) (61 - KeyEvent.normalizeMetaState(0));
                byte xorA = (byte) (ViewConfiguration.getJumpTapTimeout() >> 16);
                Object[] classNameOut = new Object[1];
                decodeChars(startA, countA, baseA, shiftA, xorA, classNameOut);
                Class<?> contextSourceClass = Class.forName((String) classNameOut[0]);
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                int startB = -1378687927 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
                int countB = -86 - (ViewConfiguration.getLongPressTimeout() >> 16);
                int baseB = -375287293 - (ViewConfiguration.getPressedStateDuration() >> 16);
                float maxVolume = AudioTrack.getMaxVolume();
                short shiftB = (short) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 27);
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                byte xorB = (byte) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
                Object[] methodNameOut = new Object[1];
                decodeChars(startB, countB, baseB, shiftB, xorB, methodNameOut);
                // A static no-argument method on the decoded class supplies the Context, which is
                // narrowed to its application context when present.
                Context context = (Context) contextSourceClass.getMethod((String) methodNameOut[0]).invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                // Without a Context no fresh data can be built, so the view is enabled without the
                // check and nothing is cached.
                if (context == null) {
                    return BlocksFragmentView.enableView(view);
                }
                int intValue;
                try {
                    Object[] selfArgs = {this};
                    byte shift = (byte) stringBytes[25];
                    byte start = (byte) shift;
                    Object[] helperNameOut = new Object[1];
                    decodeStringB(shift, start, (byte) start, helperNameOut);
                    Class<?> helperClass = Class.forName((String) helperNameOut[0]);
                    byte methodShift = (byte) stringBytes[25];
                    byte methodStart = (byte) -stringBytes[31];
                    byte methodOffset = (byte) stringBytes[9];
                    Object[] helperMethodOut = new Object[1];
                    decodeStringB(methodShift, methodStart, methodOffset, helperMethodOut);
                    // The helper receives this function object and must return an Integer, which
                    // becomes the middle argument of the target call.
                    intValue = (Integer) helperClass.getMethod((String) helperMethodOut[0], Object.class).invoke(null, selfArgs);
                } catch (Throwable e) {
                    // Reflection wraps a thrown exception in InvocationTargetException; rethrowing
                    // its cause lets the invoked method's own exception reach rethrow unwrapped.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    Object[] callArgs = new Object[3];
                    // Arguments are (context, helper int, 4), matching the parameter list built
                    // below: the decoded type, int and int.
                    callArgs[2] = 4;
                    callArgs[1] = intValue;
                    callArgs[0] = context;
                    // The class and method names come from the same encodedStrings pair (42, 35)
                    // in swapped order, so both depend on those two entries.
                    Class<?> targetClass = Class.forName(decodeKeyB((byte) encodedStrings[42], (byte) encodedStrings[35], (byte) encodedStrings[42]));
                    String targetMethodName = decodeKeyB((byte) encodedStrings[35], (byte) encodedStrings[42], (byte) encodedStrings[35]);
                    Class[] parameterTypes = new Class[3];
                    byte shift = (byte) stringBytes[9];
                    byte offset = (byte) -stringBytes[32];
                    Object[] parameterNameOut = new Object[1];
                    // Decodes the name of the first parameter type; the start argument is the
                    // shift with bits 0x24 set.
                    decodeStringB(shift, (byte) (shift | 0x24), offset, parameterNameOut);
                    parameterTypes[0] = Class.forName((String) parameterNameOut[0]);
                    parameterTypes[1] = int.class;
                    parameterTypes[2] = int.class;
                    // The returned Object[] is the check data; its slots 0 and 1 must hold int
                    // arrays for the comparison below.
                    checkData = (Object[]) targetClass.getMethod(targetMethodName, parameterTypes).invoke(null, callArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                Class dataStoreClass = (Class) ClassResolver.resolve(View.resolveSize(0, 0) + 147,
                        47 - ExpandableListView.getPackedPositionGroup(0L), (char) Color.argb(0, 0, 0, 0));
                byte dataKeyFirst = (byte) -encodedKeys[14];
                byte dataKeySecond = (byte) (dataKeyFirst - 1);
                // The data is cached before the new stamp is computed, so if the stamp lookup
                // throws, the data field is updated while the stamp field keeps its old value.
                dataStoreClass.getField(decodeKeyA(dataKeyFirst, dataKeySecond, (byte) dataKeySecond)).set(null, checkData);
                long longValue;
                try {
                    float minVolume = AudioTrack.getMinVolume();
                    int startC = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) - 1378687988;
                    int countC = TextUtils.lastIndexOf("", '0', 0) - 81;
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    int baseC = (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) - 375287295;
                    short shiftC = (short) ((android.os.Process.myTid() >> 22) - 8);
                    byte xorC = (byte) TextUtils.getTrimmedLength("");
                    Object[] valueClassOut = new Object[1];
                    decodeChars(startC, countC, baseC, shiftC, xorC, valueClassOut);
                    Class<?> valueClass = Class.forName((String) valueClassOut[0]);
                    int startD = TextUtils.indexOf("", '0', 0) - 1378687966;
                    int countD = -89 - (android.os.Process.myTid() >> 22);
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    int baseD = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 375287292;
                    short shiftD = (short) (45 - android.os.Process.getGidForName(""));
                    byte xorD = (byte) Color.blue(0);
                    Object[] valueMethodOut = new Object[1];
                    decodeChars(startD, countD, baseD, shiftD, xorD, valueMethodOut);
                    // The same kind of no-argument Long method as in the reuse test; its result
                    // becomes the new stamp.
                    longValue = ((Long) valueClass.getDeclaredMethod((String) valueMethodOut[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long storedLong = longValue;
                Class valueStoreClass = (Class) ClassResolver.resolve(147 - Color.argb(0, 0, 0, 0),
                        (android.os.Process.myTid() >> 22) + 47, (char) Drawable.resolveOpacity(0, 0));
                byte[] keys = encodedKeys;
                byte valueKeyFirst = (byte) (keys[14] + 1);
                byte valueKeySecond = (byte) -keys[14];
                // Writes the stamp to the field read at the start, so later calls reuse this data
                // until the fetched value passes the stamp plus 1956.
                valueStoreClass.getField(decodeKeyA(valueKeyFirst, valueKeySecond, (byte) valueKeySecond)).set(null, storedLong);
            }
            // Only the first element of each array is compared; an empty array or a slot that is
            // not an int[] throws, and the exception is rethrown unchanged.
            int expected = ((int[]) checkData[1])[0];
            int actual = ((int[]) checkData[0])[0];
            // On a mismatch, the same data array goes to two static methods that each take
            // Object[] as their one parameter, and then a RuntimeException carrying the actual
            // value is thrown.
            if (actual != expected) {
                List list = new ArrayList<>();
                Object firstResult;
                try {
                    Object[] dataArgs = {checkData};
                    int classStart = 1373 - ImageFormat.getBitsPerPixel(0);
                    int classCount = 21 - (ViewConfiguration.getLongPressTimeout() >> 16);
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    // This method name is a literal in source, unlike the decoded ones; the class
                    // comes from ClassResolver with computed arguments.
                    firstResult = ((Class) ClassResolver.resolve(classStart, classCount,
                            (char) (1 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1))))
                            .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, dataArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                list.add(firstResult);
                Object secondResult;
                try {
                    Object[] dataArgs = {checkData};
                    int classStart = TextUtils.indexOf("", '0', 0, 0) + 1375;
                    float length = PointF.length(0.0F, 0.0F);
                    secondResult = ((Class) ClassResolver.resolve(classStart,
                            (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 21,
                            (char) ExpandableListView.getPackedPositionType(0L)))
                            .getMethod("AudioAttributesCompatParcelizer", Object[].class).invoke(null, dataArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                list.add(secondResult);
                throw new RuntimeException(String.valueOf(actual));
            }
            // Reached only when the two values are equal, whether the data was cached or freshly
            // built.
            return BlocksFragmentView.enableView(view);
        }
        catch (Throwable t) {
            // Checked exceptions from reflection or the invoked methods pass through unchanged
            // instead of being wrapped.
            throw rethrow(t);
        }
    }

    /**
     * The generic cast is erased at run time, so any Throwable, checked or not, is thrown as is;
     * the RuntimeException return type only lets callers write throw rethrow(t) so the compiler
     * sees the path end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Builds a string into outputArray[0]. The count is the second argument plus the unmasked
     * offsetC, and the first char is the third argument plus the unmasked offsetB. Each later char
     * adds ((tableByte + shiftValue) as byte) XOR xorValue to the char before it, walking the
     * table backwards. The walk starts from an index derived from the first argument and offsetA.
     * A count of zero or less leaves an empty string.
     */
    private static void decodeChars(final int decodeActionRemainingA, final int decodeActionRemainingB, final int decodeActionRemainingC, final short shiftValue, final byte xorValue, final Object[] outputArray) {
        DecodeState decodeState = new DecodeState();
        StringBuilder sb = new StringBuilder();
        int decodedCharCount = decodeActionRemainingB + (int) (offsetC ^ 0x722ceadc300cc0e7L);
        int countFromTable;
        if (decodedCharCount == -1) {
            countFromTable = 1;
        } else {
            countFromTable = 0;
        }
        // A count of -1 means the count itself is read from the table
        if (countFromTable != 0) {
            byte[] decodedBytes = encodedBytes;
            if (decodedBytes != null) {
                int length = decodedBytes.length;
                byte[] copy = new byte[length];
                for (int index = 0; index < length; index++) {
                    copy[index] = (byte) (int) (decodedBytes[index] ^ 0x722ceadc300cc0e7L);
                }
                decodedBytes = copy;
            }
            if (decodedBytes != null) {
                // A count read from the table is cast to byte, so it ranges from -128 to 127, and
                // a negative result yields an empty string.
                decodedCharCount = (byte) ((byte) (int) (encodedBytes[decodeActionRemainingA
                        + (int) (offsetA ^ 0x722ceadc300cc0e7L)] ^ 0x722ceadc300cc0e7L)
                        + (int) (offsetC ^ 0x722ceadc300cc0e7L));
            } else {
                decodedCharCount = (short) ((short) (int) (encodedShorts[decodeActionRemainingA
                        + (int) (offsetA ^ 0x722ceadc300cc0e7L)] ^ 0x722ceadc300cc0e7L)
                        + (int) (offsetC ^ 0x722ceadc300cc0e7L));
            }
        }
        if (decodedCharCount > 0) {
            // The start points at the last byte of the run because reads below post-decrement;
            // countFromTable skips the count byte itself. Example: with a table count of 4 stored
            // at index s, the reads are s+3, s+2 and s+1.
            decodeState.position = decodeActionRemainingA + decodedCharCount - 2
                    + (int) (offsetA ^ 0x722ceadc300cc0e7L) + countFromTable;
            decodeState.current = (char) (decodeActionRemainingC + (int) (offsetB ^ 0x722ceadc300cc0e7L));
            sb.append(decodeState.current);
            decodeState.previous = decodeState.current;
            byte[] decodedBytes = encodedBytes;
            if (decodedBytes != null) {
                int length = decodedBytes.length;
                byte[] copy = new byte[length];
                for (int index = 0; index < length; index++) {
                    copy[index] = (byte) (int) (decodedBytes[index] ^ 0x722ceadc300cc0e7L);
                }
                decodedBytes = copy;
            }
            boolean useByteDecodeBytes = decodedBytes != null;
            decodeState.count = 1;
            while (decodeState.count < decodedCharCount) {
                if (useByteDecodeBytes) {
                    byte decodedByte = (byte) (int) (encodedBytes[decodeState.position--]
                            ^ 0x722ceadc300cc0e7L);
                    // Example: previous 'a' (97), table byte 5, shift 2 and xor 0 give 97 + 7 =
                    // 104.
                    decodeState.current = (char) (decodeState.previous + ((byte) (decodedByte + shiftValue) ^ xorValue));
                } else {
                    short decodedShort = (short) (int) (encodedShorts[decodeState.position--]
                            ^ 0x722ceadc300cc0e7L);
                    decodeState.current = (char) (decodeState.previous + ((short) (decodedShort + shiftValue) ^ xorValue));
                }
                sb.append(decodeState.current);
                decodeState.previous = decodeState.current;
                decodeState.count++;
            }
        }
        outputArray[0] = sb.toString();
    }

    /**
     * Fills outputArray[0] with shiftValue*7+16 chars. The first is 106 - outputArrayIndex, and
     * each next one is the previous value minus source[i] minus 4, with i starting one past 40 -
     * decodeActionRemaining. Example: shiftValue 1 gives 23 chars.
     */
    private static void decodeStringB(final short shiftValue, final int decodeActionRemaining, final int outputArrayIndex, final Object[] outputArray) {
        final int nameLength = shiftValue * 7 + 16;
        int stringBytesOffset = 106 - outputArrayIndex;
        final byte[] source = stringBytes;
        int stringBytesIndex = 40 - decodeActionRemaining;
        final byte[] nameBytes = new byte[nameLength];
        int nameByteIndex;

        if (source == null) {
            nameByteIndex = 0;
            stringBytesOffset = stringBytesOffset - nameLength - 4;
        } else {
            nameByteIndex = 0;
        }

        while (true) {
            int nextIndex = nameByteIndex + 1;
            nameBytes[nameByteIndex] = (byte) stringBytesOffset;

            if (nextIndex == nameLength) {
                // The hibyte constructor with 0 maps each byte to the char of its unsigned value,
                // 0 to 255.
                outputArray[0] = new String(nameBytes, 0);
                return;
            }

            stringBytesIndex++;
            byte step = source[stringBytesIndex];
            nameByteIndex = nextIndex;
            stringBytesOffset = stringBytesOffset - step - 4;
        }
    }

    /**
     * Builds a name of lengthMask*8+20 chars. The first value is lengthDelta*9+73, and each next
     * value adds encodedKeys[keyIndex], with keyIndex starting at xorValue*27+4. Example:
     * lengthMask 1 and lengthDelta 0 start at 73 and give 28 chars; only the low byte of each
     * value is kept.
     */
    private static String decodeKeyA(byte xorValue, short lengthDelta, byte lengthMask) {
        int value = lengthDelta * 9 + 73;
        final byte[] keys = encodedKeys;
        final int keyLength = lengthMask * 8 + 20;
        int keyIndex = xorValue * 27 + 4;
        final byte[] nameBytes = new byte[keyLength];
        final int lastIndex = keyLength - 1;
        int nameByteIndex;
        if (keys == null) {
            int nextKeyIndex = keyIndex;
            nextKeyIndex++;
            nameByteIndex = 0;
            value = keyIndex + value;
            keyIndex = nextKeyIndex;
        } else {
            nameByteIndex = 0;
        }
        while (true) {
            nameBytes[nameByteIndex] = (byte) value;
            int nextIndex = nameByteIndex + 1;
            if (nameByteIndex == lastIndex) {
                return new String(nameBytes, 0);
            }
            // The end check comes before this read, so a name of n chars reads n-1 table entries.
            byte step = keys[keyIndex];
            keyIndex++;
            nameByteIndex = nextIndex;
            value += step;
        }
    }

    /**
     * Builds a name of lengthMask*16+15 chars. The first value is 111 - xorValue*46, and each next
     * value adds encodedStrings[keyIndex] + 2. keyIndex is pre-incremented from 17 -
     * lengthDelta*14, so the first step read sits at 18 - lengthDelta*14.
     */
    private static String decodeKeyB(byte xorValue, short lengthDelta, int lengthMask) {
        int keyIndex = 17 - lengthDelta * 14;
        final int nameLength = lengthMask * 16 + 15;
        final byte[] keys = encodedStrings;
        int keyLength = 111 - xorValue * 46;
        final byte[] nameBytes = new byte[nameLength];
        final int lastIndex = nameLength - 1;
        int nameByteIndex;

        if (keys == null) {
            keyLength = keyIndex + keyLength + 2;
            nameByteIndex = 0;
        } else {
            nameByteIndex = 0;
        }

        while (true) {
            // Incremented before the end check, so keyIndex already points at the entry for the
            // next char when its step is added.
            keyIndex++;
            nameBytes[nameByteIndex] = (byte) keyLength;
            int nextIndex = nameByteIndex + 1;
            if (nameByteIndex == lastIndex) {
                return new String(nameBytes, 0);
            }
            keyLength = keyLength + keys[keyIndex] + 2;
            nameByteIndex = nextIndex;
        }
    }
}
