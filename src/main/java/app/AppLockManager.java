/*
 * Keeps the app-lock reset code and the count of remaining attempts in the preferences named
 * appLockPreferences, and runs a timed reflective check before answering whether a reset code is
 * stored. The storage helpers read and write the keys resetAppCode and appLeftAttempts directly,
 * so an empty string means no code and -1 means no count. isResetCodeMissing reads a cached result
 * and its timestamp from static fields of a class returned by WorkDatabase_Impl.resolveClass,
 * rebuilds both when the cache is unset or stale, and throws when the two compared values differ.
 * The decode helpers turn table offsets and seeds into the names that check looks up.
 */
package app;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.List;

import common.ServiceLocator;

public final class AppLockManager {
    public static final int SEED_A = 140;
    public static final int SEED_B = 165;
    public static final int seedC = 140;
    /**
     * Offsets read by decodeInto; isResetCodeMissing also takes entries 2, 25, 31 and 32 of it as
     * seeds.
     */
    private static byte[] altTable = {};
    /**
     * Each of the four char keys is widened, XORed with the same 64-bit constant and cut back to
     * 16 bits before decodeChars mixes it into a round.
     */
    private static char charKeyA = '\u3631';
    private static char charKeyB = '\uf49f';
    private static char charKeyC = '\u79ba';
    private static char charKeyD = '\u9cc6';
    /**
     * Offsets read by decodeClass; entries 2 and 42 also serve as seeds in isResetCodeMissing.
     */
    public static final byte[] emptyTable = {};
    /**
     * Offsets read by decodeString; entry 14 seeds the cache field names, and an empty table makes
     * isResetCodeMissing skip the reflective check.
     */
    public static final byte[] keyTable = {};

    private AppLockManager() {
    }

    /**
     * Used only by Holder; the byte argument is ignored and just selects this overload.
     */
    AppLockManager(byte b) {
        this();
    }

    /**
     * Returns the single instance, which the JVM builds when Holder is first initialized, so no
     * locking is needed.
     */
    public static AppLockManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Persists the toString form of a new SessionId as the reset code, the same string loadCode
     * later rebuilds it from; apply() updates memory at once but writes to disk asynchronously.
     */
    public static SessionId storeNewCode() {
        SessionId resetCode = new SessionId();
        ServiceLocator.getPreferences("appLockPreferences").edit().putString("resetAppCode", resetCode.toString()).apply();
        return resetCode;
    }

    /**
     * Writes an empty string instead of removing the key, which loadCode treats the same as no
     * code.
     */
    public static void clearCode() {
        ServiceLocator.getPreferences("appLockPreferences").edit().putString("resetAppCode", "").apply();
    }

    /**
     * -1 is also the default loadLeftAttempts returns when nothing is stored, so a reset count and
     * a missing one read the same.
     */
    public static void resetLeftAttempts() {
        ServiceLocator.getPreferences("appLockPreferences").edit().putInt("appLeftAttempts", -1).apply();
    }

    public static SessionId loadCode() {
        String something = ServiceLocator.getPreferences("appLockPreferences").getString("resetAppCode", "");
        // A missing key and a cleared code both arrive as the empty default and both yield null.
        if (something.isEmpty()) {
            return null;
        }
        return new SessionId(something);
    }

    /**
     * No range check is made, so storing -1 has the same effect as resetLeftAttempts.
     */
    public static void storeLeftAttempts(int attempts) {
        ServiceLocator.getPreferences("appLockPreferences").edit().putInt("appLeftAttempts", attempts).apply();
    }

    public static int loadLeftAttempts() {
        return ServiceLocator.getPreferences("appLockPreferences").getInt("appLeftAttempts", -1);
    }

