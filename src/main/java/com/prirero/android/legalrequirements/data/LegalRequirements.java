/*
 * Holds legal requirements deserialized from the requirements JSON property and guards their
 * getter with a check made through reflection. The getter loads a cached Object[] result and a
 * timestamp from static fields of classes returned by ClassResolver. It reuses the result while
 * the timestamp is set and recent. Otherwise it obtains a Context, computes an int code for this
 * object, calls a three-argument check, and writes the new result and the current time back to
 * those fields. The list is returned only when the first ints of the result's two arrays agree, or
 * when no Context is available. The private builders produce the names used by Class.forName,
 * getField and most getMethod lookups at run time; two method names are literals.
 */
package com.prirero.android.legalrequirements.data;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import common.ClassResolver;
import common.DecodeCursor;

import org.json.JSONObject;

public class LegalRequirements extends JSONObject {

    /**
     * Jackson maps the requirements property here. Because it starts as an empty list, a document
     * without that property yields an empty list from the getter.
     */
    @JsonProperty("requirements")
    public List<LegalRequirement> legalRequirements = new ArrayList<>();

    /**
     * A failing check throws a RuntimeException whose message is the mismatching value. Any
     * throwable raised along the way leaves through rethrow without being declared.
     */
    public List<LegalRequirement> getLegalRequirements() {
        try {
            Object[] checkResult;
            // The check result is cached in a static field and recomputed when it is missing or stale.
            cached: {
                // Breaking out of this label abandons the cached copy and falls through to the
                // recompute path below it.
                recompute: {
                    try {
                        // The resolver arguments are literals offset by platform calls made on
                        // empty or zero input.
                        Class cacheClass = (Class) ClassResolver.resolve(TextUtils.getOffsetAfter("", 0) + 147,
                                47 - TextUtils.getTrimmedLength(""),
                                (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 1));
                        byte first = stringTableA[14];
                        byte second = (byte) -first;
                        // The timestamp is a static long read with a null receiver. Its field name
                        // is built by buildStringFromA with the same arguments used when the
                        // timestamp is written back.
                        long timestamp = cacheClass.getField(buildStringFromA(first, second, (byte) (second + 1))).getLong(null);
                        // A stored value of -1 marks the cache as never filled, so the check is
                        // recomputed.
                        if (timestamp == -1L) {
                            break recompute;
                        }
                        char[] encodedClassName = {};
                        // A scroll delay below 65536 shifts to 0, so 22 decoded characters are
                        // kept.
                        int classNameLength = 22 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                        Object[] className = new Object[1];
                        buildStringFromChars(encodedClassName, classNameLength, className);
                        Class<?> timeSource = Class.forName((String) className[0]);
                        char[] encodedMethodName = {};
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        // The signum of the timeout is subtracted, so a positive timeout gives a
                        // length of 15 and a zero timeout gives 16.
                        int methodNameLength = 16 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
                        Object[] methodName = new Object[1];
                        buildStringFromChars(encodedMethodName, methodNameLength, methodName);
                        // The cache is stale once the current value exceeds the stored timestamp
                        // by more than 2007. For example, a stored 1000 is recomputed at 3008 but
                        // reused at 3007.
                        if (timestamp + 2007L < ((Long) timeSource.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
                            break recompute;
                        }
                    } catch (Exception e) {
                        // Any reflection failure during the freshness test becomes a bare
                        // RuntimeException, and the original exception and message are dropped.
                        throw new RuntimeException();
                    }
                    Class storedClass = (Class) ClassResolver.resolve(KeyEvent.keyCodeFromString("") + 147,
                            47 - (android.os.Process.getThreadPriority(0) + 20 >> 6),
                            (char) (-1 - TextUtils.indexOf("", '0', 0, 0)));
                    byte[] table = stringTableA;
                    // The cached result is read from the same static Object[] field that the
                    // recompute path writes, and break cached then jumps to the comparison.
                    checkResult = (Object[]) storedClass.getField(buildStringFromA((byte) (table[14] - 1), (byte) -table[31], table[14])).get(null);
                    break cached;
                }
                char[] encodedProviderName = {};
                // resolveOpacity returns its first argument when both arguments are equal, so the
                // length here is 26.
                int providerNameLength = 26 - Drawable.resolveOpacity(0, 0);
                Object[] providerName = new Object[1];
                buildStringFromChars(encodedProviderName, providerNameLength, providerName);
                Class<?> contextProvider = Class.forName((String) providerName[0]);
                char[] encodedGetterName = {};
                int getterNameLength = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 18;
                Object[] getterName = new Object[1];
                buildStringFromChars(encodedGetterName, getterNameLength, getterName);
                // The getter is a public static method with no arguments. A non-null result is
                // replaced by its application context.
                Context context = (Context) contextProvider.getMethod((String) getterName[0]).invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                // Without a Context the list is returned at once; no check runs and the cache is
                // left unchanged.
                if (context == null) {
                    return legalRequirements;
                }
                int objectCode;
                // The object code comes from a static method that takes one Object; both its class
                // name and method name are built by buildStringFromC.
                try {
                    Object[] codeArgs = {this};
                    byte start = stringTableC[25];
                    byte seed = stringTableC[32];
                    byte size = stringTableC[25];
                    Object[] codeClassName = new Object[1];
                    buildStringFromC(start, seed, size, codeClassName);
                    Class<?> codeClass = Class.forName((String) codeClassName[0]);
                    byte methodStart = stringTableC[31];
                    byte methodSize = stringTableC[25];
                    Object[] codeMethodName = new Object[1];
                    buildStringFromC(methodStart, (byte) (methodStart & 0x38), methodSize, codeMethodName);
                    objectCode = (Integer) codeClass.getMethod((String) codeMethodName[0], Object.class).invoke(null, codeArgs);
                } catch (Throwable e) {
                    // invoke wraps failures in InvocationTargetException, so the cause is rethrown
                    // when present to surface the underlying error. The later blocks with this
                    // shape do the same.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    // The arguments are ordered Context, object code, then the constant 4. This
                    // matches a parameter list of a class named by buildStringFromC followed by
                    // two ints.
                    Object[] checkArgs = new Object[3];
                    checkArgs[2] = 4;
                    checkArgs[1] = objectCode;
                    checkArgs[0] = context;
                    Class<?> checkClass = Class.forName(buildStringFromD((byte) -stringTableD[4], stringTableD[37], stringTableD[39]));
                    String checkMethodName = buildStringFromD(stringTableD[46], stringTableD[39], stringTableD[37]);
                    Class[] parameterTypes = new Class[3];
                    byte seed = stringTableC[25];
                    byte size = stringTableC[7];
                    Object[] parameterClassName = new Object[1];
                    buildStringFromC((short) 37, seed, size, parameterClassName);
                    parameterTypes[0] = Class.forName((String) parameterClassName[0]);
                    parameterTypes[1] = int.class;
                    parameterTypes[2] = int.class;
                    // The check must return an Object[] whose first two elements are int arrays.
                    checkResult = (Object[]) checkClass.getMethod(checkMethodName, parameterTypes).invoke(null, checkArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                float minVolume = AudioTrack.getMinVolume();
                Class resultCacheClass = (Class) ClassResolver.resolve((minVolume > 0.0F ? 1
                        : minVolume == 0.0F ? 0 : -1) + 147, Color.red(0) + 47, (char) View.MeasureSpec.getSize(0));
                byte[] table = stringTableA;
                // The fresh result is stored first, in the field the cached path reads.
                resultCacheClass.getField(buildStringFromA((byte) (table[14] - 1), (byte) -table[31], table[14])).set(null, checkResult);
                long now;
                try {
                    char[] encodedClassName = {};
                    int classNameLength = (ViewConfiguration.getLongPressTimeout() >> 16) + 22;
                    Object[] className = new Object[1];
                    buildStringFromChars(encodedClassName, classNameLength, className);
                    Class<?> timeSource = Class.forName((String) className[0]);
                    char[] encodedMethodName = {};
                    int methodNameLength = View.MeasureSpec.getMode(0) + 15;
                    Object[] methodName = new Object[1];
                    buildStringFromChars(encodedMethodName, methodNameLength, methodName);
                    // The current time comes from the same reflected static method used in the
                    // freshness test.
                    now = ((Long) timeSource.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long timestamp = now;
                Class timestampCacheClass = (Class) ClassResolver.resolve((ViewConfiguration.getKeyRepeatTimeout()
                        >> 16) + 147, 47 - (ViewConfiguration.getScrollBarFadeDuration() >> 16), (char) Color.red(0));
                byte first = stringTableA[14];
                byte second = (byte) -first;
                // The timestamp is written last. It is the value later compared against the 2007
                // window.
                timestampCacheClass.getField(buildStringFromA(first, second, (byte) (second + 1))).set(null, timestamp);
            }
            // Both arrays need at least one element, and only their first entries are compared.
            int expected = ((int[]) checkResult[1])[0];
            int actual = ((int[]) checkResult[0])[0];
            // On a mismatch, each of two static methods, looked up by literal names on classes
            // from ClassResolver, receives the whole result before the exception is thrown.
            if (actual != expected) {
                List details = new ArrayList<>();
                Object firstDetail;
                try {
                    Object[] detailArgs = {checkResult};
                    firstDetail = ((Class) ClassResolver.resolve(1374
                            - (ViewConfiguration.getWindowTouchSlop() >> 8),
                            21 - (ViewConfiguration.getLongPressTimeout() >> 16),
                            (char) (ViewConfiguration.getFadingEdgeLength() >> 16)))
                            .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, detailArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                details.add(firstDetail);
                Object secondDetail;
                try {
                    Object[] detailArgs = {checkResult};
                    int classIndex = View.resolveSizeAndState(0, 0, 0) + 1374;
                    int classGroup = ExpandableListView.getPackedPositionChild(0L) + 22;
                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    secondDetail = ((Class) ClassResolver.resolve(classIndex, classGroup,
                            (char) (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1)))
                            .getMethod("AudioAttributesCompatParcelizer", Object[].class).invoke(null, detailArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                details.add(secondDetail);
                // The exception message is the value taken from the first array.
                throw new RuntimeException(String.valueOf(actual));
            }
            return legalRequirements;
        } catch (Throwable thrown) {
            // rethrow lets checked throwables from the unwrapped invocations leave a method that
            // declares none.
            throw rethrow(thrown);
        }
    }


    /**
     * These byte tables are read only by the builders, each starting at an offset its caller
     * supplies.
     */
    public static final byte[] stringTableD = {};
    public static final int stringLengthE = 28;
    public static final byte[] stringTableA = {};
    public static final int stringLengthB = 29;
    private static byte[] stringTableC = {};
    public static final int stringLengthC = 23;
    /**
     * Keys for buildStringFromChars. Each is XORed with a 64-bit literal and narrowed to a char
     * before a round uses it.
     */
    private static char keyA = '\ud5a7';
    private static char keyB = '\u47b4';
    private static char keyC = '\u51de';
    private static char keyD = '\u8b74';

    // Decodes pairs of chars with a 16-round Feistel-style cipher keyed by keyA..keyD.
    private static void buildStringFromChars(char[] encoded, int length, Object[] out) {
        // Chars are decoded two at a time, so encoded needs an even length and length may not
        // exceed it. The result comes back through out[0].
        DecodeCursor cursor = new DecodeCursor();
        char[] chars = new char[encoded.length];
        cursor.position = 0;
        char[] pair = new char[2];
        while (cursor.position < encoded.length) {
            pair[0] = encoded[cursor.position];
            pair[1] = encoded[cursor.position + 1];
            int sum = 58224;
            // Each of the 16 rounds first undoes pair[1] using pair[0], then undoes pair[0] using
            // the updated pair[1], while sum steps down by a fixed amount.
            for (int round = 0; round < 16; round++) {
                pair[1] -= pair[0] + sum ^ (pair[0] << 4) + (char) (int) (keyD ^ 0x4cedd3b39b9afe9fL)
                        ^ (pair[0] >>> 5) + (char) (int) (keyB ^ 0x4cedd3b39b9afe9fL);
                pair[0] -= pair[1] + sum
                        ^ (pair[1] << 4) + (char) (int) (keyC ^ 0x4cedd3b39b9afe9fL)
                        ^ (pair[1] >>> 5) + (char) (int) (keyA ^ 0x4cedd3b39b9afe9fL);
                sum -= 40503;
            }
            chars[cursor.position] = pair[0];
            chars[cursor.position + 1] = pair[1];
            cursor.position += 2;
        }
        // Only the first length decoded chars become the string.
        out[0] = new String(chars, 0, length);
    }

    // Builds a string from running differences in stringTableA.
    private static String buildStringFromA(int sizeFactor, short indexBase, byte valueBase) {
        // The first byte is 82 minus nine times valueBase, and the output is sizeFactor*8+20 bytes
        // long, so sizeFactor 1 gives 28 bytes.
        int value = 82 - valueBase * 9;
        int index = indexBase + 4;
        int size = sizeFactor * 8 + 20;
        byte[] table = stringTableA;
        byte[] result = new byte[size];
        int last = size - 1;
        int position;
        if (table == null) {
            position = 0;
            value = last + -value;
        } else {
            position = 0;
        }
        while (true) {
            result[position] = (byte) value;
            int next = position + 1;
            // index advances before the first table read, so deltas start at table[indexBase+5].
            // Each later byte is the previous one minus its delta.
            index++;
            if (position == last) {
                // The String(byte[], int) constructor with a high byte of 0 maps each byte to a
                // char from 0 to 255.
                return new String(result, 0);
            }
            byte delta = table[index];
            position = next;
            value += -delta;
        }
    }

    // Builds a string from running differences in stringTableD.
    private static String buildStringFromD(short indexBase, short sizeFactor, int valueBase) {
        // The output is sizeFactor*67+28 bytes, starting at 99 minus 17 times valueBase. For
        // example, sizeFactor 0 and valueBase 0 give 28 bytes starting at 99.
        int size = sizeFactor * 67 + 28;
        int index = indexBase + 4;
        byte[] table = stringTableD;
        int value = 99 - valueBase * 17;
        byte[] result = new byte[size];
        int last = size - 1;
        int position;
        if (table == null) {
            position = 0;
            value = last + -value - 7;
        } else {
            position = 0;
        }
        while (true) {
            result[position] = (byte) value;
            index++;
            if (position == last) {
                return new String(result, 0);
            }
            position++;
            // Each later byte is the previous one minus table[index] minus 7, with reads starting
            // at table[indexBase+5].
            value = value + -table[index] - 7;
        }
    }

    // Builds a string from running differences in stringTableC.
    private static void buildStringFromC(short indexBase, byte valueBase, short sizeFactor, Object[] out) {
        // Reads start at table[41-indexBase]. The first byte is valueBase+97 and the length is
        // sizeFactor*7+16, so sizeFactor 0 gives 16 bytes.
        int index = 40 - indexBase;
        int value = valueBase + 97;
        byte[] table = stringTableC;
        int size = sizeFactor * 7 + 16;
        byte[] result = new byte[size];
        int position;
        if (table == null) {
            value = size + value - 4;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            index++;
            result[position] = (byte) value;
            if (++position == size) {
                out[0] = new String(result, 0);
                return;
            }
            // Each later byte adds table[index] to the previous one and subtracts 4. The loop
            // stops once size bytes are written.
            value = value + table[index] - 4;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so any throwable, checked or not, is thrown unchanged. The
        // declared return type lets callers write throw rethrow(e).
        throw (T) thrown;
    }

}
