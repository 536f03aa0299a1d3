/*
 * Wraps an auth exception that carries a connection status code, and reading that code first runs
 * a reflective check whose outcome is cached in static fields of another class.
 * getConnectionStatusCode reads a cached timestamp. If it is -1 or more than 1916 units older than
 * a reflectively fetched clock value, it recomputes the check; otherwise it reuses the cached
 * Object[] result. Recomputing needs an application Context, an int obtained by passing this
 * exception to a static method, and a three-argument static call, after which the result and the
 * new timestamp are written back. Class, method and field names used by reflection come from four
 * private decoders, each reading one static table, and a mismatch between the two int arrays in
 * the result ends in a RuntimeException.
 */
package com.google.android.gms.auth;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.List;

import o.NetworkType;
import o.WorkDatabase_Impl;

public class GooglePlayServicesAvailabilityException extends UserRecoverableAuthException {
    /**
     * Delta table read by decodeStringD; its bytes at indices 20 and 33 also serve as the keys for
     * the check class and method names.
     */
    public static final byte[] stringTableD = {};
    public static final int stringKeyE;
    /**
     * Delta table read by decodeStringA; the byte at index 14 seeds every field-name key in
     * getConnectionStatusCode, so changing it renames both cache fields at once.
     */
    public static final byte[] stringTableA;
    public static final int stringKeyB;
    /**
     * Delta table read by decodeStringB; its bytes at 7, 25, 31 and 32 are also used as keys, so
     * edits here shift those names too.
     */
    private static byte[] stringTableC;
    public static final int stringKeyC;
    /**
     * Key words for decodeStringC; the block loop reads indices 0 through 17, so at least 18
     * entries are needed.
     */
    private static int[] stringIntKeys;
    /**
     * Returned unchanged whenever the check passes or no Context can be obtained.
     */
    private final int connectionStatusCode;

    static {
        stringKeyE = 0x00000092;
        stringTableA = new byte[]{};
        stringKeyB = 0x000000ea;
        stringTableC = new byte[]{};
        stringKeyC = 0x00000015;
        stringIntKeys = new int[]{};
    }

    /**
     * Package-private, so only code in this package builds instances; the message and intent go to
     * UserRecoverableAuthException.
     */
    GooglePlayServicesAvailabilityException(int connectionStatusCode, String message, Intent intent) {
        super(message, intent);
        this.connectionStatusCode = connectionStatusCode;
    }