    // Block decoder over the encoded chars; writes the first "length" decoded chars as a String into result[0].
    private static void decodeChars(char[] input, int length, Object[] result) {
        // Works on pairs of chars, so input.length must be even and at least length; the whole
        // array is processed before the prefix is kept.
        DecoderState state = new DecoderState();
        char[] output = new char[input.length];
        state.index = 0;
        char[] block = new char[2];
        while (state.index < input.length) {
            block[0] = input[state.index];
            block[1] = input[state.index + 1];
            // The round sum starts at 58224 and falls by 40503 on each of the 16 rounds as an int,
            // e.g. 58224, then 17721, then -22782, so it is never reduced to 16 bits.
            int sum = 58224;
            int round = 0;
            while (round < 16) {
                // The second char is updated from the first, then the first from the
                // already-updated second; swapping these two steps changes every output.
                block[1] = (char) (block[1] - ((((block[0] << 4) + ((char) (((long) charKeyD) ^ 0x4cedd3b39b9afe9fL))) ^ (block[0] + sum)) ^ ((block[0] >>> 5) + ((char) (((long) charKeyB) ^ 0x4cedd3b39b9afe9fL)))));
                block[0] = (char) (block[0] - ((((block[1] << 4) + ((char) (((long) charKeyC) ^ 0x4cedd3b39b9afe9fL))) ^ (block[1] + sum)) ^ ((block[1] >>> 5) + ((char) (((long) charKeyA) ^ 0x4cedd3b39b9afe9fL)))));
                sum -= 40503;
                round++;
            }
            output[state.index] = block[0];
            output[state.index + 1] = block[1];
            state.index += 2;
        }
        // Only the first length chars are kept, so trailing chars in the last pair can be dropped.
        result[0] = new String(output, 0, length);
    }

    private static String decodeString(byte valueSeed, int indexSeed, short lengthSeed) {
        // Seeds are scaled into a start offset, output length and first byte; for seeds 1, 1, 1
        // that gives offset 31, length 20 and first byte 73.
        int index = indexSeed * 27 + 4;
        int length = 28 - lengthSeed * 8;
        int value = 82 - valueSeed * 9;
        byte[] table = keyTable;
        byte[] out = new byte[length];
        int last = length - 1;
        int pos;
        if (table == null) {
            value += -index;
            index++;
            pos = 0;
        } else {
            pos = 0;
        }
        // Writes the current byte, stops after length bytes, and otherwise subtracts the next
        // table entry, so the table needs at least offset + length - 1 entries.
        while (true) {
            out[pos] = (byte) value;
            if (pos == last) {
                // new String(bytes, 0) sets each char's high byte to 0, so every char equals the
                // unsigned low 8 bits of its byte.
                return new String(out, 0);
            }
            pos++;
            value += -table[index];
            index++;
        }
    }

    private static String decodeClass(short indexSeed, byte valueSeed, short lengthSeed) {
        byte[] table = emptyTable;
        // For indexSeed 0, valueSeed 0 and lengthSeed 1 this gives offset 4, first byte 65 and
        // length 15.
        int value = valueSeed * 46 + 65;
        int index = indexSeed * 14 + 4;
        int length = 31 - lengthSeed * 16;
        byte[] out = new byte[length];
        int last = length - 1;
        int pos;
        if (table == null) {
            int start = index;
            index++;
            value = start + last + 2;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            out[pos] = (byte) value;
            if (pos == last) {
                return new String(out, 0);
            }
            pos++;
            byte delta = table[index];
            index++;
            // Unlike decodeString, each step adds the entry plus 2, so an entry of -2 repeats the
            // previous byte.
            value = value + delta + 2;
        }
    }

    private static void decodeInto(short indexSeed, byte lengthSeed, int valueSeed, Object[] result) {
        // The offset falls as indexSeed grows; with lengthSeed 0 and valueSeed 0 the output has 16
        // bytes, starting at 106.
        int index = 40 - indexSeed;
        byte[] table = altTable;
        int length = lengthSeed * 7 + 16;
        int value = 106 - valueSeed;
        byte[] out = new byte[length];
        int pos = -1;
        int last = length - 1;
        if (table == null) {
            value = index - value - 4;
            pos = -1;
        }
        while (true) {
            pos++;
            out[pos] = (byte) value;
            // The offset advances before any entry is read, so the first entry used is table[41 -
            // indexSeed].
            index++;
            if (pos == last) {
                result[0] = new String(out, 0);
                return;
            }
            // Each next byte subtracts the entry and 4, e.g. 106 with entry 2 gives 100.
            value = value - table[index] - 4;
        }
    }

    /**
     * Keeping the instance in a nested class delays its creation until getInstance first touches
     * Holder.
     */
    static final class Holder {
        private static final AppLockManager INSTANCE = new AppLockManager((byte) 0);
    }

