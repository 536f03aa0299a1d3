/*
 * Holds one 16-bit integer as a JSON numeric node and widens it on demand to int, long, float,
 * double, BigDecimal or BigInteger, writing it straight to the generator when serialized. Before
 * comparing values, equals runs a check over a two-slot state array kept in a static field of a
 * reflectively looked-up class. That array is reused while a stored timestamp is within 1890 units
 * of a reflectively read clock; otherwise it is rebuilt from the application Context and stored
 * with a fresh timestamp. When the first ints of the two slots differ, two report methods are
 * called and a RuntimeException is thrown. The private decoders build the class, method and field
 * names those reflective calls use from the static tables and char input.
 */
package com.fasterxml.jackson.databind.node;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.io.NumberOutput;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import internal.ClassTable;
import internal.DecodeState;

/**
 * Numeric node that contains simple 16-bit integer values.
 */
public class ShortNode
    extends NumericNode
{
    /**
     * Immutable payload that every accessor below reads; it is set once in the constructor.
     */
    protected final short _value;

    public ShortNode(short v) { _value = v; }

    /**
     * Creates a new instance on each call, so two results for the same value are equal but not
     * identical.
     */
    public static ShortNode valueOf(short i) { return new ShortNode(i); }

    @Override
    public JsonToken asToken() { return JsonToken.VALUE_NUMBER_INT; }

    /**
     * Reports INT because the parser's number types have no 16-bit kind, so callers see the value
     * as an ordinary int.
     */
    @Override
    public JsonParser.NumberType numberType() { return JsonParser.NumberType.INT; }

    @Override public boolean isShort() { return true; }
    @Override public boolean isIntegralNumber() { return true; }

    /**
     * Boxes to Short, so callers that check the Number's runtime type can tell this node apart
     * from an int node.
     */
    @Override
    public Number numberValue() { return Short.valueOf(_value); }

    @Override
    public short shortValue() { return _value; }

    /**
     * Widening from short is lossless for int, long, float and double, so these accessors never
     * round or truncate.
     */
    @Override
    public int intValue() { return _value; }

    @Override
    public long longValue() { return _value; }

    @Override
    public float floatValue() { return _value; }

    @Override
    public double doubleValue() { return _value; }

    /**
     * Goes through the long overload, giving a scale-zero decimal, e.g. 42 becomes 42 with no
     * fraction digits.
     */
    @Override
    public BigDecimal decimalValue() { return BigDecimal.valueOf(_value); }

    @Override
    public BigInteger bigIntegerValue() { return BigInteger.valueOf(_value); }

    @Override
    public String asText() {
        return NumberOutput.toString(_value);
    }

    /**
     * Ignores the default because a number always has an answer: zero is false and any other
     * value, e.g. -1, is true.
     */
    @Override
    public boolean asBoolean(boolean defaultValue) { return (_value != 0); }

    /**
     * Every short lies inside the int and long ranges, so both conversions are always possible.
     */
    @Override
    public boolean canConvertToInt() { return true; }

    @Override
    public boolean canConvertToLong() { return true; }

    @Override
    public final void serialize(JsonGenerator jg, SerializerProvider provider) throws IOException
    {
        jg.writeNumber(_value);
    }

    @Override
    public boolean equals(Object o)
    {
        // Wrapping the whole body lets any Throwable, including checked ones from reflection,
        // leave through sneakyThrow even though equals declares none.
        try {
            // Loads (or refreshes) the shared state pair and throws when its two values disagree
            check: {
                Object[] state;
                // The labeled blocks steer control: break cached goes to the rebuild path, break
                // load skips the rebuild and goes to the comparison, and break check skips the
                // comparison and goes to the plain equality test.
                load: {
                    cached: {
                        try {
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            // Adds the sign of the uptime reading to 146, so any positive uptime
                            // gives 147.
                            int classId = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 146;
                            Class holder = (Class) ClassTable.lookup(classId,
                                    47 - TextUtils.getOffsetBefore("", 0),
                                    (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16));
                            byte key = (byte) encodedStringsB[14];
                            long stamp = holder.getField(decodeStringB(key, (byte) (key - 1), (byte) encodedStringsB[14])).getLong(null);
                            // A stamp of -1 means no state has been stored yet, so the array must
                            // be built rather than read.
                            if (stamp == -1L) {
                                break cached;
                            }
                            // The cached state stays valid for 1890 clock units; e.g. stamp 10000
                            // gives deadline 11890, and a reading of 12000 forces a rebuild.
                            long deadline = stamp + 1890L;
                            int charOffset = 173 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                            int length = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 22;
                            int rotation = TextUtils.lastIndexOf("", '0', 0, 0) + 4;
                            char[] chars = {};
                            Object[] className = new Object[1];
                            decodeCharString(charOffset, length, rotation, false, chars, className);
                            Class<?> clockClass = Class.forName((String) className[0]);
                            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                            int methodOffset = 176 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1);
                            int methodLength = KeyEvent.getDeadChar(0, 0) + 15;
                            int methodRotation = Color.alpha(0) + 6;
                            char[] methodChars = {};
                            Object[] methodName = new Object[1];
                            decodeCharString(methodOffset, methodLength, methodRotation, true, methodChars, methodName);
                            if (deadline < ((Long) clockClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
                                break cached;
                            }
                        } catch (Exception e) {
                            // Any failure while checking the cache becomes a bare RuntimeException
                            // without the original cause.
                            throw new RuntimeException();
                        }
                        Class holder = (Class) ClassTable.lookup(TextUtils.indexOf("", '0',
                                0) + 148, 47 - (ViewConfiguration.getMinimumFlingVelocity() >> 16), (char) Color.red(0));
                        byte[] table = encodedStringsB;
                        byte key = (byte) (table[14] - 1);
                        byte nextKey = (byte) table[14];
                        // Reached only when the stamp is set and still within the window, so the
                        // stored array is reused as is.
                        state = (Object[]) holder.getField(decodeStringB(key, nextKey, (byte) (nextKey - 1))).get(null);
                        break load;
                    }
                    int charOffset = 172 - TextUtils.lastIndexOf("", '0', 0, 0);
                    int length = View.getDefaultSize(0, 0) + 26;
                    int rotation = (android.os.Process.myTid() >> 22) + 2;
                    char[] chars = {};
                    Object[] className = new Object[1];
                    decodeCharString(charOffset, length, rotation, true, chars, className);
                    Class<?> contextSource = Class.forName((String) className[0]);
                    int methodOffset = 180 - TextUtils.indexOf("", "", 0, 0);
                    float complexToFloat = TypedValue.complexToFloat(0);
                    int methodLength = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 18;
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    int methodRotation = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 2;
                    char[] methodChars = {};
                    Object[] methodName = new Object[1];
                    decodeCharString(methodOffset, methodLength, methodRotation, false, methodChars, methodName);
                    // The static method is invoked with no arguments to obtain a Context.
                    Context context = (Context) contextSource.getMethod((String) methodName[0]).invoke(null, (Object[]) null);
                    if (context != null) {
                        // The application-wide context is used in place of whatever narrower
                        // context the method returned.
                        context = context.getApplicationContext();
                    }
                    if (context == null) {
                        // Without a Context the state cannot be built, so the check is skipped and
                        // equals falls through to the value comparison.
                        break check;
                    }
                    int intValue;
                    try {
                        Object[] args = {this};
                        byte lengthKey = (byte) encodedStringsC[9];
                        byte valueKey = (byte) encodedStringsC[25];
                        Object[] helperName = new Object[1];
                        decodeByteString(lengthKey, valueKey, (byte) valueKey, helperName);
                        Class<?> helperClass = Class.forName((String) helperName[0]);
                        byte nameLengthKey = (byte) encodedStringsC[9];
                        byte nameIndexKey = (byte) -encodedStringsC[31];
                        byte nameValueKey = (byte) encodedStringsC[9];
                        Object[] helperMethod = new Object[1];
                        decodeByteString(nameLengthKey, nameIndexKey, nameValueKey, helperMethod);
                        // The helper receives this node and must return an Integer, which becomes
                        // the middle argument of the factory call below.
                        intValue = (Integer) helperClass.getMethod((String) helperMethod[0], Object.class).invoke(null, args);
                    } catch (Throwable e) {
                        // Method.invoke wraps a target's exception in InvocationTargetException;
                        // rethrowing the cause surfaces the real one, and anything else is
                        // rethrown unchanged.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        // Argument order context, int, 4 must match parameterTypes, which is a
                        // decoded type followed by two int slots.
                        Object[] args = new Object[3];
                        args[2] = 4;
                        args[1] = intValue;
                        args[0] = context;
                        byte classKey = (byte) encodedStringsA[33];
                        Class<?> factoryClass = Class.forName(decodeStringA(classKey, (byte) classKey, (byte) encodedStringsA[8]));
                        byte methodKey = (byte) encodedStringsA[8];
                        String factoryMethod = decodeStringA(methodKey, (byte) methodKey, (byte) encodedStringsA[33]);
                        Class[] parameterTypes = new Class[3];
                        byte typeKey = (byte) encodedStringsC[25];
                        byte typeValueKey = (byte) -encodedStringsC[32];
                        Object[] typeName = new Object[1];
                        decodeByteString(typeKey, (byte) (typeKey | 0x25), typeValueKey, typeName);
                        parameterTypes[0] = Class.forName((String) typeName[0]);
                        parameterTypes[1] = int.class;
                        parameterTypes[2] = int.class;
                        // The factory's result must be an Object[] whose slots 0 and 1 hold int
                        // arrays, as the comparison below reads them that way.
                        state = (Object[]) factoryClass.getMethod(factoryMethod, parameterTypes).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    Class stateHolder = (Class) ClassTable.lookup(Color.argb(0, 0, 0, 0) + 147,
                            Color.argb(0, 0, 0, 0) + 47, (char) (-16777216 - Color.rgb(0, 0, 0)));
                    byte[] table = encodedStringsB;
                    byte key = (byte) (table[14] - 1);
                    byte nextKey = (byte) table[14];
                    // Storing the new array in the static field lets later calls take the cached
                    // path instead of rebuilding.
                    stateHolder.getField(decodeStringB(key, nextKey, (byte) (nextKey - 1))).set(null, state);
                    long longValue;
                    try {
                        int clockOffset = 173 - KeyEvent.keyCodeFromString("");
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        int clockLength = (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 22;
                        int clockRotation = 3 - KeyEvent.getDeadChar(0, 0);
                        char[] clockChars = {};
                        Object[] clockName = new Object[1];
                        decodeCharString(clockOffset, clockLength, clockRotation, false, clockChars, clockName);
                        Class<?> clockClass = Class.forName((String) clockName[0]);
                        int readerOffset = 177 - Color.blue(0);
                        int readerLength = 15 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                        int readerRotation = ExpandableListView.getPackedPositionGroup(0L) + 6;
                        char[] readerChars = {};
                        Object[] readerName = new Object[1];
                        decodeCharString(readerOffset, readerLength, readerRotation, true, readerChars, readerName);
                        // Reads the same clock as the cache check so that the stamp stored below
                        // and later deadlines share one time base.
                        longValue = ((Long) clockClass.getDeclaredMethod((String) readerName[0]).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long now = longValue;
                    Class stampHolder = (Class) ClassTable.lookup(KeyEvent.normalizeMetaState(0)
                            + 147, TextUtils.indexOf("", "") + 47,
                            (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16));
                    byte[] stampTable = encodedStringsB;
                    byte stampKey = (byte) stampTable[14];
                    // Boxing to Long is needed because the field is set through reflection; this
                    // reading starts the next 1890-unit window.
                    stampHolder.getField(decodeStringB(stampKey, (byte) (stampKey - 1), (byte) stampTable[14])).set(null, now);
                }
                // Only element 0 of each int array is compared; any further elements are ignored.
                int expected = ((int[]) state[1])[0];
                int actual = ((int[]) state[0])[0];
                if (actual != expected) {
                    // Both report methods receive the whole state array, and their results are
                    // gathered before the exception is thrown.
                    List reports = new ArrayList<>();
                    Object first;
                    try {
                        Object[] args = {state};
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        first = ((Class) ClassTable.lookup(1375
                                - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                                android.os.Process.getGidForName("") + 22, (char) View.getDefaultSize(0, 0)))
                                .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    reports.add(first);
                    Object second;
                    try {
                        Object[] args = {state};
                        second = ((Class) ClassTable.lookup((ViewConfiguration.getJumpTapTimeout()
                                >> 16) + 1374, 20 - TextUtils.lastIndexOf("", '0', 0),
                                (char) (48 - AndroidCharacter.getMirror('0'))))
                                .getMethod("AudioAttributesCompatParcelizer", Object[].class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    reports.add(second);
                    // The exception message carries the mismatched value from slot 0.
                    throw new RuntimeException(String.valueOf(actual));
                }
            }
            // Identity is checked first so a node always equals itself without any cast.
            if (o == this) return true;
            if (!(o instanceof ShortNode)) return false;
            // Any ShortNode, including a subclass instance, with the same 16-bit value counts as
            // equal; other numeric nodes holding the same number do not.
            return ((ShortNode) o)._value == _value;
        } catch (Throwable e) {
            // sneakyThrow throws the original Throwable itself; the throw keyword only tells the
            // compiler this branch ends.
            throw sneakyThrow(e);
        }
    }

    @Override
    public int hashCode() {
        // The value itself is the hash, e.g. -5 hashes to -5, so nodes equal by value always share
        // a hash.
        return (int) _value;
    }

    /**
     * Read at fixed indexes by decodeStringA and by equals to derive decoder keys.
     */
    public static final byte[] encodedStringsA = {};

    public static final int encodedSeedA;

    public static final byte[] encodedStringsB;

    public static final int encodedSeedB;

    private static byte[] encodedStringsC;

    public static final int encodedSeedC;

    /**
     * Combined with a long constant in decodeCharString to give the amount subtracted from each
     * char.
     */
    private static int xorKey;

    static {
        encodedSeedA = 57;
        encodedStringsB = new byte[]{};
        encodedSeedB = 36;
        encodedStringsC = new byte[]{};
        encodedSeedC = 61;
        xorKey = -975175882;
    }

    // Shifts each char by the offset and key, rotates by paddingHigh, optionally reverses
    private static void decodeCharString(int charOffset, int length, int paddingHigh, boolean reverse, char[] chars, Object[] values) {
        DecodeState state = new DecodeState();
        char[] decoded = new char[length];
        state.index = 0;
        while (state.index < length) {
            state.current = chars[state.index];
            decoded[state.index] = (char) (charOffset + state.current);
            // Each output char is the source char plus charOffset minus the derived constant, with
            // the result truncated to 16 bits.
            decoded[state.index] = (char) (decoded[state.index] - ((long) (xorKey ^ 0x7759113fc5dfff7cL)));
            state.index++;
        }
        // Rotates left by paddingHigh: the first paddingHigh chars move to the end, e.g. abcde
        // with shift 2 becomes cdeab.
        if (paddingHigh > 0) {
            state.shift = paddingHigh;
            char[] copy = new char[length];
            System.arraycopy(decoded, 0, copy, 0, length);
            // A copy is used because reading and writing the same array at overlapping positions
            // would overwrite chars before they are moved.
            System.arraycopy(copy, 0, decoded, length - state.shift, state.shift);
            System.arraycopy(copy, state.shift, decoded, 0, length - state.shift);
        }
        // Reversal runs after the rotation, so the two steps give a different result if their
        // order is swapped.
        if (reverse) {
            char[] reversed = new char[length];
            state.index = 0;
            while (state.index < length) {
                reversed[state.index] = decoded[(length - state.index) - 1];
                state.index++;
            }
            decoded = reversed;
        }
        // The result is passed back through the one-slot values array instead of a return value.
        values[0] = new String(decoded);
    }

    // Builds a string by walking encodedStringsB and subtracting each entry
    private static String decodeStringB(byte lengthKey, short valueKey, int indexKey) {
        // Start value, length and start index all come from the keys, e.g. lengthKey 1, valueKey 1
        // and indexKey 1 give a 28-byte result starting at value 73 and reading from index 4.
        int value = 82 - valueKey * 9;
        byte[] table = encodedStringsB;
        int length = lengthKey * 8 + 20;
        int index = 31 - indexKey * 27;
        byte[] decoded = new byte[length];
        int last = length - 1;
        int position;
        // When the table is absent the start index and value are shifted before decoding begins.
        if (table == null) {
            index++;
            position = 0;
            value = -last + value;
        } else {
            position = 0;
        }
        while (true) {
            decoded[position] = (byte) value;
            if (position == last) {
                // The hibyte constructor forms each char from a byte's low 8 bits with a zero high
                // byte, so bytes map to chars 0 through 255.
                return new String(decoded, 0);
            }
            byte delta = table[index];
            position++;
            index++;
            value = -delta + value;
        }
    }

    // Builds a string by walking encodedStringsA and adding each entry
    private static String decodeStringA(byte valueKey, int indexKey, byte lengthKey) {
        // E.g. valueKey 0, indexKey 0 and lengthKey 0 give start value 99, start index 4 and a
        // 28-byte result.
        int value = 99 - valueKey * 17;
        byte[] table = encodedStringsA;
        int index = indexKey * 86 + 4;
        int length = lengthKey * 59 + 28;
        byte[] decoded = new byte[length];
        int last = length - 1;
        int position;
        if (table == null) {
            value = value + index - 4;
            index++;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            decoded[position] = (byte) value;
            int next = position + 1;
            if (position == last) {
                return new String(decoded, 0);
            }
            // Each step adds the next table entry minus 4, so an entry of 4 repeats the previous
            // byte.
            value = value + table[index] - 4;
            index++;
            position = next;
        }
    }

    // Builds a string by walking encodedStringsC and subtracting each entry
    private static void decodeByteString(short lengthKey, int indexKey, int valueKey, Object[] result) {
        byte[] table = encodedStringsC;
        // Length shrinks by 7 per lengthKey unit, e.g. lengthKey 1 gives 16 bytes.
        int length = 23 - lengthKey * 7;
        int value = 106 - valueKey;
        int index = 40 - indexKey;
        byte[] decoded = new byte[length];
        int position;
        if (table == null) {
            position = 0;
            value = index - value - 4;
        } else {
            position = 0;
        }
        while (true) {
            int next = position + 1;
            decoded[position] = (byte) value;
            // Stops once the last slot is filled, so table reads total one fewer than the length.
            if (next == length) {
                result[0] = new String(decoded, 0);
                return;
            }
            // The index is advanced before reading, so the first entry used is at 41 minus
            // indexKey, not 40 minus indexKey.
            index++;
            byte delta = table[index];
            position = next;
            value = value - delta - 4;
        }
    }

    /**
     * The cast to T is erased at runtime, so any Throwable is rethrown as is without being
     * declared or wrapped.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable e) throws T {
        throw (T) e;
    }
}
