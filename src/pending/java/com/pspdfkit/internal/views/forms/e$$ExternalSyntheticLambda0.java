/*
 * Implements a Task whose run method loads a cached Object[] of results from a static field, or
 * rebuilds it and stores it again together with a fresh timestamp. The cache is rebuilt when the
 * stored time is -1 or when the current clock reading is more than 1890 past it. Rebuilding gets
 * an application Context through a reflective static getter, computes an int from this task, and
 * passes both plus 4 to a reflective three-argument method. Afterwards the first ints of
 * results[0] and results[1] are compared: if they are equal, the captured e is handed to e's
 * synthetic method; if not, a RuntimeException carrying the first value is thrown. The decode
 * helpers produce every class, method and field name that these reflective calls use.
 */
package com.pspdfkit.internal.views.forms;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.List;

import shared.ClassResolver;
import shared.DecodeState;
import shared.Task;

public final class e$$ExternalSyntheticLambda0 implements Task {
    /**
     * Read only by decodeString when byteTable is null; each entry is XOR-ed with the shared
     * 64-bit constant and narrowed to short before use.
     */
    private static short[] shortTable;
    public static final byte[] nameData = {};
    /**
     * Seeds like this one are not read by the shown methods; the decoders receive their seeds as
     * arguments.
     */
    public static final int nameDataSeed;
    /**
     * Source bytes for decodeFieldName, which also reads its entries 14 and 31 to derive the
     * arguments for the timestamp and results field names.
     */
    public static final byte[] fieldNameData;
    public static final int fieldNameDataSeed;
    /**
     * Source bytes for decodeReflectionName; entries 7, 25, 31 and 32 are also read as sizes,
     * start points and seeds for the names used in the rebuild path.
     */
    private static byte[] reflectionNameData;
    public static final int reflectionNameDataSeed;
    /**
     * Every key below is XOR-ed with the same 64-bit constant and then cast to int, which keeps
     * only the low 32 bits, before it takes part in any index or char arithmetic.
     */
    private static int tableOffsetKey;
    private static int charOffsetKey;
    private static byte[] byteTable;
    private static int lengthKey;
    /**
     * The captured e instance; it is passed to e's synthetic method when the context is missing or
     * the check passes.
     */
    public final e f$0;

    static {
        nameDataSeed = 133;
        fieldNameData = new byte[]{};
        fieldNameDataSeed = 12;
        reflectionNameData = new byte[]{};
        reflectionNameDataSeed = 169;
        tableOffsetKey = 341538211;
        charOffsetKey = -71716587;
        byteTable = new byte[]{};
        lengthKey = 806142174;
    }

