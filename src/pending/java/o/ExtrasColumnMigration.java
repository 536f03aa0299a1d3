/*
 * Adds an extras BLOB column to transport_contexts and swaps the unique index on (backend_name,
 * priority) for one on (backend_name, priority, extras), normally only after a check passes.
 * Before the schema change, upgrade reads an Object[] result and a time stamp from static fields
 * of classes found through ClassTable.lookup. If the stamp is -1 or too old against a value from a
 * reflectively named method, the result is rebuilt through a reflective factory and stored with a
 * fresh stamp. When no Context is available, the schema change runs at once without the check. If
 * the first ints of result[0] and result[1] differ, two reports are built and a RuntimeException
 * is thrown instead; the decodeString helpers turn the static key tables into the class, method
 * and field names used.
 */
package o;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

public final class ExtrasColumnMigration implements DatabaseSchema.Migration {
    /**
     * Byte table read by decodeStringD as successive deltas; entries 13 and 23 also seed the keys
     * for the factory class and method names.
     */
    public static final byte[] keyTableD = {};
    public static final int keyVersion = 6;
    /**
     * Byte table read by decodeStringA as deltas; entry 14 keys the stamp field name, and that
     * entry minus one keys the result field name.
     */
    public static final byte[] keyTableA;
    public static final int keyMask = 211;
    /**
     * Byte table read by decodeStringC as deltas; several entries seed the keys for the token
     * method, its class and the factory's first parameter type.
     */
    private static byte[] keyTableB = {};
    public static final int keyOffset = 226;
    /**
     * Characters that decodeStringB slices after XORing each with a fixed long and keeping the low
     * 16 bits.
     */
    private static char[] keyTableChars = {};

