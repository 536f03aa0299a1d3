/*
 * Handles focus changes for a FocusTarget, but first runs a checksum comparison whose inputs are
 * kept in static fields of classes loaded through HiddenClassLoader. While the stored timestamp is
 * fresh, the stored checksum array is reused. Otherwise the application context, an int derived
 * from the target and the constant 4 are passed to a reflectively found method, and the new array
 * and the current time are written back. Class, field and method names are produced at run time by
 * decodeStringA, decodeStringB and the FocusTarget decoders. A mismatch throws, and a missing
 * context skips the comparison entirely.
 */
package o;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.pspdfkit.internal.ce;

import java.util.ArrayList;
import java.util.List;

public final class FocusChangeHandler implements View.OnFocusChangeListener {
    /**
     * Byte table read by decodeStringB. Entry 23 also supplies the key bytes passed to it.
     */
    public static final byte[] encodedStringsD = new byte[]{};
    public static final int keyOffsetE = 109;
    /**
     * Byte table read by decodeStringA. Entry 14 supplies the key bytes for each field-name lookup
     * in onFocusChange.
     */
    public static final byte[] encodedStringsA = new byte[]{};
    public static final int keyOffsetB = 56;
    /**
     * Set once by the constructor. Its active flag, readiness and view drive the focus handling.
     */
    private FocusTarget target;

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Every throwable, checked or not, goes through rethrow. This lets checked exceptions from
        // the reflective calls propagate out of a listener method that declares none.
        try {
            FocusTarget target = this.target;
            boolean fallbackState = false;
            // Labeled blocks steer control flow. Breaking recompute refreshes the stored values,
            // and breaking checksumsReady uses the stored array. Breaking integrityCheck skips the
            // comparison and goes straight to focus handling.
            integrityCheck: {
                Object[] checksums;
                checksumsReady: {
                    recompute: {
                        try {
                            // The loader arguments are built from the results of platform queries.
                            // Changing any of these expressions changes which class is loaded.
                            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            Class cacheClass = (Class) HiddenClassLoader.loadClass(147
                                    - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                                    47 - (android.os.Process.getThreadPriority(0) + 20 >> 6),
                                    (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
                            byte keyByte = (byte) (encodedStringsA[14] - 1);
                            byte keyByte1 = (byte) encodedStringsA[14];
                            long timestamp = cacheClass.getField(decodeStringA(keyByte, keyByte1, (byte) (keyByte1 - 1))).getLong(null);
                            // A stored timestamp of -1 forces recomputation.
                            if (timestamp == -1L) {
                                break recompute;
                            }
                            int[] classKey = {};
                            int classKeyLength = View.MeasureSpec.makeMeasureSpec(0, 0) + 22;
                            Object[] className = new Object[1];
                            FocusTarget.decodeString(classKey, classKeyLength, className);
                            Class<?> clockClass = Class.forName((String) className[0]);
                            int[] methodKey = {};
                            int methodKeyLength = 15 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                            Object[] methodName = new Object[1];
                            FocusTarget.decodeString(methodKey, methodKeyLength, methodName);
                            // cached checksums expire after 2030 ms
                            if (timestamp + 2030L < ((Long) clockClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
                                break recompute;
                            }
                        } catch (Exception e) {
                            // Any reflective failure while checking freshness becomes a bare
                            // RuntimeException without the original cause.
                            throw new RuntimeException();
                        }
                        // Fresh path: the stored checksum array is read from a static field of a
                        // loaded class, and the recompute block is skipped.
                        float minVolume = AudioTrack.getMinVolume();
                        Class cacheClass = (Class) HiddenClassLoader.loadClass((minVolume > 0.0F ? 1
                                : minVolume == 0.0F ? 0 : -1) + 147, android.os.Process.getGidForName("") + 48,
                                (char) (ViewConfiguration.getKeyRepeatDelay() >> 16));
                        byte[] keys = encodedStringsA;
                        byte keyByte = (byte) keys[14];
                        checksums = (Object[]) cacheClass.getField(decodeStringA(keyByte, (byte) (keyByte - 1), (byte) keys[14])).get(null);
                        break checksumsReady;
                    }
                    // Recompute path: a Context is fetched from a static no-argument method, with
                    // both the class and method names decoded at run time.
                    int[] classKey = {};
                    int classKeyLength = 26 - TextUtils.indexOf("", "", 0);
                    Object[] className = new Object[1];
                    FocusTarget.decodeString(classKey, classKeyLength, className);
                    Class<?> contextHolderClass = Class.forName((String) className[0]);
                    int[] methodKey = {};
                    int methodKeyLength = 17 - ExpandableListView.getPackedPositionChild(0L);
                    Object[] methodName = new Object[1];
                    FocusTarget.decodeString(methodKey, methodKeyLength, methodName);
                    Context context = (Context) contextHolderClass.getMethod((String) methodName[0]).invoke(null, (Object[]) null);
                    // The application context is used when one is returned. A null result breaks
                    // out of integrityCheck, so focus handling runs without any comparison.
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    if (context == null) {
                        break integrityCheck;
                    }
                    int targetValue;
                    try {
                        // A reflectively found static helper maps the target object to an int,
                        // which becomes the second argument of the checksum call.
                        Object[] arguments = {target};
                        byte keyByte = (byte) FocusTarget.encodedKeys[25];
                        byte keyByte1 = (byte) FocusTarget.encodedKeys[25];
                        Object[] helperClassName = new Object[1];
                        FocusTarget.decodeKeyString(keyByte, (byte) (keyByte | 0x25), keyByte1, helperClassName);
                        Class<?> helperClass = Class.forName((String) helperClassName[0]);
                        byte keyByte2 = (byte) FocusTarget.encodedKeys[25];
                        byte keyByte3 = (byte) -FocusTarget.encodedKeys[35];
                        byte keyByte4 = (byte) FocusTarget.encodedKeys[9];
                        Object[] helperMethodName = new Object[1];
                        FocusTarget.decodeKeyString(keyByte2, keyByte3, keyByte4, helperMethodName);
                        targetValue = ((Integer) helperClass.getMethod((String) helperMethodName[0], Object.class).invoke(null, arguments)).intValue();
                    } catch (Throwable e) {
                        // Reflection wraps exceptions thrown by the invoked method. Throwing
                        // getCause surfaces the original exception, and the wrapper itself is
                        // thrown only when it has no cause.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        // The arguments are the context, the target-derived int and 4, in the
                        // order of the parameter types built below: a decoded class, then int,
                        // then int.
                        Object[] arguments = new Object[3];
                        arguments[2] = 4;
                        arguments[1] = targetValue;
                        arguments[0] = context;
                        byte keyByte = (byte) (encodedStringsD[23] - 1);
                        byte keyByte1 = (byte) encodedStringsD[23];
                        Class<?> checksumClass = Class.forName(decodeStringB(keyByte, keyByte1, (byte) keyByte1));
                        byte keyByte2 = (byte) encodedStringsD[23];
                        byte keyByte3 = (byte) (keyByte2 - 1);
                        String checksumMethodName = decodeStringB(keyByte2, keyByte3, (byte) keyByte3);
                        Class[] parameterTypes = new Class[3];
                        byte keyByte4 = (byte) FocusTarget.encodedKeys[9];
                        byte keyByte5 = (byte) FocusTarget.encodedKeys[25];
                        byte keyByte6 = (byte) -FocusTarget.encodedKeys[32];
                        Object[] parameterClassName = new Object[1];
                        FocusTarget.decodeKeyString(keyByte4, keyByte5, keyByte6, parameterClassName);
                        parameterTypes[0] = Class.forName((String) parameterClassName[0]);
                        parameterTypes[1] = int.class;
                        parameterTypes[2] = int.class;
                        // The result must hold at least two int arrays, because only element 0 of
                        // checksums[0] and of checksums[1] is compared later.
                        checksums = (Object[]) checksumClass.getMethod(checksumMethodName, parameterTypes).invoke(null, arguments);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    float complexToFloat = TypedValue.complexToFloat(0);
                    int classId = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 147;
                    int classLength = 47 - (KeyEvent.getMaxKeyCode() >> 16);
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    Class cacheClass = (Class) HiddenClassLoader.loadClass(classId, classLength,
                            (char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1));
                    byte[] keys = encodedStringsA;
                    byte keyByte = (byte) keys[14];
                    // The new array is written to a static field, and the current time is written
                    // below, so later events can reuse them.
                    cacheClass.getField(decodeStringA(keyByte, (byte) (keyByte - 1), (byte) keys[14])).set(null, checksums);
                    long currentTime;
                    try {
                        int[] clockClassKey = {};
                        int clockClassKeyLength = 22 - ExpandableListView.getPackedPositionGroup(0L);
                        Object[] clockClassName = new Object[1];
                        FocusTarget.decodeString(clockClassKey, clockClassKeyLength, clockClassName);
                        Class<?> clockClass = Class.forName((String) clockClassName[0]);
                        int[] clockMethodKey = {};
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        int clockMethodKeyLength = 16 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                        Object[] clockMethodName = new Object[1];
                        FocusTarget.decodeString(clockMethodKey, clockMethodKeyLength, clockMethodName);
                        currentTime = ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null)).longValue();
                    } catch (Exception e) {
                        // As above, a failure reading the clock loses its cause.
                        throw new RuntimeException();
                    }
                    // The time is boxed because Field.set takes an Object.
                    Long boxedTime = currentTime;
                    int timeClassId = (ViewConfiguration.getJumpTapTimeout() >> 16) + 147;
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    Class timeClass = (Class) HiddenClassLoader.loadClass(timeClassId,
                            48 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                            (char) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) - 1));
                    byte[] timeKeys = encodedStringsA;
                    byte timeKeyByte = (byte) (timeKeys[14] - 1);
                    byte timeKeyByte1 = (byte) timeKeys[14];
                    timeClass.getField(decodeStringA(timeKeyByte, timeKeyByte1, (byte) (timeKeyByte1 - 1))).set(null, boxedTime);
                }
                // The check passes when checksums[0][0] equals checksums[1][0]. Equal values fall
                // through to focus handling.
                int expected = ((int[]) checksums[1])[0];
                int actual = ((int[]) checksums[0])[0];
                if (actual != expected) {
                    // Before throwing, two methods of a loaded class each receive the checksum
                    // array. Their results go into a local list that is dropped when the exception
                    // leaves.
                    List list = new ArrayList<>();
                    Object first;
                    try {
                        Object[] arguments = {checksums};
                        first = ((Class) HiddenClassLoader.loadClass(TextUtils.getOffsetBefore("", 0)
                                + 1374, 20 - TextUtils.lastIndexOf("", '0'), (char) Drawable.resolveOpacity(0, 0)))
                                .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, arguments);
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
                        Object[] arguments = {checksums};
                        second = ((Class) HiddenClassLoader.loadClass(ExpandableListView.getPackedPositionType(0L)
                                + 1374, 21 - KeyEvent.keyCodeFromString(""),
                                (char) View.MeasureSpec.makeMeasureSpec(0, 0)))
                                .getMethod("AudioAttributesCompatParcelizer", Object[].class).invoke(null, arguments);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    list.add(second);
                    // The exception message carries the actual checksum value.
                    throw new RuntimeException(String.valueOf(actual));
                }
            }
            // Nothing happens when hasFocus already matches target.active.
            boolean active = target.active;
            if (hasFocus != active) {
                // An active target that is not ready gets update(true). Because fallbackState is
                // never set to true, an inactive target always takes this path too. ce.c is called
                // with the target's view only for an active, ready target.
                if (active ? !target.isReady() : !fallbackState) {
                    target.update(true);
                    return;
                }
                ce.c(target.targetView);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Builds a string from encodedStringsA. The length is 28 - 8*lengthKey, and the first byte is
     * 82 - 9*valueKey. Each later byte subtracts the table entry that follows the previous index,
     * starting from 30 - 27*indexKey. For example, lengthKey 2 gives a 12-character result. new
     * String(bytes, 0) turns each byte into one char with a zero high byte, so chars range from 0
     * to 255.
     */
    private static String decodeStringA(short lengthKey, byte indexKey, int valueKey) {
        int length = 28 - lengthKey * 8;
        int value = 82 - valueKey * 9;
        byte[] bytes = encodedStringsA;
        int index = 30 - indexKey * 27;
        byte[] result = new byte[length];
        int last = length - 1;
        int position;
        if (bytes == null) {
            int start;
            index = start = index;
            position = 0;
            value = last + -start;
        } else {
            position = 0;
        }
        while (true) {
            index++;
            result[position] = (byte) value;
            if (position == last) {
                return new String(result, 0);
            }
            position++;
            value += -bytes[index];
        }
    }

    /**
     * Running-difference scheme over encodedStringsD. The length is 31 - 6*lengthKey, the first
     * byte is 46*valueKey + 65, and reading starts at index 24*indexKey + 4. Unlike decodeStringA,
     * the first subtraction uses that starting entry itself. Each later byte is the previous one
     * minus the current entry minus 14. For example, lengthKey 1 gives 25 characters.
     */
    private static String decodeStringB(byte indexKey, int valueKey, int lengthKey) {
        byte[] bytes = encodedStringsD;
        int value = valueKey * 46 + 65;
        int length = 31 - lengthKey * 6;
        int index = indexKey * 24 + 4;
        byte[] result = new byte[length];
        int last = length - 1;
        decode: {
            int delta;
            int next;
            if (bytes == null) {
                delta = value;
                next = 0;
                value = index;
            } else {
                int position = 0;
                result[position] = (byte) value;
                next = position + 1;
                if (position == last) {
                    break decode;
                }
                delta = bytes[index];
            }
            while (true) {
                index++;
                value = value + -delta - 14;
                int position = next;
                result[position] = (byte) value;
                next = position + 1;
                if (position == last) {
                    break;
                }
                delta = bytes[index];
            }
        }
        return new String(result, 0);
    }

    /**
     * Throws its argument unchanged. The unchecked cast to T lets a checked exception escape
     * without a throws clause. Callers write throw rethrow(x) so the compiler sees that path end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public FocusChangeHandler(FocusTarget target) {
        this.target = target;
    }
}