    // Runs a reflective check whose result is cached for a short time, throws when its two values differ,
    // and then reports whether no reset code is stored.
    public final boolean isResetCodeMissing() {
        try {
            // With an empty keyTable only the stored code decides the answer.
            if (keyTable.length == 0) return loadCode() == null;
            boolean z;
            Object[] checkResult;
            // Breaking out of useCached means the cache is unset or stale and is rebuilt below;
            // breaking out of load means the cached result is used as is; both paths meet at the
            // comparison.
            load: {
                useCached: {
                    try {
                        int classIndex = 147 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                        z = false;
                        Class cacheClass = (Class) WorkDatabase_Impl.resolveClass(classIndex,
                                47 - View.resolveSize(0, 0), (char) (android.os.Process.getThreadPriority(0) + 20 >> 6));
                        byte key1 = (byte) (keyTable[14] - 1);
                        byte key2 = (byte) key1;
                        // The timestamp field name comes from seed keyTable[14] - 1 and the result
                        // field name from keyTable[14], so the two fields differ only by that
                        // seed.
                        long cachedTime = cacheClass.getField(decodeString(key1, key2, (byte) key2)).getLong(null);
                        // -1 marks a cache that was never filled.
                        if (cachedTime == -1L) {
                            break useCached;
                        }
                        char[] encodedClassName = {};
                        int classNameLength = 21 - TextUtils.indexOf("", '0');
                        Object[] decodedClass = new Object[1];
                        decodeChars(encodedClassName, classNameLength, decodedClass);
                        Class<?> timeClass = Class.forName((String) decodedClass[0]);
                        char[] encodedMethodName = {};
                        int methodNameLength = 15 - Gravity.getAbsoluteGravity(0, 0);
                        Object[] decodedMethod = new Object[1];
                        decodeChars(encodedMethodName, methodNameLength, decodedMethod);
                        // The cached result is reused only while the reflectively read time has
                        // grown by at most 1975 since it was stored.
                        if (cachedTime + 1975L < ((Long) timeClass.getDeclaredMethod((String) decodedMethod[0]).invoke(null)).longValue()) {
                            break useCached;
                        }
                    } catch (Exception e) {
                        // Any lookup or invocation failure here becomes a RuntimeException with no
                        // message or cause.
                        throw new RuntimeException();
                    }
                    int classIndex = 147 - View.MeasureSpec.makeMeasureSpec(0, 0);
                    int classOffset = 47 - TextUtils.indexOf("", "", 0, 0);
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    Class cacheClass = (Class) WorkDatabase_Impl.resolveClass(classIndex, classOffset,
                            (char) (1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)));
                    byte key1 = (byte) keyTable[14];
                    byte key2 = (byte) key1;
                    // Fresh cache: the stored result array is taken directly and the rebuild is
                    // skipped.
                    checkResult = (Object[]) cacheClass.getField(decodeString(key1, key2, (byte) key2)).get(null);
                    break load;
                }
                char[] encodedHolderName = {};
                int holderNameLength = Color.rgb(0, 0, 0) + 16777242;
                Object[] decodedHolder = new Object[1];
                decodeChars(encodedHolderName, holderNameLength, decodedHolder);
                Class<?> contextHolder = Class.forName((String) decodedHolder[0]);
                char[] encodedGetterName = {};
                int getterNameLength = 18 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                Object[] decodedGetter = new Object[1];
                decodeChars(encodedGetterName, getterNameLength, decodedGetter);
                // The Context comes from a static no-argument method on a class found by name; its
                // application context is used when present.
                Context context = (Context) contextHolder.getMethod((String) decodedGetter[0]).invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                if (context == null) {
                    // Without a Context no check runs; z is still false, so this returns whether
                    // no code is stored.
                    return loadCode() == null ? true : z;
                }
                int intValue;
                try {
                    // Passes this instance to a static method taking Object and keeps its Integer
                    // result for the next call.
                    Object[] args = {this};
                    byte key1 = (byte) altTable[25];
                    byte key2 = (byte) key1;
                    Object[] decodedName = new Object[1];
                    decodeInto(key1, key2, (byte) key2, decodedName);
                    Class<?> targetClass = Class.forName((String) decodedName[0]);
                    byte key3 = (byte) -altTable[31];
                    byte key4 = (byte) altTable[25];
                    byte key5 = (byte) altTable[2];
                    Object[] decodedMethod = new Object[1];
                    decodeInto(key3, key4, key5, decodedMethod);
                    intValue = (Integer) targetClass.getMethod((String) decodedMethod[0], Object.class).invoke(null, args);
                } catch (Throwable e) {
                    // Reflective calls wrap errors in InvocationTargetException, so the cause is
                    // rethrown to surface the original error; other throwables are rethrown
                    // unchanged.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    // The arguments are the Context, the integer just obtained and the constant 4,
                    // matching a parameter list of one looked-up type followed by two ints.
                    Object[] args = new Object[3];
                    args[2] = 4;
                    args[1] = intValue;
                    args[0] = context;
                    byte key1 = (byte) emptyTable[42];
                    byte key2 = (byte) emptyTable[2];
                    Class<?> targetClass = Class.forName(decodeClass(key1, key2, (byte) key2));
                    byte key3 = (byte) emptyTable[2];
                    byte key4 = (byte) emptyTable[42];
                    String methodName = decodeClass(key3, key4, (byte) key4);
                    Class[] parameterTypes = new Class[3];
                    byte key5 = (byte) altTable[2];
                    byte key6 = (byte) -altTable[32];
                    Object[] decodedType = new Object[1];
                    decodeInto((short) 37, key5, key6, decodedType);
                    parameterTypes[0] = Class.forName((String) decodedType[0]);
                    parameterTypes[1] = int.class;
                    parameterTypes[2] = int.class;
                    checkResult = (Object[]) targetClass.getMethod(methodName, parameterTypes).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                Class cacheClass = (Class) WorkDatabase_Impl.resolveClass((ViewConfiguration.getPressedStateDuration()
                        >> 16) + 147, (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 47,
                        (char) View.MeasureSpec.getSize(0));
                byte key1 = (byte) keyTable[14];
                byte key2 = (byte) key1;
                // The new result goes into the static cache field before the timestamp, so later
                // calls in the same process can reuse it.
                cacheClass.getField(decodeString(key1, key2, (byte) key2)).set(null, checkResult);
                long longValue;
                try {
                    char[] encodedClassName = {};
                    int classNameLength = 22 - View.MeasureSpec.getSize(0);
                    Object[] decodedClass = new Object[1];
                    decodeChars(encodedClassName, classNameLength, decodedClass);
                    Class<?> timeClass = Class.forName((String) decodedClass[0]);
                    char[] encodedMethodName = {};
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    int methodNameLength = (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 14;
                    Object[] decodedMethod = new Object[1];
                    decodeChars(encodedMethodName, methodNameLength, decodedMethod);
                    longValue = ((Long) timeClass.getDeclaredMethod((String) decodedMethod[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                // Stores the current time value so the staleness test above can compare against it
                // on the next call.
                Long time = longValue;
                int classIndex = TextUtils.getOffsetBefore("", 0) + 147;
                int classOffset = 46 - TextUtils.lastIndexOf("", '0');
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                Class timeCacheClass = (Class) WorkDatabase_Impl.resolveClass(classIndex, classOffset,
                        (char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1));
                byte key3 = (byte) (keyTable[14] - 1);
                byte key4 = (byte) key3;
                timeCacheClass.getField(decodeString(key3, key4, (byte) key4)).set(null, time);
            }
            // Both entries of checkResult are int arrays and only their first elements are
            // compared; equal values let the method return normally.
            int expected = ((int[]) checkResult[1])[0];
            int actual = ((int[]) checkResult[0])[0];
            if (actual != expected) {
                // On a mismatch two static methods each receive the result array before a
                // RuntimeException carrying the actual value is thrown.
                List list = new ArrayList<>();
                Object first;
                try {
                    Object[] args = {checkResult};
                    first = ((Class) WorkDatabase_Impl.resolveClass(1374
                            - (ViewConfiguration.getPressedStateDuration() >> 16), TextUtils.getOffsetAfter("", 0) + 21,
                            (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16)))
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
                    float complexToFloat = TypedValue.complexToFloat(0);
                    second = ((Class) WorkDatabase_Impl.resolveClass((complexToFloat > 0.0F ? 1
                            : complexToFloat == 0.0F ? 0 : -1) + 1374, KeyEvent.normalizeMetaState(0) + 21,
                            (char) (-1 - ImageFormat.getBitsPerPixel(0))))
                            .getMethod("AudioAttributesCompatParcelizer", Object[].class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                list.add(second);
                throw new RuntimeException(String.valueOf(actual));
            }
            // z is never set to true, so the answer reduces to whether loadCode found no stored
            // code.
            return loadCode() == null ? true : z;
        } catch (Throwable thrown) {
            // Every throwable, checked ones included, leaves through rethrow without being
            // wrapped.
            throw rethrow(thrown);
        }
    }

    /**
     * The cast to T is erased at run time, so the original throwable is thrown as is while the
     * compiler treats it as unchecked; the RuntimeException return type only lets callers write
     * throw rethrow(x).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