    @Override // o.DatabaseSchema.Migration
    public final void upgrade(SQLiteDatabase database) {
        try {
            Object[] result;
            resolved:
            {
                // The stored result is reused unless its stamp is missing or outdated
                refresh:
                {
                    // Reaches the reuse path only when a stamp exists and is recent enough; any
                    // reflection failure here becomes a bare RuntimeException.
                    try {
                        float complexToFloat = TypedValue.complexToFloat(0);
                        // complexToFloat(0) is 0 and combineMeasuredStates(0, 0) is 0, so the
                        // first two lookup arguments are 147 and 47.
                        Class savedHolder = (Class) ClassTable.lookup((complexToFloat > 0.0F ? 1
                                : complexToFloat == 0.0F ? 0 : -1) + 147, View.combineMeasuredStates(0, 0) + 47,
                                (char) TextUtils.indexOf("", "", 0, 0));
                        byte savedKey = keyTableA[14];
                        long savedStamp = savedHolder.getField(decodeStringA(savedKey, savedKey, savedKey)).getLong(null);
                        // A stamp of -1 means none was ever stored, which forces a rebuild.
                        if (savedStamp == -1L) {
                            break refresh;
                        }
                        Object[] sourceName = new Object[1];
                        decodeStringB(new int[]{}, new byte[]{}, false, sourceName);
                        Class<?> source = Class.forName((String) sourceName[0]);
                        Object[] sourceMethod = new Object[1];
                        decodeStringB(new int[]{}, new byte[]{}, false, sourceMethod);
                        // Example: a stamp of 1000 is reused while the current value is at most
                        // 3028; at 3029 the result is rebuilt.
                        if (savedStamp + 2028L < ((Long) source.getDeclaredMethod((String) sourceMethod[0]).invoke(null)).longValue()) {
                            break refresh;
                        }
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    // Color.rgb(0, 0, 0) is -16777216, so the char argument is 0; the field key is
                    // entry 14 minus one, the same key the rebuild path stores under.
                    Class cacheHolder = (Class) ClassTable.lookup(148
                            - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1),
                            (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 47,
                            (char) (-16777216 - Color.rgb(0, 0, 0)));
                    byte cacheKey = (byte) (keyTableA[14] - 1);
                    result = (Object[]) cacheHolder.getField(decodeStringA(cacheKey, cacheKey, cacheKey)).get(null);
                    break resolved;
                }
                // On rebuild, a Context comes from a reflectively named static method and is
                // narrowed to the application context; either step can yield null.
                Object[] contextSourceName = new Object[1];
                decodeStringB(new int[]{}, new byte[]{}, false, contextSourceName);
                Class<?> contextSource = Class.forName((String) contextSourceName[0]);
                Object[] contextMethod = new Object[1];
                decodeStringB(new int[]{}, new byte[]{}, true, contextMethod);
                Context context = (Context) contextSource.getMethod((String) contextMethod[0]).invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                // With no context, the check is skipped and the schema change runs immediately.
                if (context == null) {
                    database.execSQL("ALTER TABLE transport_contexts ADD COLUMN extras BLOB");
                    database.execSQL("CREATE UNIQUE INDEX contexts_backend_priority_extras on transport_contexts(backend_name, priority, extras)");
                    database.execSQL("DROP INDEX contexts_backend_priority");
                    return;
                }
                int token;
                // Passes this migration to a reflectively named static method to get an int token;
                // the catch unwraps the invocation wrapper so the callee's own exception
                // propagates.
                try {
                    Object[] arguments = {this};
                    byte classKey = (byte) -keyTableB[32];
                    byte classOffset = keyTableB[9];
                    Object[] targetName = new Object[1];
                    decodeStringC(classKey, classOffset, 36, targetName);
                    Class<?> target = Class.forName((String) targetName[0]);
                    byte methodKey = (byte) -keyTableB[1];
                    byte methodOffset = keyTableB[9];
                    Object[] targetMethod = new Object[1];
                    decodeStringC(methodKey, methodOffset, (byte) (methodOffset | 0x14), targetMethod);
                    token = (Integer) target.getMethod((String) targetMethod[0], Object.class).invoke(null, arguments);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    // The order matches the parameter types built below: context first, then the
                    // token, then the constant 4 as the second int.
                    Object[] arguments = new Object[3];
                    arguments[2] = 4;
                    arguments[1] = token;
                    arguments[0] = context;
                    byte classKey = (byte) (keyTableD[23] - 1);
                    Class<?> factory = Class.forName(decodeStringD(classKey, classKey, (byte) -keyTableD[23]));
                    byte methodKey = keyTableD[23];
                    String factoryMethod = decodeStringD(methodKey, methodKey, (byte) -keyTableD[13]);
                    Class[] parameterTypes = new Class[3];
                    byte typeKey = keyTableB[25];
                    byte typeOffset = keyTableB[7];
                    Object[] typeName = new Object[1];
                    decodeStringC(typeKey, typeKey, typeOffset, typeName);
                    parameterTypes[0] = Class.forName((String) typeName[0]);
                    parameterTypes[1] = int.class;
                    parameterTypes[2] = int.class;
                    // The factory's Object[] is expected to hold int arrays at indexes 0 and 1,
                    // which are compared after this block.
                    result = (Object[]) factory.getMethod(factoryMethod, parameterTypes).invoke(null, arguments);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // resolveSize(0, 0) is 0, so this is the holder at 147 that the reuse path reads;
                // the stamp stored next lets later calls within 2028 units reuse this result.
                Class resultHolder = (Class) ClassTable.lookup(View.resolveSize(0, 0) + 147,
                        (ViewConfiguration.getLongPressTimeout() >> 16) + 47, (char) Gravity.getAbsoluteGravity(0, 0));
                byte resultKey = (byte) (keyTableA[14] - 1);
                resultHolder.getField(decodeStringA(resultKey, resultKey, resultKey)).set(null, result);
                long now;
                try {
                    Object[] sourceName = new Object[1];
                    decodeStringB(new int[]{}, new byte[]{}, false, sourceName);
                    Class<?> source = Class.forName((String) sourceName[0]);
                    Object[] sourceMethod = new Object[1];
                    decodeStringB(new int[]{}, new byte[]{}, false, sourceMethod);
                    now = ((Long) source.getDeclaredMethod((String) sourceMethod[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long stamp = now;
                // For timeouts below 65536 the shifts are 0, giving 147 and 47; getMaxVolume
                // returns 1.0, so the char argument is 0.
                int classIndex = 147 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                int classGroup = 47 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                float maxVolume = AudioTrack.getMaxVolume();
                Class stampHolder = (Class) ClassTable.lookup(classIndex, classGroup,
                        (char) (1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)));
                byte stampKey = keyTableA[14];
                stampHolder.getField(decodeStringA(stampKey, stampKey, stampKey)).set(null, stamp);
            }
            // result[1][0] is taken as the expected value and result[0][0] as the actual one; only
            // equality lets the migration proceed.
            int expected = ((int[]) result[1])[0];
            int actual = ((int[]) result[0])[0];
            if (actual != expected) {
                // Values differ: collect diagnostics, then fail
                List reports = new ArrayList<>();
                Object firstReport;
                try {
                    Object[] arguments = {result};
                    long uptimeMillis = SystemClock.uptimeMillis();
                    // Both report calls receive the whole result array, wrapped as the single
                    // Object[] argument.
                    firstReport = ((Class) ClassTable.lookup(1375
                            - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                            Gravity.getAbsoluteGravity(0, 0) + 21, (char) Color.alpha(0)))
                            .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, arguments);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                reports.add(firstReport);
                Object secondReport;
                try {
                    Object[] arguments = {result};
                    secondReport = ((Class) ClassTable.lookup(KeyEvent.keyCodeFromString("")
                            + 1374, 21 - View.MeasureSpec.getMode(0),
                            (char) (android.os.Process.getThreadPriority(0) + 20 >> 6)))
                            .getMethod("AudioAttributesCompatParcelizer", Object[].class).invoke(null, arguments);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                reports.add(secondReport);
                // The exception message carries only the actual value.
                throw new RuntimeException(String.valueOf(actual));
            }
            // ALTER must come before CREATE INDEX because the index names the new column; the old
            // index is dropped only after its replacement exists.
            database.execSQL("ALTER TABLE transport_contexts ADD COLUMN extras BLOB");
            database.execSQL("CREATE UNIQUE INDEX contexts_backend_priority_extras on transport_contexts(backend_name, priority, extras)");
            database.execSQL("DROP INDEX contexts_backend_priority");
        } catch (Throwable undeclared) {
            // rethrow lets checked exceptions from the reflective calls escape a method that
            // declares none.
            throw rethrow(undeclared);
        }
    }

    /**
     * spec holds start, length, shift and rotation for a slice of keyTableChars. The steps run in
     * order: unmask, flag-driven decoding against the previous output char, left rotation,
     * optional reversal, then subtracting shift from each char, with the string written to out[0].
     */
    private static void decodeStringB(int[] spec, byte[] flags, boolean reverse, Object[] out) {
        Counter counter = new Counter();
        int start = spec[0];
        int length = spec[1];
        int shift = spec[2];
        int rotation = spec[3];
        char[] source = keyTableChars;
        if (source != null) {
            int sourceLength = source.length;
            char[] unmasked = new char[sourceLength];
            for (int i = 0; i < sourceLength; i++) {
                unmasked[i] = (char) (int) (source[i] ^ 0xd4e184fdad9041d4L);
            }
            source = unmasked;
        }
        char[] chars = new char[length];
        System.arraycopy(source, start, chars, 0, length);
        if (flags != null) {
            char[] decoded = new char[length];
            counter.index = 0;
            char previous = '\0';
            while (counter.index < length) {
                if (flags[counter.index] == 1) {
                    // Each output char is twice the input minus the previous output, plus one
                    // where the flag is 1; for example, input 5 after previous 3 with flag 1 gives
                    // 10 + 1 - 3 = 8.
                    decoded[counter.index] = (char) ((chars[counter.index] << 1) + 1 - previous);
                } else {
                    decoded[counter.index] = (char) ((chars[counter.index] << 1) - previous);
                }
                previous = decoded[counter.index];
                counter.index++;
            }
            chars = decoded;
        }
        if (rotation > 0) {
            char[] copy = new char[length];
            System.arraycopy(chars, 0, copy, 0, length);
            // Rotates left: with length 5 and rotation 2, abcde becomes cdeab.
            int split = length - rotation;
            System.arraycopy(copy, 0, chars, split, rotation);
            System.arraycopy(copy, rotation, chars, 0, split);
        }
        if (reverse) {
            char[] reversed = new char[length];
            counter.index = 0;
            while (counter.index < length) {
                reversed[counter.index] = chars[length - counter.index - 1];
                counter.index++;
            }
            chars = reversed;
        }
        if (shift > 0) {
            counter.index = 0;
            while (counter.index < length) {
                chars[counter.index] = (char) (chars[counter.index] - spec[2]);
                counter.index++;
            }
        }
        out[0] = new String(chars);
    }

    /**
     * Length is lengthKey*8+20, the table index starts at 31-indexKey*27, and the first byte is
     * valueKey*9+73; each later byte is the previous one minus the next table entry. Example: all
     * keys 0 give 20 bytes starting at 73, reading from index 31.
     */
    private static String decodeStringA(int lengthKey, int indexKey, short valueKey) {
        int value = valueKey * 9 + 73;
        byte[] table = keyTableA;
        int index = 31 - indexKey * 27;
        int length = lengthKey * 8 + 20;
        byte[] bytes = new byte[length];
        int last = length - 1;
        int position;
        if (table == null) {
            int step = index;
            position = 0;
            index++;
            value += -step;
        } else {
            position = 0;
        }
        while (true) {
            bytes[position] = (byte) value;
            if (position == last) {
                // new String(bytes, 0) maps each byte to a char whose high byte is 0.
                return new String(bytes, 0);
            }
            position++;
            byte delta = table[index];
            index++;
            value += -delta;
        }
    }

    /**
     * Length is lengthKey*6+25 and the first byte is 111-valueKey*46; the index is incremented
     * before each read, so the first delta comes from indexKey+5, and each step subtracts the
     * entry plus 14.
     */
    private static String decodeStringD(byte lengthKey, byte valueKey, short indexKey) {
        int length = lengthKey * 6 + 25;
        int value = 111 - valueKey * 46;
        byte[] table = keyTableD;
        int index = indexKey + 4;
        byte[] bytes = new byte[length];
        int last = length - 1;
        int position;
        if (table == null) {
            position = 0;
            value = last + -value - 14;
        } else {
            position = 0;
        }
        while (true) {
            index++;
            bytes[position] = (byte) value;
            int next = position + 1;
            if (position == last) {
                return new String(bytes, 0);
            }
            byte delta = table[index];
            position = next;
            value = value + -delta - 14;
        }
    }

    /**
     * Length is 23-lengthKey*7 and the first byte is valueKey+97; the first delta is read at
     * indexKey+5, and each step subtracts the entry plus 4. Example: lengthKey 1 gives 16 bytes.
     */
    private static void decodeStringC(short valueKey, int lengthKey, int indexKey, Object[] out) {
        int value = valueKey + 97;
        int index = indexKey + 4;
        int length = 23 - lengthKey * 7;
        byte[] table = keyTableB;
        byte[] bytes = new byte[length];
        int last = length - 1;
        int position;
        if (table == null) {
            value = value - index - 4;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            index++;
            bytes[position] = (byte) value;
            if (position == last) {
                out[0] = new String(bytes, 0);
                return;
            }
            byte delta = table[index];
            position++;
            value = value - delta - 4;
        }
    }

    /**
     * The cast to T is erased, so the original throwable is thrown unchanged; the return type lets
     * callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        keyTableA = new byte[]{};
    }
}
