/*
 * Binds a row layout whose root is a RelativeLayout holding a title TextView: inflate creates the
 * view and bind looks up the title, failing when it is absent. getRoot hands back the root
 * directly, while getRootLayout first runs a reflective routine that reads a cached timestamp and
 * result array from static fields of classes looked up through ClassRegistry. That routine
 * recomputes and stores the array and a fresh timestamp when the cache is empty or expired, then
 * compares one int from each of two result entries and throws when they differ. The decode helpers
 * turn the static byte and short tables below into most of the class, method and field names that
 * routine resolves.
 */
package com.prirero.android.databinding;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bayer.ph.bayerspotme.R;

import java.util.ArrayList;
import java.util.List;

import util.ClassRegistry;
import util.DecodeState;
import androidx.viewbinding.ViewBindings;

public final class RowAgendaFilterCategoryHeaderBinding {
    /**
     * Read by decodeString only when stringBytes is null; each entry is XORed with the 64-bit
     * constant and truncated before use.
     */
    private static short[] stringShorts;
    /**
     * Table read by decodeName; the byte at index 4 and the bytes at 37, 39 and 46 also serve as
     * its arguments.
     */
    public static final byte[] nameData = {};
    public static final int nameKey;
    public static final byte[] fieldNameData;
    public static final int fieldNameKey;
    /**
     * Table read by decodeSymbol; entries 7, 25, 31 and 32 also serve as its arguments.
     */
    private static byte[] symbolData;
    /**
     * Shifted right by two and truncated to a byte, it becomes one argument of the decodeSymbol
     * call that names the first parameter type.
     */
    public static final int symbolKey;
    /**
     * XORed with the 64-bit constant and truncated to int, this offset is added to the start index
     * at each place decodeString reads the tables.
     */
    private static int stringOffset;
    /**
     * After the same XOR, this is added to charOffset to give the first character of every string
     * decodeString builds.
     */
    private static int charBase;
    /**
     * When non-null, decodeString reads characters from this table; otherwise it falls back to
     * stringShorts.
     */
    private static byte[] stringBytes;
    /**
     * After the XOR, this is added to lengthOffset; a sum of -1 tells decodeString to read the
     * length from the table instead.
     */
    private static int lengthKey;
    /**
     * Holds the same RelativeLayout instance as rootView, because bind passes the inflated view
     * for both.
     */
    public final RelativeLayout headerLayout;
    private final RelativeLayout rootView;
    public final TextView title;

    public final View getRoot() {
        return rootView; // plain path: getRootLayout() runs the stripped integrity check and can only throw
    }

    static {
        // Every use of stringOffset, charBase and lengthKey XORs it with 0x722ceadc300cc0e7L and
        // keeps the low 32 bits, so the raw values stored here are never used directly.
        nameKey = 166;
        fieldNameData = new byte[]{};
        fieldNameKey = 14;
        symbolData = new byte[]{};
        symbolKey = 149;
        stringOffset = -1517698460;
        charBase = 483566955;
        stringBytes = new byte[]{};
        lengthKey = 806142149;
    }

