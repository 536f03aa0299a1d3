/*
 * Controls an annotation inspector whose visibility is toggled, plus a checked visibility query
 * that first validates stored state. isInspectorVisibleChecked reads a timestamp and a state array
 * from static fields of classes returned by WorkDatabase_Impl.loadClass. If the timestamp is unset
 * or too old, it rebuilds the state through reflective calls that take the application context,
 * then stores the state and the current time. It compares the first elements of two int arrays in
 * that state and throws on a mismatch. The private decode helpers turn the static tables and seeds
 * into the class, method and field names used by reflection, and rethrow lets any throwable escape
 * unchecked.
 */
package app;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.pspdfkit.internal.uf;

import java.util.ArrayList;
import java.util.List;

abstract class AnnotationInspectorController extends InspectorControllerBase implements
        InspectorToggle {

    /**
     * The four key chars are read only by decodeChars, each XORed with one 64-bit constant and
     * narrowed to char before use.
     */
    private static char keyChar1 = 18912;
    private static char keyChar2 = 13369;
    private static char keyChar3 = 366;
    private static char keyChar4 = 14774;
    /**
     * Source table for decodeClassName; its element 23 also seeds both decodeClassName calls in
     * isInspectorVisibleChecked.
     */
    public static final byte[] EMPTY_BYTES;
    public static final int KEY_OFFSET_B;
    public static final int KEY_OFFSET_C;
    public static final int KEY_OFFSET_E;
    /**
     * Source table for decodeMemberName; element 14 supplies every seed used to name the timestamp
     * and state fields.
     */
    public static final byte[] ENCODED_KEY_A;
    /**
     * Source table for decodeOther; elements 7, 25, 31 and 32 supply its seeds.
     */
    private static byte[] ENCODED_KEY_B;

    static {
        KEY_OFFSET_E = 202;
        EMPTY_BYTES = new byte[]{};
        ENCODED_KEY_A = new byte[]{};
        KEY_OFFSET_B = 179;
        ENCODED_KEY_B = new byte[]{};
        KEY_OFFSET_C = 211;
    }

    protected AnnotationInspectorController(final Context context, final NoOpNetworkInfoProvider noOpNetworkInfoProvider) {
        super(context, noOpNetworkInfoProvider);
    }

    /**
     * Returns isInspectorVisible() only after the state check passes, or when no application
     * context is available for the check to run.
     */
    @SuppressWarnings("unchecked")
    public boolean isInspectorVisibleChecked() {
        try {
            Object[] state;
            // The labeled blocks replace a flag: break stale falls through to rebuilding the
            // state, and break resolved skips the rebuild with state already assigned.
            resolved:
            {
                stale:
                {
                    // Reuse the stored state unless it is unset or expired
                    try {
                        final int holderId = (ViewConfiguration.getEdgeSlop() >> 16) + 147;
                        final float length = PointF.length(0.0F, 0.0F);
                        final long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        final Class holder = (Class) WorkDatabase_Impl.loadClass(holderId,
                                47 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                                (char) (1 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)));
                        // Seeds (t-1, t, t-1), with t = ENCODED_KEY_A[14], name the timestamp
                        // field, and (t, t-1, t) name the state field; reads and writes use the
                        // same patterns, so both reach the same fields.
                        final byte offsetSeed = (byte) (ENCODED_KEY_A[14] - 1);
                        final byte valueSeed = (byte) ENCODED_KEY_A[14];
                        final long timestamp = holder.getField(decodeMemberName(offsetSeed, valueSeed, (byte) (valueSeed - 1))).getLong(null);
                        // A value of -1 means no timestamp has been stored yet, so the state must
                        // be built.
                        if (timestamp == -1L) {
                            break stale;
                        }
                        final char[] timeClassSource = {};
                        final int timeClassNameLength = TextUtils.getCapsMode("", 0, 0) + 22;
                        final Object[] timeClassName = new Object[1];
                        decodeChars(timeClassSource, timeClassNameLength, timeClassName);
                        final Class<?> timeClass = Class.forName((String) timeClassName[0]);
                        final char[] timeMethodSource = {};
                        final double quartSec = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        final int timeMethodNameLength = (quartSec > 0.0 ? 1 : quartSec == 0.0 ? 0 : -1) + 15;
                        final Object[] timeMethodName = new Object[1];
                        decodeChars(timeMethodSource, timeMethodNameLength, timeMethodName);
                        // Stale when timestamp + 1983 is below the reflected current time: stored
                        // 10000 with now 11984 gives 11983 < 11984, so a rebuild; with now 11983
                        // the cached state is reused.
                        if (timestamp + 1983L < ((Long) timeClass.getDeclaredMethod((String) timeMethodName[0]).invoke(null)).longValue()) {
                            break stale;
                        }
                    } catch (Exception ex) {
                        // Any reflection failure here becomes a RuntimeException with no message
                        // or cause.
                        throw new RuntimeException();
                    }
                    // The fresh path leaves the timestamp as it was, so the cache lapses 1983
                    // units after the last rebuild, not after the last read.
                    final int cachedHolderId = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 147;
                    final long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    final Class cachedHolder = (Class) WorkDatabase_Impl.loadClass(cachedHolderId,
                            (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 46, (char) Color.red(0));
                    final byte[] table = ENCODED_KEY_A;
                    final byte seed = (byte) table[14];
                    state = (Object[]) cachedHolder.getField(decodeMemberName(seed, (byte) (seed - 1), (byte) table[14])).get(null);
                    break resolved;
                }
                final char[] contextClassSource = {};
                final int contextClassNameLength = (ViewConfiguration.getTouchSlop() >> 8) + 26;
                final Object[] contextClassName = new Object[1];
                decodeChars(contextClassSource, contextClassNameLength, contextClassName);
                final Class<?> contextClass = Class.forName((String) contextClassName[0]);
                final char[] getterSource = {};
                final int getterNameLength = AndroidCharacter.getMirror('0') - 30;
                final Object[] getterName = new Object[1];
                decodeChars(getterSource, getterNameLength, getterName);
                Context applicationContext = (Context) contextClass.getMethod((String) getterName[0]).invoke(null, (Object[]) null);
                if (applicationContext != null) {
                    applicationContext = applicationContext.getApplicationContext();
                }
                // Nothing is cached on this exit, so the next call tries to build the state again.
                if (applicationContext == null) {
                    return isInspectorVisible();
                }
                int code;
                try {
                    final Object[] args = {this};
                    final byte ownerLengthSeed = (byte) ENCODED_KEY_B[7];
                    final byte ownerValueSeed = (byte) ENCODED_KEY_B[32];
                    final byte ownerOffsetSeed = (byte) ENCODED_KEY_B[25];
                    final Object[] ownerName = new Object[1];
                    decodeOther(ownerLengthSeed, ownerValueSeed, ownerOffsetSeed, ownerName);
                    final Class<?> ownerClass = Class.forName((String) ownerName[0]);
                    final byte methodLengthSeed = (byte) ENCODED_KEY_B[7];
                    final byte methodValueSeed = (byte) (ENCODED_KEY_B[32] - 1);
                    final byte methodOffsetSeed = (byte) ENCODED_KEY_B[31];
                    final Object[] methodName = new Object[1];
                    decodeOther(methodLengthSeed, methodValueSeed, methodOffsetSeed, methodName);
                    // The reflected static method receives this controller as its only argument
                    // and must return an Integer; the result feeds the next call.
                    code = (Integer) ownerClass.getMethod((String) methodName[0], Object.class).invoke(null, args);
                } catch (Throwable t) {
                    // A reflective invoke wraps the callee's exception in
                    // InvocationTargetException, so throwing the cause surfaces the original
                    // failure; a throwable with no cause is rethrown as is.
                    final Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                try {
                    final Object[] args = new Object[3];
                    // The arguments are (application context, code, 4), matching parameterTypes,
                    // whose first entry is loaded by name instead of written as a literal.
                    args[2] = 4;
                    args[1] = code;
                    args[0] = applicationContext;
                    final byte classSeed = (byte) EMPTY_BYTES[23];
                    final byte classLength = (byte) classSeed;
                    final Class<?> target = Class.forName(decodeClassName(classSeed, classLength, (byte) classLength));
                    final byte methodSeed = (byte) (EMPTY_BYTES[23] - 1);
                    final byte methodLength = (byte) methodSeed;
                    final String targetMethod = decodeClassName(methodSeed, methodLength, (byte) methodLength);
                    final Class[] parameterTypes = new Class[3];
                    final byte paramSeed = (byte) ENCODED_KEY_B[25];
                    final byte paramLength = (byte) paramSeed;
                    final Object[] paramName = new Object[1];
                    decodeOther(paramSeed, paramLength, (byte) (paramLength | 0x25), paramName);
                    parameterTypes[0] = Class.forName((String) paramName[0]);
                    parameterTypes[1] = int.class;
                    parameterTypes[2] = int.class;
                    state = (Object[]) target.getMethod(targetMethod, parameterTypes).invoke(null, args);
                } catch (Throwable t2) {
                    final Throwable cause = t2.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t2;
                }
                final Class stateHolder = (Class) WorkDatabase_Impl.loadClass(147 - Drawable.resolveOpacity(0, 0),
                        Color.alpha(0) + 47, (char) (-1 - TextUtils.lastIndexOf("", '0')));
                final byte[] table = ENCODED_KEY_A;
                final byte seed = (byte) table[14];
                // State is stored before the timestamp, so if reading the time fails, the
                // timestamp keeps its old value and the next call rebuilds again.
                stateHolder.getField(decodeMemberName(seed, (byte) (seed - 1), (byte) table[14])).set(null, state);
                long now;
                try {
                    final char[] timeClassSource = {};
                    final int timeClassNameLength = 22 - View.MeasureSpec.makeMeasureSpec(0, 0);
                    final Object[] timeClassName = new Object[1];
                    decodeChars(timeClassSource, timeClassNameLength, timeClassName);
                    final Class<?> timeClass = Class.forName((String) timeClassName[0]);
                    final char[] timeMethodSource = {};
                    final long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    final int timeMethodNameLength = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 14;
                    final Object[] timeMethodName = new Object[1];
                    decodeChars(timeMethodSource, timeMethodNameLength, timeMethodName);
                    now = ((Long) timeClass.getDeclaredMethod((String) timeMethodName[0]).invoke(null)).longValue();
                } catch (Exception ex3) {
                    throw new RuntimeException();
                }
                final Long value = now;
                final Class timeHolder = (Class) WorkDatabase_Impl.loadClass(147 - View.getDefaultSize(0, 0),
                        Color.green(0) + 47, (char) KeyEvent.getDeadChar(0, 0));
                final byte[] timeTable = ENCODED_KEY_A;
                final byte offsetSeed = (byte) (timeTable[14] - 1);
                final byte valueSeed = (byte) timeTable[14];
                // Boxed to Long because Field.set takes an Object; the fresh-path check reads it
                // back with getLong.
                timeHolder.getField(decodeMemberName(offsetSeed, valueSeed, (byte) (valueSeed - 1))).set(null, value);
            }
            // Both stored values must match, otherwise the check fails
            final int expected = ((int[]) state[1])[0];
            final int actual = ((int[]) state[0])[0];
            if (actual != expected) {
                final List collected = new ArrayList<>();
                Object first;
                try {
                    final Object[] args = {state};
                    final int reportId = 1374 - KeyEvent.getDeadChar(0, 0);
                    final long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                    first = ((Class) WorkDatabase_Impl.loadClass(reportId,
                            (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 22,
                            (char) View.combineMeasuredStates(0, 0)))
                            .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, args);
                } catch (Throwable t3) {
                    final Throwable cause = t3.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t3;
                }
                collected.add(first);
                Object second;
                try {
                    final Object[] args = {state};
                    final float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    final float maxVolume = AudioTrack.getMaxVolume();
                    second = ((Class) WorkDatabase_Impl.loadClass(1374
                            - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                            22 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                            (char) (-1 - TextUtils.indexOf("", '0'))))
                            .getMethod("AudioAttributesCompatParcelizer", Object[].class).invoke(null, args);
                } catch (Throwable t4) {
                    final Throwable cause = t4.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t4;
                }
                collected.add(second);
                // On a mismatch both reflected methods run on the state, in order, before this
                // exception is thrown with the actual value as its message.
                throw new RuntimeException(String.valueOf(actual));
            }
            return isInspectorVisible();
        } catch (Throwable thrown) {
            // Every failure above, including the mismatch exception, leaves through here unchanged
            // and unchecked.
            throw rethrow(thrown);
        }
    }

    @Override
    public void toggleInspector(final boolean animated) {
        // Only the show branch makes the uf.c() call chain with the event name; hiding makes no
        // further call.
        if (isInspectorVisible()) {
            hideInspector(animated);
        } else {
            showInspector(animated);
            uf.c().a("show_annotation_inspector").a();
        }
    }

    // 16-round TEA-style decryption over pairs of chars
    private static void decodeChars(final char[] source, final int length, final Object[] out) {
        // DecodeState's index field is the loop position; it advances by two per block.
        final DecodeState state = new DecodeState();
        final char[] result = new char[source.length];
        state.index = 0;
        final char[] block = new char[2];
        // Reads chars in pairs, so source must have even length; length may not exceed
        // source.length, and the string keeps only the first length chars.
        while (state.index < source.length) {
            block[0] = source[state.index];
            block[1] = source[state.index + 1];
            // sum starts at 58224 and drops by 40503 per round; the compound assignments narrow
            // each result back to char, so block arithmetic wraps modulo 65536.
            int sum = 58224;
            for (int round = 0; round < 16; round++) {
                // Addition binds tighter than XOR, so each step XORs three sums: (b + sum), ((b <<
                // 4) + k) and ((b >>> 5) + k').
                block[1] -= block[0] + sum
                        ^ (block[0] << 4) + (char) (int) (keyChar4 ^ 0x4cedd3b39b9afe9fL)
                        ^ (block[0] >>> 5) + (char) (int) (keyChar2 ^ 0x4cedd3b39b9afe9fL);
                block[0] -= block[1] + sum
                        ^ (block[1] << 4) + (char) (int) (keyChar3 ^ 0x4cedd3b39b9afe9fL)
                        ^ (block[1] >>> 5) + (char) (int) (keyChar1 ^ 0x4cedd3b39b9afe9fL);
                sum -= 40503;
            }
            result[state.index] = block[0];
            result[state.index + 1] = block[1];
            state.index += 2;
        }
        out[0] = new String(result, 0, length);
    }

    /**
     * Emits the seed-derived value first, then each later byte subtracts the next table entry;
     * lengthSeed 2 gives 28 - 16 = 12 bytes, and offsetSeed 1 starts reading at position 31.
     */
    private static String decodeMemberName(final int offsetSeed, final byte valueSeed, final byte lengthSeed) {
        int position = offsetSeed * 27 + 4;
        final int length = 28 - lengthSeed * 8;
        final byte[] table = AnnotationInspectorController.ENCODED_KEY_A;
        int value = valueSeed * 9 + 73;
        final byte[] result = new byte[length];
        final int last = length - 1;
        int index;
        // Only the non-null branch applies to ENCODED_KEY_A as initialized here; both branches
        // start writing at index 0.
        if (table == null) {
            index = 0;
            value = position + -value;
            position++;
        } else {
            index = 0;
        }
        while (true) {
            result[index] = (byte) value;
            if (index == last) {
                // The String(byte[], int) constructor with high byte 0 maps each byte to a char
                // from 0 to 255.
                return new String(result, 0);
            }
            index++;
            value += -table[position];
            position++;
        }
    }

    /**
     * Builds length 31 - 6 * lengthSeed, starting from valueSeed * 46 + 65; each later byte
     * subtracts the next table entry and 14, for example lengthSeed 3 giving 13 bytes.
     */
    private static String decodeClassName(final byte valueSeed, final short lengthSeed, final byte offsetSeed) {
        final int length = 31 - lengthSeed * 6;
        int value = valueSeed * 46 + 65;
        int position = 27 - offsetSeed * 24;
        final byte[] table = AnnotationInspectorController.EMPTY_BYTES;
        final byte[] result = new byte[length];
        final int last = length - 1;
        int index;
        if (table == null) {
            value = last + -value - 14;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            result[index] = (byte) value;
            final int next = index + 1;
            if (index == last) {
                return new String(result, 0);
            }
            // Position advances before each read, so the first entry used is at 28 - 24 *
            // offsetSeed.
            position++;
            value = value + -table[position] - 14;
            index = next;
        }
    }

    /**
     * Builds length 23 - 7 * lengthSeed, starting from valueSeed + 97; each later byte adds the
     * next table entry and subtracts 4, for example lengthSeed 2 giving 9 bytes.
     */
    private static void decodeOther(final int lengthSeed, final short valueSeed, final byte offsetSeed, final Object[] out) {
        final byte[] table = AnnotationInspectorController.ENCODED_KEY_B;
        int value = valueSeed + 97;
        final int length = 23 - lengthSeed * 7;
        // Position advances before each read, so reading starts at 41 - offsetSeed.
        int position = 40 - offsetSeed;
        final byte[] result = new byte[length];
        final int last = length - 1;
        int index;
        if (table == null) {
            value = value + position - 4;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            result[index] = (byte) value;
            final int next = index + 1;
            if (index == last) {
                // Returns through out[0] rather than a return value, like decodeChars.
                out[0] = new String(result, 0);
                return;
            }
            position++;
            value = value + table[position] - 4;
            index = next;
        }
    }

    // Throws any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the unchecked cast lets any
        // throwable pass undeclared; the return type lets callers write throw rethrow(t) so the
        // compiler sees the branch end.
        throw (T) thrown;
    }
}