    // Builds a string from the encoded tables; each char is derived from the previous one.
    private static void decodeString(int offset, int lengthSeed, int firstChar, short delta, byte mask, Object[] out) {
        DecodeState state = new DecodeState();
        StringBuilder builder = new StringBuilder();
        // The requested length is shifted by the decoded lengthKey; if the sum is exactly -1, the
        // real length is read from a table entry instead.
        int length = lengthSeed + (int) (lengthKey ^ 0x722ceadc300cc0e7L);
        int lengthFromTable;
        if (length == -1) {
            lengthFromTable = 1;
        } else {
            lengthFromTable = 0;
        }
        if (lengthFromTable != 0) {
            // The XOR-decoded copy is only used to test whether byteTable exists; the later read
            // XORs the single entry inline against the original array.
            byte[] table = e$$ExternalSyntheticLambda0.byteTable;
            if (table != null) {
                int tableLength = table.length;
                byte[] decoded = new byte[tableLength];
                for (int j = 0; j < tableLength; j++) {
                    decoded[j] = (byte) (int) (table[j] ^ 0x722ceadc300cc0e7L);
                }
                table = decoded;
            }
            if (table != null) {
                length = (byte) ((byte) (int) (e$$ExternalSyntheticLambda0.byteTable[offset + (int) (tableOffsetKey ^ 0x722ceadc300cc0e7L)]
                        ^ 0x722ceadc300cc0e7L) + (int) (lengthKey ^ 0x722ceadc300cc0e7L));
            } else {
                length = (short) ((short) (int) (shortTable[offset
                        + (int) (tableOffsetKey ^ 0x722ceadc300cc0e7L)] ^ 0x722ceadc300cc0e7L)
                        + (int) (lengthKey ^ 0x722ceadc300cc0e7L));
            }
        }
        // A length of zero or less skips the loop and yields an empty string in out[0].
        if (length > 0) {
            // The start index points at the far end of the encoded run, and the loop decrements it
            // on each read, so the table is consumed backwards; it moves one slot further when the
            // length came from the table.
            state.index = offset + length - 2 + (int) (tableOffsetKey ^ 0x722ceadc300cc0e7L) + lengthFromTable;
            // The first char comes from firstChar plus the decoded charOffsetKey and not from the
            // table, which is why the loop counter starts at 1.
            state.current = (char) (firstChar + (int) (charOffsetKey ^ 0x722ceadc300cc0e7L));
            builder.append(state.current);
            state.previous = state.current;
            byte[] table = e$$ExternalSyntheticLambda0.byteTable;
            if (table != null) {
                int tableLength = table.length;
                byte[] decoded = new byte[tableLength];
                for (int j = 0; j < tableLength; j++) {
                    decoded[j] = (byte) (int) (table[j] ^ 0x722ceadc300cc0e7L);
                }
                table = decoded;
            }
            // The choice between byte and short table is made once here, from whether byteTable is
            // non-null, and then holds for every char.
            int useByteTable = table != null ? 1 : 0;
            state.count = 1;
            while (state.count < length) {
                if (useByteTable != 0) {
                    byte encoded = (byte) (int) (e$$ExternalSyntheticLambda0.byteTable[state.index--]
                            ^ 0x722ceadc300cc0e7L);
                    // Each char is the previous char plus (entry + delta) XOR mask; the char cast
                    // wraps the sum to 16 bits.
                    state.current = (char) (state.previous + ((byte) (encoded + delta) ^ mask));
                } else {
                    short encoded = (short) (int) (shortTable[state.index--]
                            ^ 0x722ceadc300cc0e7L);
                    state.current = (char) (state.previous + ((short) (encoded + delta) ^ mask));
                }
                builder.append(state.current);
                state.previous = state.current;
                state.count++;
            }
        }
        out[0] = builder.toString();
    }

    /**
     * Builds size = sizeSeed*8+20 bytes, starting from value = seed*9+73 and subtracting
     * data[start+5], data[start+6] and so on for each further byte; seed 2 with sizeSeed 0 gives
     * 20 bytes whose first is 91. new String(bytes, 0) uses each byte's unsigned value as a char.
     */
    private static String decodeFieldName(int seed, short sizeSeed, int start) {
        int position = start + 4;
        int value = seed * 9 + 73;
        byte[] data = fieldNameData;
        int size = sizeSeed * 8 + 20;
        byte[] result = new byte[size];
        int index = -1;
        int last = size - 1;
        if (data == null) {
            index = -1;
            value = -last + position;
        }
        while (true) {
            index++;
            result[index] = (byte) value;
            position++;
            if (index == last) {
                return new String(result, 0);
            }
            value = -data[position] + value;
        }
    }

    /**
     * Builds 95-sizeSeed*67 bytes from value = seed*17+82, adding data[position]-7 after each
     * byte, with position starting at 31-start*27; sizeSeed 1 gives 28 bytes and start 1 begins at
     * index 4.
     */
    private static String decodeName(short sizeSeed, int seed, byte start) {
        int position = 31 - start * 27;
        int value = seed * 17 + 82;
        int size = 95 - sizeSeed * 67;
        byte[] data = nameData;
        byte[] result = new byte[size];
        int last = size - 1;
        int index;
        if (data == null) {
            value = value + position - 7;
            position++;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            result[index] = (byte) value;
            if (index == last) {
                return new String(result, 0);
            }
            index++;
            value = value + data[position] - 7;
            position++;
        }
    }

    /**
     * Only stores the target; all the work happens in run.
     */
    public e$$ExternalSyntheticLambda0(e target) {
        f$0 = target;
    }

    /**
     * Writes a string of sizeSeed*7+16 bytes to out[0], starting from value 106-seed and adding
     * data[position]-4 for each next byte, with position starting at 41-start; sizeSeed 2 gives 30
     * bytes.
     */
    private static void decodeReflectionName(int sizeSeed, int start, int seed, Object[] out) {
        byte[] data = reflectionNameData;
        int size = sizeSeed * 7 + 16;
        int first = 41 - start;
        int value = 106 - seed;
        byte[] result = new byte[size];
        int last = size - 1;
        int index;
        int position;
        if (data == null) {
            position = first + 1;
            index = 0;
            value = first + last - 4;
        } else {
            index = 0;
            position = first;
        }
        while (true) {
            result[index] = (byte) value;
            if (index == last) {
                out[0] = new String(result, 0);
                return;
            }
            byte step = data[position];
            index++;
            position++;
            value = value + step - 4;
        }
    }

