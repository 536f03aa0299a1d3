/*
 * Completes a token task from installation state updates, after first running a checksum check
 * through reflection. Each onStateReached call reads a stored timestamp from a static field of a
 * resolved class. If that timestamp is unset or too old, the checksum pair is recomputed from an
 * application Context and this listener, written back to a second static field, and the timestamp
 * is refreshed. Otherwise the cached pair is reused. A mismatch throws; otherwise a registered,
 * unexpired entry completes the task with a token.
 */
package o;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.installations.local.PersistedInstallation;

final class RegistrationListener implements InstallationStateListener {
    /**
     * Receives either the token built from a registered entry or the exception passed to
     * onException.
     */
    private final TaskCompletionSource<TokenResult> taskSource;
    private final RegistrationChecker registrationChecker;
    private static byte[] secondaryStringTable = {};
    public static final byte[] stringTable = {};
    /**
     * XORed with a fixed constant in decodeChars to form the mask applied to every char.
     */
    private static long hashSeed = 8589026871513428729L;
    public static final int stringOffset = 99;
    public static final int stringSeed = 75;

    /**
     * Stores both collaborators as given, with no null checks.
     */
    public RegistrationListener(RegistrationChecker checker, TaskCompletionSource<TokenResult> tc) {
        this.registrationChecker = checker;
        this.taskSource = tc;
    }