    /*
     * Reads a pair of values cached in a field of a reflectively resolved class, refreshing them
     * when the cached timestamp is missing or stale, and throws when the two values differ.
     */
    public final RelativeLayout getRootLayout() {
        // Any Throwable, checked or not, leaves through sneakyThrow unchanged, so the method needs
        // no throws clause.
        try {
            Object[] results;
            // Breaking out of refresh falls through to the recompute path; breaking out of cached
            // skips straight to the comparison with results already read.
            cached: {
                refresh: {
                    try {
                        Class timeHolder = (Class) ClassRegistry.get(147
                                - View.MeasureSpec.getMode(0), Color.green(0) + 47,
                                (char) Gravity.getAbsoluteGravity(0, 0));
                        byte fieldArg = (byte) -fieldNameData[14];
                        byte fieldArg2 = (byte) fieldArg;
                        // The timestamp field's name comes from the negated table byte, while the
                        // result field below uses that byte plus one, so the two reads hit
                        // different fields.
                        long cachedTime = timeHolder.getField(decodeFieldName(fieldArg, fieldArg2, (byte) fieldArg2)).getLong(null);
                        // A stored -1 means no value has been cached yet, so the results are
                        // recomputed.
                        if (cachedTime == -1L) {
                            break refresh;
                        }
                        // The cache stays valid for 2009 units: a cached time of 10000 gives an
                        // expiry of 12009, and any reading above that forces a recompute.
                        long expiry = cachedTime + 2009L;
                        int start = Color.blue(0) + 1786445181;
                        int lengthArg = -36 - (byte) KeyEvent.getModifierMetaStateMask();
                        int charArg = -752772395 - View.getDefaultSize(0, 0);
                        short delta = (short) TextUtils.indexOf("", "", 0);
                        byte mask = (byte) (30 - (ViewConfiguration.getWindowTouchSlop() >> 8));
                        Object[] clockClassName = new Object[1];
                        decodeString(start, lengthArg, charArg, delta, mask, clockClassName);
                        Class<?> clockClass = Class.forName((String) clockClassName[0]);
                        int methodStart = 1786445203 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                        int methodLengthArg = -35 - (ViewConfiguration.getLongPressTimeout() >> 16);
                        int methodCharArg = -752772391 - ExpandableListView.getPackedPositionGroup(0L);
                        short methodDelta = (short) Drawable.resolveOpacity(0, 0);
                        byte methodMask = (byte) (-75 - KeyEvent.getDeadChar(0, 0));
                        Object[] clockMethodName = new Object[1];
                        decodeString(methodStart, methodLengthArg, methodCharArg, methodDelta, methodMask, clockMethodName);
                        // The decoded class and method are invoked as a static no-argument method
                        // whose Long result is the reading compared with expiry.
                        if (expiry < ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null)).longValue()) {
                            break refresh;
                        }
                    } catch (Exception e) {
                        // Any reflection failure in the cache probe becomes a bare
                        // RuntimeException with no message or cause.
                        throw new RuntimeException();
                    }
                    // Cache hit: reuse the Object array stored by an earlier recompute.
                    Class resultHolder = (Class) ClassRegistry.get((ViewConfiguration.getKeyRepeatDelay()
                            >> 16) + 147, Color.blue(0) + 47, (char) KeyEvent.normalizeMetaState(0));
                    byte fieldArg = (byte) (fieldNameData[14] + 1);
                    byte fieldArg2 = (byte) fieldArg;
                    results = (Object[]) resultHolder.getField(decodeFieldName(fieldArg, fieldArg2, (byte) fieldArg2)).get(null);
                    break cached;
                }
                // Recompute path: first obtain a Context by calling a decoded static no-argument
                // method.
                int start = (ViewConfiguration.getTapTimeout() >> 16) + 1786445218;
                int lengthArg = (ViewConfiguration.getJumpTapTimeout() >> 16) - 35;
                int charArg = -752772395 - Color.red(0);
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                short delta = (short) (1 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1));
                byte mask = (byte) (View.MeasureSpec.makeMeasureSpec(0, 0) + 60);
                Object[] contextClassName = new Object[1];
                decodeString(start, lengthArg, charArg, delta, mask, contextClassName);
                Class<?> contextClass = Class.forName((String) contextClassName[0]);
                int methodStart = 1786445243 - TextUtils.indexOf("", '0', 0);
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                int methodLengthArg = -34 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
                int methodCharArg = (ViewConfiguration.getMaximumFlingVelocity() >> 16) - 752772393;
                long uptimeMillis = SystemClock.uptimeMillis();
                short methodDelta = (short) (1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1));
                byte methodMask = (byte) (ExpandableListView.getPackedPositionGroup(0L) + 59);
                Object[] contextMethodName = new Object[1];
                decodeString(methodStart, methodLengthArg, methodCharArg, methodDelta, methodMask, contextMethodName);
                Context context = (Context) contextClass.getMethod((String) contextMethodName[0]).invoke(null, (Object[]) null);
                // Passing the application context on means the result does not depend on which
                // component's context was returned.
                if (context != null) {
                    context = context.getApplicationContext();
                }
                // Without a context, the root comes back with no comparison and with the cache
                // left as it was.
                if (context == null) {
                    return rootView;
                }
                int intValue;
                try {
                    // The binding itself is the only argument to a static method taking Object,
                    // and its Integer result feeds the computation below.
                    Object[] valueArgs = {this};
                    byte classArg = (byte) symbolData[25];
                    byte classArg2 = (byte) symbolData[7];
                    Object[] valueClassName = new Object[1];
                    decodeSymbol(classArg, (byte) classArg, classArg2, valueClassName);
                    Class<?> valueClass = Class.forName((String) valueClassName[0]);
                    byte methodArg = (byte) symbolData[7];
                    byte methodArg2 = (byte) symbolData[31];
                    byte methodArg3 = (byte) symbolData[7];
                    Object[] valueMethodName = new Object[1];
                    decodeSymbol(methodArg, methodArg2, methodArg3, valueMethodName);
                    intValue = (Integer) valueClass.getMethod((String) valueMethodName[0], Object.class).invoke(null, valueArgs);
                } catch (Throwable e) {
                    // Reflection wraps callee failures in InvocationTargetException, so the cause
                    // is rethrown to surface the callee's own exception; the same unwrapping
                    // follows each reflective call below.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    // Arguments are the context, the integer just obtained and the constant 4,
                    // matching the parameter types built below: one decoded class, then two ints.
                    Object[] computeArgs = new Object[3];
                    computeArgs[2] = 4;
                    computeArgs[1] = intValue;
                    computeArgs[0] = context;
                    byte classArg = (byte) nameData[4];
                    byte classArg2 = (byte) nameData[46];
                    Class<?> computeClass = Class.forName(decodeName(classArg, classArg2, (byte) classArg2));
                    byte methodArg = (byte) nameData[37];
                    byte methodArg2 = (byte) nameData[39];
                    String computeMethodName = decodeName(methodArg, methodArg2, (byte) methodArg2);
                    Class[] parameterTypes = new Class[3];
                    byte typeArg = (byte) symbolData[32];
                    byte typeArg2 = (byte) (symbolKey >>> 2);
                    byte typeArg3 = (byte) symbolData[25];
                    Object[] typeName = new Object[1];
                    decodeSymbol(typeArg, typeArg2, typeArg3, typeName);
                    parameterTypes[0] = Class.forName((String) typeName[0]);
                    parameterTypes[1] = int.class;
                    parameterTypes[2] = int.class;
                    results = (Object[]) computeClass.getMethod(computeMethodName, parameterTypes).invoke(null, computeArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Stores the new array in the same static field the cache-hit path reads, so later
                // calls reuse it until it expires.
                Class resultHolder = (Class) ClassRegistry.get(147
                        - (KeyEvent.getMaxKeyCode() >> 16), 47 - (ViewConfiguration.getKeyRepeatDelay() >> 16),
                        (char) (android.os.Process.myTid() >> 22));
                byte resultFieldArg = (byte) (fieldNameData[14] + 1);
                byte resultFieldArg2 = (byte) resultFieldArg;
                resultHolder.getField(decodeFieldName(resultFieldArg, resultFieldArg2, (byte) resultFieldArg2)).set(null, results);
                long longValue;
                try {
                    // A second clock reading, decoded from the same arguments as the probe,
                    // becomes the new cached timestamp.
                    int clockStart = 1786445181 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                    int clockLengthArg = (ViewConfiguration.getTapTimeout() >> 16) - 35;
                    int clockCharArg = (ViewConfiguration.getScrollBarSize() >> 8) - 752772395;
                    short clockDelta = (short) Color.blue(0);
                    byte clockMask = (byte) (30 - View.MeasureSpec.getSize(0));
                    Object[] clockClassName = new Object[1];
                    decodeString(clockStart, clockLengthArg, clockCharArg, clockDelta, clockMask, clockClassName);
                    Class<?> clockClass = Class.forName((String) clockClassName[0]);
                    int clockMethodStart = 1786445203 - ExpandableListView.getPackedPositionGroup(0L);
                    int clockMethodLengthArg = -35 - View.resolveSizeAndState(0, 0, 0);
                    int clockMethodCharArg = (ViewConfiguration.getTapTimeout() >> 16) - 752772391;
                    short clockMethodDelta = (short) View.MeasureSpec.makeMeasureSpec(0, 0);
                    byte clockMethodMask = (byte) (-75 - ExpandableListView.getPackedPositionGroup(0L));
                    Object[] clockMethodName = new Object[1];
                    decodeString(clockMethodStart, clockMethodLengthArg, clockMethodCharArg, clockMethodDelta, clockMethodMask, clockMethodName);
                    longValue = ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long timestamp = longValue;
                int holderIndex = 147 - (ViewConfiguration.getEdgeSlop() >> 16);
                int holderGroup = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 47;
                double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                Class timeHolder = (Class) ClassRegistry.get(holderIndex, holderGroup,
                        (char) (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1));
                byte timeFieldArg = (byte) -fieldNameData[14];
                byte timeFieldArg2 = (byte) timeFieldArg;
                // Written to the field checked at the start, which restarts the 2009-unit window.
                timeHolder.getField(decodeFieldName(timeFieldArg, timeFieldArg2, (byte) timeFieldArg2)).set(null, timestamp);
            }
            // Both entries are cast to int arrays and only their first elements are compared; the
            // cache-hit and recompute paths meet here.
            int expected = ((int[]) results[1])[0];
            int actual = ((int[]) results[0])[0];
            if (actual != expected) {
                List list = new ArrayList<>();
                Object firstReport;
                try {
                    // The whole results array goes to two static methods of classes from
                    // ClassRegistry, and their return values are collected before the throw.
                    Object[] reportArgs = {results};
                    int reportIndex = Color.red(0) + 1374;
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    firstReport = ((Class) ClassRegistry.get(reportIndex,
                            20 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                            (char) KeyEvent.normalizeMetaState(0)))
                            .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, reportArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                list.add(firstReport);
                Object secondReport;
                try {
                    Object[] reportArgs = {results};
                    secondReport = ((Class) ClassRegistry.get(1374
                            - TextUtils.getOffsetBefore("", 0), 21 - (ViewConfiguration.getJumpTapTimeout() >> 16),
                            (char) (android.os.Process.myTid() >> 22)))
                            .getMethod("AudioAttributesCompatParcelizer", Object[].class).invoke(null, reportArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                list.add(secondReport);
                // The exception message is the actual value; if either call above throws, that
                // exception propagates instead.
                throw new RuntimeException(String.valueOf(actual));
            }
            // Matching values return the root, the same object getRoot returns.
            return rootView;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * The view is inflated with no parent and is not attached anywhere.
     */
    public static RowAgendaFilterCategoryHeaderBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static RowAgendaFilterCategoryHeaderBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflating with attachToRoot false still applies the parent's layout params; the view is
        // added by hand only when z is true, so viewGroup must then be non-null.
        View inflate = layoutInflater.inflate(2131624352, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static RowAgendaFilterCategoryHeaderBinding bind(View view) {
        // The root must be a RelativeLayout, or this cast throws ClassCastException.
        RelativeLayout relativeLayout = (RelativeLayout) view;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, (int) R.id.title);
        // A missing title fails fast with a NullPointerException that names the resource, rather
        // than yielding a binding with a null field.
        if (textView == null) {
            String resourceName = view.getResources().getResourceName(R.id.title);
            StringBuilder sb = new StringBuilder("Missing required view with ID: ");
            sb.append(resourceName);
            throw new NullPointerException(sb.toString());
        }
        return new RowAgendaFilterCategoryHeaderBinding((RelativeLayout) view, relativeLayout, textView);
    }

    private RowAgendaFilterCategoryHeaderBinding(RelativeLayout relativeLayout, RelativeLayout relativeLayout2, TextView textView) {
        // rootView and headerLayout receive the same view from bind.
        this.rootView = relativeLayout;
        this.headerLayout = relativeLayout2;
        this.title = textView;
    }

    // Decodes a string from the encoded byte or short table and stores it in out[0].
    private static void decodeString(int start, int lengthOffset, int charOffset, short delta, byte mask, Object[] out) {
        DecodeState state = new DecodeState();
        StringBuilder builder = new StringBuilder();
        // The length is lengthOffset plus the decoded key; when the sum is -1, the real length is
        // read from the table entry at the start position.
        int length = lengthOffset + (int) (lengthKey ^ 0x722ceadc300cc0e7L);
        int lengthFromTable;
        if (length == -1) {
            lengthFromTable = 1;
        } else {
            lengthFromTable = 0;
        }
        if (lengthFromTable != 0) {
            byte[] bytes = stringBytes;
            if (bytes != null) {
                int count = bytes.length;
                byte[] decoded = new byte[count];
                for (int index = 0; index < count; index++) {
                    decoded[index] = (byte) (int) (bytes[index] ^ 0x722ceadc300cc0e7L);
                }
                bytes = decoded;
            }
            if (bytes != null) {
                // The stored entry is XORed, truncated and offset by the same key, so the length
                // is recovered from the table.
                length = (byte) ((byte) (int) (stringBytes[start
                        + (int) (stringOffset ^ 0x722ceadc300cc0e7L)] ^ 0x722ceadc300cc0e7L)
                        + (int) (lengthKey ^ 0x722ceadc300cc0e7L));
            } else {
                length = (short) ((short) (int) (stringShorts[start
                        + (int) (stringOffset ^ 0x722ceadc300cc0e7L)] ^ 0x722ceadc300cc0e7L)
                        + (int) (lengthKey ^ 0x722ceadc300cc0e7L));
            }
        }
        // A length of zero or less leaves the builder empty, so out[0] gets the empty string.
        if (length > 0) {
            // Reading starts at the string's last table entry and walks backward; lengthFromTable
            // shifts the window by one when the length entry was read.
            state.index = start + length - 2 + (int) (stringOffset ^ 0x722ceadc300cc0e7L) + lengthFromTable;
            // The first character comes from charOffset and charBase, not from the table, so a
            // string of length n reads n-1 entries.
            state.current = (char) (charOffset + (int) (charBase ^ 0x722ceadc300cc0e7L));
            builder.append(state.current);
            state.previous = state.current;
            byte[] bytes = stringBytes;
            if (bytes != null) {
                int count = bytes.length;
                byte[] decoded = new byte[count];
                for (int index = 0; index < count; index++) {
                    decoded[index] = (byte) (int) (bytes[index] ^ 0x722ceadc300cc0e7L);
                }
                bytes = decoded;
            }
            int useBytes = bytes != null ? 1 : 0;
            state.counter = 1;
            while (state.counter < length) {
                if (useBytes != 0) {
                    byte value = (byte) (int) (stringBytes[state.index--]
                            ^ 0x722ceadc300cc0e7L);
                    // Characters are delta-coded: with previous 'a' (97), an entry of 3 after the
                    // XOR, delta 0 and mask 0, the next character is 'd' (100).
                    state.current = (char) (state.previous + ((byte) (value + delta) ^ mask));
                } else {
                    short value = (short) (int) (stringShorts[state.index--]
                            ^ 0x722ceadc300cc0e7L);
                    state.current = (char) (state.previous + ((short) (value + delta) ^ mask));
                }
                builder.append(state.current);
                state.previous = state.current;
                state.counter++;
            }
        }
        // The result goes out through a one-slot array rather than a return value.
        out[0] = builder.toString();
    }

    // Decodes a field name from fieldNameData.
    private static String decodeFieldName(short seed, int offset, byte size) {
        // Worked case: seed, offset and size of 1 give a start index of 4, a first byte of 82 and
        // a length of 28.
        int index = 31 - offset * 27;
        byte[] data = fieldNameData;
        int value = seed * 9 + 73;
        int length = size * 8 + 20;
        byte[] result = new byte[length];
        int position = -1;
        int last = length - 1;
        if (data == null) {
            value += last;
            index++;
            position = -1;
        }
        while (true) {
            position++;
            // Each byte is the running sum of the seed value and the table entries read so far.
            result[position] = (byte) value;
            if (position == last) {
                // The hibyte constructor with 0 makes each char equal to its byte masked to
                // 0..255.
                return new String(result, 0);
            }
            value += data[index];
            index++;
        }
    }

    // Decodes a class or method name from nameData.
    private static String decodeName(byte offset, byte size, short seed) {
        // Worked case: a seed of 1 and a size of 0 give a first byte of 99 and a length of 28.
        int value = seed * 17 + 82;
        byte[] data = nameData;
        int length = size * 67 + 28;
        int index = offset + 4;
        byte[] result = new byte[length];
        int position = -1;
        int last = length - 1;
        if (data == null) {
            value = last + value - 7;
        }
        while (true) {
            position++;
            result[position] = (byte) value;
            if (position == last) {
                return new String(result, 0);
            }
            // The index advances before the read, so the first entry used is at offset + 5, and
            // each step adds that entry minus 7.
            index++;
            value = value + data[index] - 7;
        }
    }

    // Decodes a class or method name from symbolData and stores it in out[0].
    private static void decodeSymbol(byte seed, byte offset, byte size, Object[] out) {
        // Worked case: a seed of 6 and a size of 3 give a first byte of 100 and a length of 2; a
        // size of 4 or more gives a non-positive length.
        int value = 106 - seed;
        byte[] data = symbolData;
        int index = 40 - offset;
        int length = 23 - size * 7;
        byte[] result = new byte[length];
        int last = length - 1;
        int position;
        if (data == null) {
            value = index + last - 4;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            result[position] = (byte) value;
            // The index advances before the read, so the first entry used is at 41 - offset, and
            // each step adds that entry minus 4.
            index++;
            int next = position + 1;
            if (position == last) {
                out[0] = new String(result, 0);
                return;
            }
            byte step = data[index];
            position = next;
            value = value + step - 4;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so checked throwables pass through undeclared; the
        // RuntimeException return type lets callers write throw sneakyThrow(e) to end a path.
        throw (T) thrown;
    }
}