    @Override
    public final void run() {
        try {
            Object[] results;
            loaded: {
                refresh: {
                    // Reuse the stored results unless none exist yet or they are too old.
                    try {
                        // The first two ClassResolver arguments are constants offset by library
                        // calls on empty or zero inputs; the third is the sign of a packed list
                        // position turned into a char.
                        int classId = 147 - View.combineMeasuredStates(0, 0);
                        int classGroup = 47 - KeyEvent.keyCodeFromString("");
                        long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                        Class holderClass = (Class) ClassResolver.resolveClass(classId, classGroup,
                                (char) (-1 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1)));
                        // The same byte serves as seed, size seed and negated start, so this name
                        // is fixed by a single table entry; the store near the end of the rebuild
                        // repeats these arguments, so the write and this read use the same name.
                        byte seed = (byte) fieldNameData[14];
                        byte sizeSeed = (byte) seed;
                        // A static long is read; -1 sends control to the rebuild block.
                        long cachedTime = holderClass.getField(decodeFieldName(seed, sizeSeed, (byte) -sizeSeed)).getLong(null);
                        if (cachedTime == -1L) {
                            break refresh;
                        }
                        // The stored time plus 1890 is the deadline; a clock value beyond it also
                        // forces a rebuild.
                        long expiry = cachedTime + 1890L;
                        int classOffset = -609727812 - TextUtils.getOffsetAfter("", 0);
                        int classLength = (ViewConfiguration.getScrollBarSize() >> 8) - 35;
                        int classChar = Color.red(0) + 877301359;
                        short classDelta = (short) View.MeasureSpec.makeMeasureSpec(0, 0);
                        byte classMask = (byte) (Color.green(0) + 17);
                        Object[] clockClassName = new Object[1];
                        decodeString(classOffset, classLength, classChar, classDelta, classMask, clockClassName);
                        Class<?> clockClass = Class.forName((String) clockClassName[0]);
                        int methodOffset = TextUtils.indexOf("", "", 0, 0) - 609727791;
                        long secondPackedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                        int methodLength = -43 - (secondPackedPosition < 0L ? -1 : secondPackedPosition == 0L ? 0 : 1);
                        int methodChar = 877301362 - android.os.Process.getGidForName("");
                        short methodDelta = (short) (ViewConfiguration.getScrollBarSize() >> 8);
                        byte methodMask = (byte) (-25 - (ViewConfiguration.getScrollBarFadeDuration() >> 16));
                        Object[] clockMethodName = new Object[1];
                        decodeString(methodOffset, methodLength, methodChar, methodDelta, methodMask, clockMethodName);
                        // The clock method is a static no-argument method found by its decoded
                        // name; its Long result is unboxed for the comparison.
                        if (expiry < ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null)).longValue()) {
                            break refresh;
                        }
                    } catch (Exception error) {
                        // Any reflection failure here is replaced by a RuntimeException that has
                        // no message or cause.
                        throw new RuntimeException();
                    }
                    // Reached only when the timestamp is present and still fresh; the cached array
                    // is taken as is and the comparison below runs without a rebuild.
                    Class holderClass = (Class) ClassResolver.resolveClass(AndroidCharacter.getMirror('0')
                            + 99, TextUtils.indexOf("", '0', 0) + 48, (char) TextUtils.getCapsMode("", 0, 0));
                    byte[] data = fieldNameData;
                    byte seed = (byte) (data[14] - 1);
                    // Seed data[14]-1 and start -data[31] select the results field; the rebuild
                    // path writes the same field with the same arguments.
                    results = (Object[]) holderClass.getField(decodeFieldName(seed, (byte) seed, (byte) -data[31])).get(null);
                    break loaded;
                }
                double quartSecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                int ownerOffset = -609727777
                        - (quartSecDegrees > 0.0 ? 1 : quartSecDegrees == 0.0 ? 0 : -1);
                int ownerLength = -31 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                int ownerChar = (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 877301360;
                short ownerDelta = (short) Color.alpha(0);
                byte ownerMask = (byte) ((ViewConfiguration.getFadingEdgeLength() >> 16) - 31);
                Object[] contextOwnerName = new Object[1];
                decodeString(ownerOffset, ownerLength, ownerChar, ownerDelta, ownerMask, contextOwnerName);
                Class<?> contextOwnerClass = Class.forName((String) contextOwnerName[0]);
                int getterOffset = -609727752 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                int getterLength = -40 - TextUtils.lastIndexOf("", '0', 0);
                long uptimeMillis = SystemClock.uptimeMillis();
                int getterChar = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 877301360;
                double secondQuartSecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                short getterDelta = (short) (secondQuartSecDegrees > 0.0 ? 1
                        : secondQuartSecDegrees == 0.0 ? 0 : -1);
                float complexToFloat = TypedValue.complexToFloat(0);
                byte getterMask = (byte) (-55 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1));
                Object[] contextGetterName = new Object[1];
                decodeString(getterOffset, getterLength, getterChar, getterDelta, getterMask, contextGetterName);
                // The getter is invoked as a static method with no arguments; a non-null result is
                // swapped for its application context.
                Context context = (Context) contextOwnerClass.getMethod((String) contextGetterName[0]).invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                if (context == null) {
                    // Without a context nothing is rebuilt or compared: e's synthetic method runs
                    // and run returns at once.
                    e.$r8$lambda$sH0_FbdxaGfR_lLiFBocz1EU_zQ(f$0);
                    return;
                }
                int intValue;
                try {
                    // This task instance is the only argument to the static method that yields the
                    // int passed on to the reader.
                    Object[] args = {this};
                    byte size = (byte) reflectionNameData[25];
                    byte start = (byte) size;
                    Object[] valueClassName = new Object[1];
                    decodeReflectionName(size, start, (byte) start, valueClassName);
                    Class<?> valueClass = Class.forName((String) valueClassName[0]);
                    byte methodSize = (byte) reflectionNameData[25];
                    byte methodStart = (byte) reflectionNameData[31];
                    byte methodSeed = (byte) reflectionNameData[7];
                    Object[] valueMethodName = new Object[1];
                    decodeReflectionName(methodSize, methodStart, methodSeed, valueMethodName);
                    intValue = (Integer) valueClass.getMethod((String) valueMethodName[0], Object.class).invoke(null, args);
                } catch (Throwable error) {
                    // Reflective calls wrap the target's exception in an
                    // InvocationTargetException, so the cause is rethrown when present, otherwise
                    // the original throwable.
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
                try {
                    // The argument order must match the parameter types built below: the context,
                    // the computed int, and the constant 4.
                    Object[] args = new Object[3];
                    args[2] = 4;
                    args[1] = intValue;
                    args[0] = context;
                    Class<?> readerClass = Class.forName(decodeName((byte) nameData[39], (byte) nameData[46], (byte) nameData[39]));
                    String readerMethodName = decodeName((byte) nameData[46], (byte) nameData[39], (byte) nameData[46]);
                    Class[] parameterTypes = new Class[3];
                    byte size = (byte) reflectionNameData[7];
                    byte seed = (byte) reflectionNameData[32];
                    Object[] contextClassName = new Object[1];
                    // The first parameter type is a class found by name, built with start
                    // size|0x24 from entry 7; a name that doesn't resolve throws
                    // ClassNotFoundException here.
                    decodeReflectionName(size, (byte) (size | 0x24), seed, contextClassName);
                    parameterTypes[0] = Class.forName((String) contextClassName[0]);
                    parameterTypes[1] = int.class;
                    parameterTypes[2] = int.class;
                    // The reader's result is cast to Object[]; the comparison later expects its
                    // first two entries to be int arrays.
                    results = (Object[]) readerClass.getMethod(readerMethodName, parameterTypes).invoke(null, args);
                } catch (Throwable error) {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
                Class storeClass = (Class) ClassResolver.resolveClass(TextUtils.getOffsetAfter("", 0)
                        + 147, Color.red(0) + 47, (char) TextUtils.indexOf("", "", 0, 0));
                byte[] data = fieldNameData;
                byte fieldSeed = (byte) (data[14] - 1);
                // The new results are written before the timestamp, so a failure while reading the
                // clock leaves fresh results next to the old time.
                storeClass.getField(decodeFieldName(fieldSeed, (byte) fieldSeed, (byte) -data[31])).set(null, results);
                long longValue;
                try {
                    // The clock is looked up by name and read again, the same way as in the
                    // freshness check, but with argument values computed from different library
                    // calls.
                    int classOffset = -609727812 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                    long clockUptime = SystemClock.uptimeMillis();
                    int classLength = -34 - (clockUptime < 0L ? -1 : clockUptime == 0L ? 0 : 1);
                    int classChar = 877301359 - (ViewConfiguration.getTouchSlop() >> 8);
                    short classDelta = (short) (-1 - TextUtils.lastIndexOf("", '0', 0, 0));
                    byte classMask = (byte) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 17);
                    Object[] clockClassOut;
                    Object[] clockClassName = clockClassOut = new Object[1];
                    decodeString(classOffset, classLength, classChar, classDelta, classMask, clockClassOut);
                    Class<?> clockClass = Class.forName((String) clockClassName[0]);
                    int methodOffset = (ViewConfiguration.getKeyRepeatDelay() >> 16) - 609727791;
                    int methodLength = Color.alpha(0) - 42;
                    int methodChar = View.MeasureSpec.makeMeasureSpec(0, 0) + 877301363;
                    short methodDelta = (short) (TextUtils.lastIndexOf("", '0', 0) + 1);
                    byte methodMask = (byte) (TextUtils.lastIndexOf("", '0', 0) - 24);
                    Object[] clockMethodOut;
                    Object[] clockMethodName = clockMethodOut = new Object[1];
                    decodeString(methodOffset, methodLength, methodChar, methodDelta, methodMask, clockMethodOut);
                    longValue = ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null)).longValue();
                } catch (Exception error) {
                    throw new RuntimeException();
                }
                Long now = longValue;
                // The timestamp is stored through the same field-name arguments used for the
                // freshness read, so the next run compares against this value.
                Class timeClass = (Class) ClassResolver.resolveClass(146
                        - ExpandableListView.getPackedPositionChild(0L), 47 - TextUtils.getCapsMode("", 0, 0),
                        (char) Color.red(0));
                byte timeSeed = (byte) fieldNameData[14];
                byte timeSizeSeed = (byte) timeSeed;
                timeClass.getField(decodeFieldName(timeSeed, timeSizeSeed, (byte) -timeSizeSeed)).set(null, now);
            }
            // Both entries must be int arrays of at least one element; any other shape throws a
            // ClassCastException or index error, which the outer catch passes on.
            int expected = ((int[]) results[1])[0];
            int actual = ((int[]) results[0])[0];
            // On mismatch two static methods resolved through ClassResolver each receive the whole
            // results array before the exception is thrown; an exception from either call replaces
            // the mismatch exception.
            if (actual != expected) {
                List list = new ArrayList<>();
                Object first;
                try {
                    Object[] args = {results};
                    int resolverId = ExpandableListView.getPackedPositionChild(0L) + 1375;
                    int resolverGroup = 21 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    first = ((Class) ClassResolver.resolveClass(resolverId, resolverGroup,
                            (char) (1 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1))))
                            .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, args);
                } catch (Throwable error) {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
                list.add(first);
                Object second;
                try {
                    Object[] args = {results};
                    double quartSecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    second = ((Class) ClassResolver.resolveClass(1374
                            - (quartSecDegrees > 0.0 ? 1 : quartSecDegrees == 0.0 ? 0 : -1),
                            22 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1),
                            (char) Color.green(0))).getMethod("AudioAttributesCompatParcelizer", Object[].class)
                            .invoke(null, args);
                } catch (Throwable error) {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
                list.add(second);
                // The message is the decimal form of the first int of results[0].
                throw new RuntimeException(String.valueOf(actual));
            }
            // Reached on a match, whether the results came from the cache or from a fresh rebuild.
            e.$r8$lambda$sH0_FbdxaGfR_lLiFBocz1EU_zQ(f$0);
        } catch (Throwable throwable) {
            // Every throwable, including the checked ones the reflection blocks rethrow, leaves
            // run through sneakyThrow, so run needs no throws clause.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the compiler allows a checked
        // throwable through; the method never returns, and its return type only lets the caller
        // write throw.
        throw (T) thrown;
    }
}