    /**
     * Returns true only after setting the task's result. When the entry is not registered or the
     * checker reports it expired, it returns false and leaves the task untouched. The checksum
     * step runs first, so its failures propagate instead of a result.
     */
    @Override // o.InstallationStateListener
    public final boolean onStateReached(InstallationEntry entry) {
        try {
            // Integrity check: compares two stored checksums, recomputing them when the cached ones are stale.
            verify: {
                Object[] checksums;
                cached: {
                    byte nameKey;
                    stale: {
                        try {
                            // The sign of elapsedRealtime is folded to -1, 0 or 1 and added to
                            // 114. A running device reports a positive value, which gives 115.
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            Class stateHolder = (Class) ClassResolver.resolve((elapsedRealtime < 0L
                                    ? -1 : elapsedRealtime == 0L ? 0 : 1) + 114,
                                    (ViewConfiguration.getScrollDefaultDelay() >> 16) + 32,
                                    (char) (23950 - ExpandableListView.getPackedPositionType(0L)));
                            byte first = (byte) stringTable[6];
                            byte second = (byte) (stringSeed & 0x3e);
                            nameKey = (byte) 41;
                            // A stored value of -1 means no timestamp was recorded, so control
                            // jumps to the recompute path.
                            long storedTime = stateHolder.getField(decodeString(first, second, nameKey)).getLong(null);
                            if (storedTime == -1L) {
                                break stale;
                            }
                            char[] classChars = {};
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            // Scroll friction is positive, which makes the sign term 1 and the key
                            // 32251.
                            int classKey = 32252 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                            Object[] className = new Object[1];
                            decodeChars(classChars, classKey, className);
                            Class<?> decodedClass = Class.forName((String) className[0]);
                            char[] methodChars = {};
                            int methodKey = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 24527;
                            Object[] methodName = new Object[1];
                            decodeChars(methodChars, methodKey, methodName);
                            // The cache is stale once the current time exceeds the stored time by
                            // more than 1914. For example, a stored 10000 and a current 12000 give
                            // 11914 < 12000, so the pair is recomputed.
                            if (storedTime + 1914L < ((Long) decodedClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
                                break stale;
                            }
                        } catch (Exception e) {
                            // Any reflection failure here becomes a RuntimeException with no
                            // message or cause.
                            throw new RuntimeException();
                        }
                        // This is the fresh path. Color.alpha(0) is 0 and indexOf on an empty
                        // string is -1, so the class arguments are 115 and 23950, as in the
                        // staleness read.
                        Class stateHolder = (Class) ClassResolver.resolve(Color.alpha(0) + 115,
                                (ViewConfiguration.getFadingEdgeLength() >> 16) + 32,
                                (char) (TextUtils.indexOf("", '0') + 23951));
                        byte first = (byte) -stringTable[17];
                        byte second = (byte) (first - 1);
                        // The same three arguments name the field when the fresh pair is stored,
                        // so reads and writes use one cached field.
                        checksums = (Object[]) stateHolder.getField(decodeString(first, second, (byte) second)).get(null);
                        break cached;
                    }
                    // This is the recompute path. A Context comes from calling a decoded static
                    // no-argument method on a decoded class.
                    char[] contextClassChars = {};
                    int contextClassKey = View.resolveSizeAndState(0, 0, 0) + 48119;
                    Object[] contextClassName = new Object[1];
                    decodeChars(contextClassChars, contextClassKey, contextClassName);
                    Class<?> contextClass = Class.forName((String) contextClassName[0]);
                    char[] contextMethodChars = {};
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    int contextMethodKey = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 61230;
                    Object[] contextMethodName = new Object[1];
                    decodeChars(contextMethodChars, contextMethodKey, contextMethodName);
                    Context context = (Context) contextClass.getMethod((String) contextMethodName[0]).invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    // Without a Context, the check is skipped and neither the cache nor the
                    // timestamp changes. The registration check still runs.
                    if (context == null) {
                        break verify;
                    }
                    int intValue;
                    try {
                        // This listener is passed to a decoded static method taking an Object, and
                        // its int result becomes the second checksum input.
                        Object[] hashArgs = {this};
                        byte first = (byte) (secondaryStringTable[5] + 1);
                        byte second = (byte) (secondaryStringTable[5] + 1);
                        Object[] hashClassName = new Object[1];
                        decodeBytes(first, (byte) (first | 0xe), second, hashClassName);
                        Class<?> hashClass = Class.forName((String) hashClassName[0]);
                        byte third = (byte) (secondaryStringTable[5] + 1);
                        byte fourth = (byte) secondaryStringTable[5];
                        Object[] hashMethodName = new Object[1];
                        decodeBytes(third, fourth, (byte) -fourth, hashMethodName);
                        intValue = (Integer) hashClass.getMethod((String) hashMethodName[0], Object.class).invoke(null, hashArgs);
                    } catch (Throwable e) {
                        // Reflection wraps target errors in InvocationTargetException, so
                        // rethrowing the cause surfaces the original error unwrapped.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        // The array order matches the looked-up parameter types, Context then int.
                        Object[] computeArgs = new Object[2];
                        computeArgs[1] = intValue;
                        computeArgs[0] = context;
                        Class computeClass = (Class) ClassResolver.resolve((ViewConfiguration.getWindowTouchSlop()
                                >> 8) + 115, 31 - TextUtils.lastIndexOf("", '0', 0, 0),
                                (char) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 23950));
                        byte first = (byte) (stringTable[17] + 1);
                        byte second = (byte) (first | 9);
                        checksums = (Object[]) computeClass.getMethod(decodeString(first, second, (byte) second), Context.class, int.class).invoke(null, computeArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // PointF.length(0, 0) is 0 and axisFromString returns -1 for an unknown name.
                    // With positive elapsedRealtimeNanos, the arguments reduce to 115, 32 and
                    // 23950.
                    float length = PointF.length(0.0F, 0.0F);
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    Class stateHolder = (Class) ClassResolver.resolve((length > 0.0F ? 1
                            : length == 0.0F ? 0 : -1) + 115,
                            33 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1),
                            (char) (23949 - MotionEvent.axisFromString("")));
                    byte first = (byte) -stringTable[17];
                    byte second = (byte) (first - 1);
                    // Caching the fresh pair lets later calls inside the 1914 window skip the
                    // Context lookup and both reflective computations.
                    stateHolder.getField(decodeString(first, second, (byte) second)).set(null, checksums);
                    long longValue;
                    try {
                        // Both the class key (32250 + 1) and the method key (24527) equal those of
                        // the staleness check, so the same time method is called.
                        char[] timeClassChars = {};
                        long elapsedRealtimeNanos1 = SystemClock.elapsedRealtimeNanos();
                        int timeClassKey = (elapsedRealtimeNanos1 < 0L ? -1 : elapsedRealtimeNanos1 == 0L ? 0 : 1) + 32250;
                        Object[] timeClassName = new Object[1];
                        decodeChars(timeClassChars, timeClassKey, timeClassName);
                        Class<?> timeClass = Class.forName((String) timeClassName[0]);
                        char[] timeMethodChars = {};
                        int timeMethodKey = 24527 - ExpandableListView.getPackedPositionType(0L);
                        Object[] timeMethodName = new Object[1];
                        decodeChars(timeMethodChars, timeMethodKey, timeMethodName);
                        longValue = ((Long) timeClass.getDeclaredMethod((String) timeMethodName[0]).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    // Color.rgb(0, 0, 0) is -16777216, so the first argument is 115. The field
                    // name uses the same arguments as the staleness read, so the next call
                    // compares against this time.
                    Long refreshedAt = longValue;
                    ((Class) ClassResolver.resolve(Color.rgb(0, 0, 0) + 16777331,
                            (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 32,
                            (char) (TextUtils.getTrimmedLength("") + 23950)))
                            .getField(decodeString((byte) stringTable[6], (byte) (stringSeed & 0x3e), nameKey)).set(null, refreshedAt);
                }
                // Slot 1 holds the expected value and slot 0 the actual one; only the first int of
                // each array is compared.
                int expected = ((int[]) checksums[1])[0];
                int actual = ((int[]) checksums[0])[0];
                if (actual != expected) {
                    new ChecksumMismatch(actual, expected, 512);
                    // A mismatch throws with the actual value as the message before any token is
                    // built.
                    throw new RuntimeException(String.valueOf(actual));
                }
            }
            if (!((entry.getRegistrationStatus() == PersistedInstallation.RegistrationStatus.REGISTERED) && !this.registrationChecker.isExpired(entry))) {
                return false;
            }
            // The token, expiry in seconds and creation time are copied from the entry. setResult
            // throws if the task already has an outcome.
            this.taskSource.setResult(new InstallationToken.Builder().setToken(entry.getAuthToken()).setExpiration(entry.getExpiresInSecs()).setCreationTime(entry.getTokenCreationTime()).build());
            return true;
        } catch (Throwable thrown) {
            // Checked throwables, including causes unwrapped above, leave unchanged rather than
            // wrapped.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Any reported failure fails the task. trySetException does nothing if an outcome already
     * exists, and the method always returns true.
     */
    @Override // o.InstallationStateListener
    public final boolean onException(Exception e) {
        this.taskSource.trySetException(e);
        return true;
    }

    /**
     * Decodes chars into a String stored in out[0]. The first pass XORs each char with index times
     * key and the seed mask; the second narrows each value back to a char. Empty input yields an
     * empty string.
     */
    private static void decodeChars(char[] chars, int key, Object[] out) {
        DecodeState state = new DecodeState();
        state.key = key;
        long[] values = new long[chars.length];
        state.index = 0;
        while (true) {
            int index = state.index;
            if (index < chars.length) {
                values[index] = chars[index] ^ ((long) index * state.key) ^ (hashSeed ^ 0xad792986332ad0bbL);
                state.index++;
            } else {
                char[] decoded = new char[chars.length];
                state.index = 0;
                while (true) {
                    int position = state.index;
                    if (position < chars.length) {
                        // The char cast keeps only the low 16 bits, so only the mask's low bits
                        // affect the result.
                        decoded[position] = (char) values[position];
                        state.index = position + 1;
                    } else {
                        out[0] = new String(decoded);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Builds a string of 28 - 8*s bytes. It starts at b + 73 and adds table bytes from index 34 -
     * 3*i onward, so s must be below 4 for a non-empty result.
     */
    private static String decodeString(short s, int i, byte b) {
        byte[] table = stringTable;
        int value = b + 73;
        int index = 33 - (i * 3);
        byte[] result = new byte[28 - (s * 8)];
        int pos = 0;
        if (table == null) {
            value = index + result.length;
        }
        while (true) {
            index++;
            int next = pos + 1;
            // Each output byte is the running sum so far, and the table is read only between
            // outputs, so n bytes consume n - 1 table entries.
            result[pos] = (byte) value;
            if (next == result.length) {
                // The zero high byte maps each byte to one char, so negative bytes become chars
                // 0x80 to 0xFF.
                return new String(result, 0);
            }
            value += table[index];
            pos = next;
        }
    }

    /**
     * Builds a string of 16 - 2*b bytes, starting at 106 - i and reading table entries from index
     * s + 5 onward; for example, b = 3 gives 10 bytes.
     */
    private static void decodeBytes(byte b, short s, int i, Object[] out) {
        byte[] table = secondaryStringTable;
        int index = s + 4;
        byte[] result = new byte[16 - (b * 2)];
        int value = 106 - i;
        int pos = 0;
        if (table == null) {
            value = result.length + index + 2;
        }
        while (true) {
            index++;
            result[pos] = (byte) value;
            pos++;
            if (pos == result.length) {
                out[0] = new String(result, 0);
                return;
            } else {
                // Each step adds the table byte plus 2; as in decodeString, n bytes read n - 1
                // entries.
                value = value + table[index] + 2;
            }
        }
    }

    /**
     * The generic cast is erased, so the original throwable is thrown as-is without a checked
     * declaration. The return type lets callers write throw at the call site.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