    public int getConnectionStatusCode() {
        // Every failure, including checked exceptions from reflection, leaves through the outer
        // catch and rethrow, so the method needs no throws clause.
        try {
            Object[] checkResult;
            loaded: {
                refresh: {
                    // Reuse the cached result unless it is missing or stale.
                    try {
                        // The shift drops the timeout to 0 for any value under 65536, giving 147;
                        // the zero-degree conversion has sign 0, giving 47 for the second
                        // argument.
                        int holderIndex = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 147;
                        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        Class holder = (Class) WorkDatabase_Impl.AudioAttributesCompatParcelizer(holderIndex,
                                (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1)
                                + 47, (char) (-1 - TextUtils.lastIndexOf("", '0')));
                        // The same key expression is used when the timestamp is written back after
                        // a refresh; both must stay identical so the read and the write reach the
                        // same field.
                        byte keyA = (byte) -stringTableA[14];
                        byte keyB = (byte) keyA;
                        long lastCheck = holder.getField(decodeStringA(keyA, keyB, (byte) (keyB - 1))).getLong(null);
                        // A stored -1 means no check has run yet and forces a refresh.
                        if (lastCheck == -1L) {
                            break refresh;
                        }
                        int[] encodedClass = {};
                        int classLength = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 22;
                        Object[] className = new Object[1];
                        decodeStringC(encodedClass, classLength, className);
                        Class<?> timeSource = Class.forName((String) className[0]);
                        int[] encodedMethod = {};
                        int methodLength = 15 - (KeyEvent.getMaxKeyCode() >> 16);
                        Object[] methodName = new Object[1];
                        decodeStringC(encodedMethod, methodLength, methodName);
                        // Refreshes once more than 1916 units have passed: with lastCheck 10000, a
                        // clock of 11917 refreshes while 11916 reuses the cache.
                        if (lastCheck + 1916L < ((Long) timeSource.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
                            break refresh;
                        }
                    } catch (Exception e) {
                        // Any reflection failure here becomes a bare RuntimeException with no
                        // cause attached.
                        throw new RuntimeException();
                    }
                    Class holder = (Class) WorkDatabase_Impl.AudioAttributesCompatParcelizer(147
                            - Drawable.resolveOpacity(0, 0), 47 - TextUtils.indexOf("", "", 0, 0),
                            (char) KeyEvent.getDeadChar(0, 0));
                    byte[] table = stringTableA;
                    byte key = (byte) (table[14] + 1);
                    // Reached only with a fresh cache; the field name uses the same key as the
                    // write after a refresh.
                    checkResult = (Object[]) holder.getField(decodeStringA(key, (byte) key, (byte) -table[14])).get(null);
                    break loaded;
                }
                int[] encodedClass = {};
                int classLength = 25 - MotionEvent.axisFromString("");
                Object[] className = new Object[1];
                decodeStringC(encodedClass, classLength, className);
                Class<?> contextSource = Class.forName((String) className[0]);
                int[] encodedMethod = {};
                int methodLength = 17 - MotionEvent.axisFromString("");
                Object[] methodName = new Object[1];
                decodeStringC(encodedMethod, methodLength, methodName);
                Context context = (Context) contextSource.getMethod((String) methodName[0]).invoke(null, (Object[]) null);
                // The static no-arg call is expected to return a Context; its application context
                // is used when present.
                if (context != null) {
                    context = context.getApplicationContext();
                }
                if (context == null) {
                    // If either step gives null, the code is returned unchecked and the timestamp
                    // is left as it was, so the next call tries again.
                    return connectionStatusCode;
                }
                int intValue;
                try {
                    Object[] args = {this};
                    byte lengthKey = (byte) stringTableC[25];
                    byte valueKey = (byte) stringTableC[32];
                    byte indexKey = (byte) stringTableC[25];
                    Object[] checkerName = new Object[1];
                    decodeStringB(lengthKey, valueKey, indexKey, checkerName);
                    Class<?> checker = Class.forName((String) checkerName[0]);
                    byte nameLengthKey = (byte) stringTableC[25];
                    byte nameIndexKey = (byte) stringTableC[31];
                    Object[] checkMethodName = new Object[1];
                    decodeStringB(nameLengthKey, (byte) (nameLengthKey | 8), nameIndexKey, checkMethodName);
                    // The static method receives this exception as its single Object argument and
                    // must return an Integer.
                    intValue = (Integer) checker.getMethod((String) checkMethodName[0], Object.class).invoke(null, args);
                } catch (Throwable e) {
                    // Reflective calls wrap callee failures in InvocationTargetException;
                    // unwrapping rethrows the callee's own exception, and a Throwable with no
                    // cause is rethrown as it is.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    // Argument order must match parameterTypes: the Context, the int from the
                    // previous step, then the constant 4.
                    Object[] args = new Object[3];
                    args[2] = 4;
                    args[1] = intValue;
                    args[0] = context;
                    // Both the class and the method name come from decodeStringD, with bytes 20
                    // and 33 swapped between the key positions.
                    Class<?> verifier = Class.forName(decodeStringD((byte) stringTableD[20], (byte) stringTableD[33], (byte) stringTableD[20]));
                    String verifyMethodName = decodeStringD((byte) stringTableD[33], (byte) stringTableD[20], (byte) stringTableD[33]);
                    Class[] parameterTypes = new Class[3];
                    byte lengthKey = (byte) stringTableC[7];
                    byte valueKey = (byte) stringTableC[25];
                    Object[] contextClassName = new Object[1];
                    decodeStringB(lengthKey, valueKey, (byte) (valueKey | 0x25), contextClassName);
                    parameterTypes[0] = Class.forName((String) contextClassName[0]);
                    parameterTypes[1] = int.class;
                    parameterTypes[2] = int.class;
                    // The result must be an Object[] whose first two elements are int arrays, as
                    // read after this block.
                    checkResult = (Object[]) verifier.getMethod(verifyMethodName, parameterTypes).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // A packed child position has its top bit set and is therefore negative, so the
                // first argument becomes 146 + 1 = 147.
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                Class resultHolder = (Class) WorkDatabase_Impl.AudioAttributesCompatParcelizer(146
                        - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                        (byte) KeyEvent.getModifierMetaStateMask() + 48,
                        (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16));
                byte[] table = stringTableA;
                byte key = (byte) (table[14] + 1);
                // The result is stored before the timestamp, so a failure in the clock lookup
                // below leaves the new result paired with the old timestamp.
                resultHolder.getField(decodeStringA(key, (byte) key, (byte) -table[14])).set(null, checkResult);
                long longValue;
                try {
                    int[] encodedTimeClass = {};
                    int timeClassLength = 21 - (byte) KeyEvent.getModifierMetaStateMask();
                    Object[] timeClassName = new Object[1];
                    decodeStringC(encodedTimeClass, timeClassLength, timeClassName);
                    Class<?> timeSource = Class.forName((String) timeClassName[0]);
                    int[] encodedTimeMethod = {};
                    int timeMethodLength = android.os.Process.getGidForName("") + 16;
                    Object[] timeMethodName = new Object[1];
                    decodeStringC(encodedTimeMethod, timeMethodLength, timeMethodName);
                    longValue = ((Long) timeSource.getDeclaredMethod((String) timeMethodName[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long now = longValue;
                Class timeHolder = (Class) WorkDatabase_Impl.AudioAttributesCompatParcelizer((ViewConfiguration.getScrollDefaultDelay()
                        >> 16) + 147, 47 - KeyEvent.keyCodeFromString(""),
                        (char) (ViewConfiguration.getFadingEdgeLength() >> 16));
                byte timeKeyA = (byte) -stringTableA[14];
                byte timeKeyB = (byte) timeKeyA;
                // Writes the clock value to the field read at the top, restarting the 1916-unit
                // window.
                timeHolder.getField(decodeStringA(timeKeyA, timeKeyB, (byte) (timeKeyB - 1))).set(null, now);
            }
            // Index 1 holds the expected value and index 0 the actual one; only the first element
            // of each array is compared.
            int expected = ((int[]) checkResult[1])[0];
            int actual = ((int[]) checkResult[0])[0];
            if (actual != expected) {
                List list = new ArrayList<>();
                Object first;
                try {
                    // Both static methods receive the whole result array as one Object[] argument;
                    // any exception they throw replaces the RuntimeException below.
                    Object[] args = {checkResult};
                    double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    // The zero-degree conversion has sign 0, so the index is 1374.
                    int reporterIndex = (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1)
                            + 1374;
                    int reporterLength = TextUtils.getOffsetAfter("", 0) + 21;
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    first = ((Class) WorkDatabase_Impl.AudioAttributesCompatParcelizer(reporterIndex, reporterLength,
                            (char) ((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) - 1)))
                            .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                list.add(first);
                Object second;
                try {
                    Object[] args = {checkResult};
                    second = ((Class) WorkDatabase_Impl.AudioAttributesCompatParcelizer(1374
                            - View.combineMeasuredStates(0, 0), 20 - TextUtils.indexOf("", '0'),
                            (char) (KeyEvent.getMaxKeyCode() >> 16)))
                            .getMethod("AudioAttributesCompatParcelizer", Object[].class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                list.add(second);
                // The message carries the actual value; the outer catch passes this exception
                // through rethrow unchanged.
                throw new RuntimeException(String.valueOf(actual));
            }
            // Reached only when the check was skipped for lack of a Context or both first elements
            // agree.
            return connectionStatusCode;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Decodes a string from int pairs with a 16-round Feistel scheme keyed by stringIntKeys.
    private static void decodeStringC(int[] encoded, int length, Object[] result) {
        // The NetworkType instance holds the loop position and the two 32-bit halves; its static
        // helpers supply the round function and are applied to the key array before and after each
        // block.
        NetworkType state = new NetworkType();
        char[] block = new char[4];
        char[] output = new char[encoded.length << 1];
        int[] keys = stringIntKeys;
        if (keys != null) {
            int keyCount = keys.length;
            int[] decoded = new int[keyCount];
            for (int index = 0; index < keyCount; index++) {
                // Casting the XOR to int keeps only the low 32 bits of the 64-bit constant.
                decoded[index] = (int) (keys[index] ^ 0xd3e18489a1e1741dL);
            }
            keys = decoded;
        }
        // Works on a copy so the per-block key calls never alter the static array.
        int[] roundKeys = (int[]) keys.clone();
        state.AudioAttributesCompatParcelizer = 0;
        // Each step consumes two ints, so encoded must have even length; each int yields two
        // chars, its high 16 bits and then its low 16 bits.
        while (state.AudioAttributesCompatParcelizer < encoded.length) {
            block[0] = (char) (encoded[state.AudioAttributesCompatParcelizer] >> 16);
            block[1] = (char) encoded[state.AudioAttributesCompatParcelizer];
            block[2] = (char) (encoded[state.AudioAttributesCompatParcelizer + 1] >> 16);
            block[3] = (char) encoded[state.AudioAttributesCompatParcelizer + 1];
            state.RemoteActionCompatParcelizer = (block[0] << 16) + block[1];
            state.IconCompatParcelizer = (block[2] << 16) + block[3];
            NetworkType.RemoteActionCompatParcelizer(roundKeys);
            // Each of the sixteen rounds XORs a round key into the left half, mixes the left half
            // into the right through the round function, and swaps the halves.
            for (int round = 0; round < 16; round++) {
                state.RemoteActionCompatParcelizer ^= roundKeys[round];
                state.IconCompatParcelizer = NetworkType.AudioAttributesCompatParcelizer(state.RemoteActionCompatParcelizer)
                        ^ state.IconCompatParcelizer;
                int temp = state.RemoteActionCompatParcelizer;
                state.RemoteActionCompatParcelizer = state.IconCompatParcelizer;
                state.IconCompatParcelizer = temp;
            }
            // This swap undoes the last in-loop swap before the halves are XORed with keys 16 and
            // 17.
            int swap = state.RemoteActionCompatParcelizer;
            state.RemoteActionCompatParcelizer = state.IconCompatParcelizer;
            state.IconCompatParcelizer = swap;
            state.IconCompatParcelizer ^= roundKeys[16];
            state.RemoteActionCompatParcelizer ^= roundKeys[17];
            int left = state.RemoteActionCompatParcelizer;
            int right = state.IconCompatParcelizer;
            block[0] = (char) (state.RemoteActionCompatParcelizer >>> 16);
            block[1] = (char) state.RemoteActionCompatParcelizer;
            block[2] = (char) (state.IconCompatParcelizer >>> 16);
            block[3] = (char) state.IconCompatParcelizer;
            NetworkType.RemoteActionCompatParcelizer(roundKeys);
            // Block i fills chars 2i through 2i+3; an encoded array of length 4 yields 8 chars.
            output[state.AudioAttributesCompatParcelizer << 1] = block[0];
            output[(state.AudioAttributesCompatParcelizer << 1) + 1] = block[1];
            output[(state.AudioAttributesCompatParcelizer << 1) + 2] = block[2];
            output[(state.AudioAttributesCompatParcelizer << 1) + 3] = block[3];
            state.AudioAttributesCompatParcelizer += 2;
        }
        // Only the first length chars are kept, which drops padding from the last block; length
        // must not exceed twice encoded.length.
        result[0] = new String(output, 0, length);
    }

    // Decodes a string as running sums over stringTableA.
    private static String decodeStringA(byte offsetKey, byte lengthKey, byte valueKey) {
        // A lengthKey of 0 gives 20 bytes, and each step adds 8; valueKey sets the first byte and
        // offsetKey the table start, so an offsetKey of 1 starts at index 4.
        int length = lengthKey * 8 + 20;
        byte[] table = stringTableA;
        int current = 82 - valueKey * 9;
        int cursor = 31 - offsetKey * 27;
        byte[] out = new byte[length];
        int pos = -1;
        int last = length - 1;
        if (table == null) {
            int start = cursor;
            cursor++;
            current = start + last;
            pos = -1;
        }
        while (true) {
            pos++;
            // Each byte is the previous one plus the next table delta, truncated to 8 bits.
            out[pos] = (byte) current;
            if (pos == last) {
                // The hibyte constructor with 0 maps each byte to the char of the same value from
                // 0 to 255.
                return new String(out, 0);
            }
            byte delta = table[cursor];
            cursor++;
            current += delta;
        }
    }

    // Decodes a string as running differences over stringTableD.
    private static String decodeStringD(byte lengthKey, int indexKey, byte valueKey) {
        // The first byte is valueKey*17+82, the table is read from indexKey*86+4, and the length
        // is lengthKey*59+28, so a lengthKey of 0 gives 28 bytes.
        int current = indexKey * 86 + 4;
        int delta = valueKey * 17 + 82;
        int length = lengthKey * 59 + 28;
        byte[] table = stringTableD;
        byte[] out = new byte[length];
        int pos = -1;
        int last = length - 1;
        done: {
            int cursor;
            if (table == null) {
                cursor = current;
            } else {
                cursor = current;
                current = delta;
                pos++;
                out[pos] = (byte) current;
                if (pos == last) {
                    break done;
                }
                delta = table[cursor];
            }
            while (true) {
                // Each following byte is the previous one minus the table delta minus 4: from 100
                // with a delta of 3, the next byte is 93.
                current = current + -delta - 4;
                cursor++;
                pos++;
                out[pos] = (byte) current;
                if (pos == last) {
                    break;
                }
                delta = table[cursor];
            }
        }
        return new String(out, 0);
    }

    // Decodes a string as running sums over stringTableC.
    private static void decodeStringB(byte lengthKey, short valueKey, short indexKey, Object[] result) {
        // Reading starts at 41 - indexKey, the first byte is valueKey+97, and the length is
        // lengthKey*7+16, so a lengthKey of 2 yields 30 bytes.
        int cursor = 41 - indexKey;
        int start = valueKey + 97;
        int current = lengthKey * 7 + 16;
        byte[] table = stringTableC;
        byte[] out = new byte[current];
        done: {
            int delta;
            int pos;
            int length;
            if (table == null) {
                delta = start;
                pos = 0;
                length = current;
            } else {
                int first = 0;
                pos = first + 1;
                out[first] = (byte) start;
                if (pos == current) {
                    break done;
                }
                delta = table[cursor];
                length = current;
                current = start;
            }
            while (true) {
                cursor++;
                int slot = pos;
                // Each next byte adds the table delta and subtracts 4: from 97 with a delta of 10,
                // it becomes 103.
                current = current + delta - 4;
                pos = slot + 1;
                out[slot] = (byte) current;
                if (pos == length) {
                    break;
                }
                delta = table[cursor];
            }
        }
        result[0] = new String(out, 0);
    }

    /**
     * The cast to the type parameter is unchecked, so any Throwable, checked or not, is thrown
     * without a throws clause; the declared return type lets callers write throw rethrow(e), but
     * the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
