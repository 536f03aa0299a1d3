/*
 * Provides typed access to a layout whose root is a LinearLayout holding a Button and a TextView,
 * and guards the root getter with a reflective check. Views are found by inflate, which hands the
 * inflated root to bind, which passes the found views to the private constructor. getRoot returns
 * the stored root directly when it is non-null; otherwise it reads or recomputes a pair of int
 * arrays, caches them with a long stamp in static fields of a class returned by ClassRegistry, and
 * throws if their first elements differ. Class, method and field names for that check are rebuilt
 * at run time by four private decoders from the static tables declared here.
 */
package com.prirero.android.databinding;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bayer.ph.bayerspotme.R;

import java.util.ArrayList;
import java.util.List;

import helpers.ClassRegistry;
import helpers.DecodeState;
import androidx.viewbinding.ViewBindings;

public final class FragmentActivationPagePublicLoginBinding {
    /**
     * Source table for decodeDataString; getRoot reads its elements 39 and 46 as decoder keys.
     */
    public static final byte[] fallbackBytes = {};
    /**
     * Source table for decodeKeyString; its element 14 also seeds the keys that select the stamp
     * field and the results field.
     */
    public static final byte[] encodedBytes;
    private final LinearLayout rootView;
    public final Button button;
    public static final int keyMask;
    public static final int keyConstant;
    public static final int keyOffset;
    /**
     * Substitution table for decodeCharString, held XOR-masked; each call unmasks it into a fresh
     * copy, so this array is never changed.
     */
    private static char[] charTable;
    /**
     * Source table for decodeByteString; getRoot reads elements 9, 25, 32 and 35 of it as decoder
     * keys.
     */
    private static byte[] writeBytes;
    public final TextView text;
    /**
     * XORed with the long constant in decodeCharString and cut to a char, this gives the column
     * count of the substitution square.
     */
    private static char charBase;

    static {
        keyMask = 252;
        encodedBytes = new byte[]{};
        keyOffset = 57;
        writeBytes = new byte[]{};
        keyConstant = 239;
        charTable = new char[]{};
        charBase = '\u3976';
    }

    /**
     * Returns the root view; only a null root goes through the check, and if the check passes the
     * result is getRootLayout, that is, the same field again.
     */
    public final View getRoot() {
        if (rootView != null) return rootView; // plain path around the stripped integrity check below
        try {
            Object[] results;
            // Reuses the stored check results unless they are missing or expired; otherwise recomputes and stores them.
            cached: {
                // Breaking out of this block means the cached results are missing or too old and
                // must be recomputed; leaving it by break cached skips straight to the comparison.
                stale: {
                    try {
                        // The arguments reduce to (147, 47, 0): indexOf on an empty string returns
                        // -1, and a long-press timeout under 65536 ms shifted right by 16 is 0;
                        // the cache read and both stores below reach the same triple.
                        Class holderClass = (Class) ClassRegistry.lookupClass(146
                                - TextUtils.indexOf("", '0'), 47 - (ViewConfiguration.getLongPressTimeout() >> 16),
                                (char) View.combineMeasuredStates(0, 0));
                        // The key triple (k, k-1, k) with k = -encodedBytes[14] names the stamp
                        // field; the store at the end uses the same triple.
                        byte fieldKey = (byte) -encodedBytes[14];
                        long storedValue = holderClass.getField(decodeKeyString(fieldKey, (byte) (fieldKey - 1),
                                (byte) -encodedBytes[14])).getLong(null);
                        // -1 marks that no stamp has been stored yet.
                        if (storedValue == -1L) {
                            break stale;
                        }
                        char[] classChars = {};
                        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        // complexToFraction(0, 0, 0) is 0, so the length is 22; with a positive
                        // uptime the shift is 62, the same pair used again after recomputing.
                        int classLength = 22 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1);
                        long uptimeMillis = SystemClock.uptimeMillis();
                        byte classShift = (byte) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 61);
                        Object[] className = new Object[1];
                        decodeCharString(classChars, classLength, classShift, className);
                        Class<?> targetClass = Class.forName((String) className[0]);
                        char[] methodChars = {};
                        int methodLength = 15 - (ViewConfiguration.getLongPressTimeout() >> 16);
                        byte methodShift = (byte) (85 - TextUtils.indexOf("", '0', 0, 0));
                        Object[] methodName = new Object[1];
                        decodeCharString(methodChars, methodLength, methodShift, methodName);
                        // The cache stays valid while the current value is at most 2044 above the
                        // stored one: stored 10000 keeps it up to 12044 and goes stale at 12045.
                        if (storedValue + 2044L < ((Long) targetClass.getDeclaredMethod((String) methodName[0])
                                .invoke(null)).longValue()) {
                            break stale;
                        }
                    } catch (Exception e) {
                        // Any reflective failure here becomes a RuntimeException with no message
                        // and no cause.
                        throw new RuntimeException();
                    }
                    int cacheKey = 147 - ExpandableListView.getPackedPositionType(0L);
                    long uptimeMillis = SystemClock.uptimeMillis();
                    Class cacheClass = (Class) ClassRegistry.lookupClass(cacheKey,
                            48 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                            (char) (-1 - TextUtils.indexOf("", '0', 0)));
                    byte[] cacheKeys = encodedBytes;
                    // The key triple (e+1, -e, -e-1), with e = encodedBytes[14], names the results
                    // field; the store below uses the same triple.
                    byte cachePositionKey = (byte) (cacheKeys[14] + 1);
                    byte cacheLengthKey = (byte) -cacheKeys[14];
                    results = (Object[]) cacheClass.getField(decodeKeyString(cachePositionKey, cacheLengthKey,
                            (byte) (cacheLengthKey - 1))).get(null);
                    break cached;
                }
                char[] providerChars = {};
                // lastIndexOf on an empty string gives -1, so the length is 26 and the shift is
                // 101.
                int providerLength = 25 - TextUtils.lastIndexOf("", '0', 0);
                byte providerShift = (byte) (100 - TextUtils.indexOf("", '0'));
                Object[] providerName = new Object[1];
                decodeCharString(providerChars, providerLength, providerShift, providerName);
                Class<?> providerClass = Class.forName((String) providerName[0]);
                char[] getterChars = {};
                int getterLength = 17 - TextUtils.lastIndexOf("", '0');
                // getMirror returns '0' itself (48), so the shift is 20 and the length is 18.
                byte getterShift = (byte) (68 - AndroidCharacter.getMirror('0'));
                Object[] getterName = new Object[1];
                decodeCharString(getterChars, getterLength, getterShift, getterName);
                // The static getter's Context is replaced by its application context; with no
                // context the root is returned unchecked.
                Context context = (Context) providerClass.getMethod((String) getterName[0]).invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                if (context == null) {
                    return getRootLayout();
                }
                int checkValue;
                try {
                    // The check method takes this binding as its single Object argument and
                    // returns an int that is passed on to the compute step.
                    Object[] checkArgs = {this};
                    byte classValueKey = writeBytes[25];
                    byte classLengthKey = writeBytes[9];
                    Object[] checkClassName = new Object[1];
                    // The position key is the value key ORed with 0x25, widened to short.
                    decodeByteString(classValueKey, (byte) (classValueKey | 0x25), classLengthKey, checkClassName);
                    Class<?> checkClass = Class.forName((String) checkClassName[0]);
                    byte methodValueKey = writeBytes[9];
                    byte methodPositionKey = (byte) -writeBytes[35];
                    byte methodLengthKey = writeBytes[9];
                    Object[] checkMethodName = new Object[1];
                    decodeByteString(methodValueKey, methodPositionKey, methodLengthKey, checkMethodName);
                    checkValue = (Integer) checkClass.getMethod((String) checkMethodName[0], Object.class)
                            .invoke(null, checkArgs);
                } catch (Throwable e) {
                    // Unwrapping the cause lets the invoked method's own exception propagate
                    // rather than the reflection wrapper.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    // The call order is (context, checkValue, 4), matching the parameter types
                    // (decoded class, int, int) built below.
                    Object[] computeArgs = new Object[3];
                    computeArgs[2] = 4;
                    computeArgs[1] = checkValue;
                    computeArgs[0] = context;
                    byte classKey = fallbackBytes[46];
                    // Class and method names share keys 46 and 39 in swapped roles.
                    Class<?> computeClass = Class.forName(decodeDataString(classKey, classKey, fallbackBytes[39]));
                    byte methodKey = fallbackBytes[39];
                    String computeMethod = decodeDataString(methodKey, methodKey, fallbackBytes[46]);
                    Class<?>[] parameterTypes = new Class<?>[3];
                    byte contextValueKey = (byte) -writeBytes[32];
                    byte contextKey = writeBytes[25];
                    Object[] contextClassName = new Object[1];
                    decodeByteString(contextValueKey, contextKey, contextKey, contextClassName);
                    parameterTypes[0] = Class.forName((String) contextClassName[0]);
                    parameterTypes[1] = int.class;
                    parameterTypes[2] = int.class;
                    results = (Object[]) computeClass.getMethod(computeMethod, parameterTypes).invoke(null, computeArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Storing the fresh results before the stamp means a reader that sees the new
                // stamp also finds the matching results.
                Class storeClass = (Class) ClassRegistry.lookupClass(View.MeasureSpec.getSize(0) + 147,
                        47 - ExpandableListView.getPackedPositionType(0L),
                        (char) (ViewConfiguration.getTouchSlop() >> 8));
                byte[] storeKeys = encodedBytes;
                byte storePositionKey = (byte) (storeKeys[14] + 1);
                byte storeLengthKey = (byte) -storeKeys[14];
                storeClass.getField(decodeKeyString(storePositionKey, storeLengthKey, (byte) (storeLengthKey - 1)))
                        .set(null, results);
                long currentValue;
                try {
                    char[] valueClassChars = {};
                    int valueClassLength = 22 - View.MeasureSpec.makeMeasureSpec(0, 0);
                    byte valueClassShift = (byte) (62 - TextUtils.indexOf("", ""));
                    Object[] valueClassName = new Object[1];
                    decodeCharString(valueClassChars, valueClassLength, valueClassShift, valueClassName);
                    Class<?> valueClass = Class.forName((String) valueClassName[0]);
                    char[] valueMethodChars = {};
                    int valueMethodLength = Color.alpha(0) + 15;
                    byte valueMethodShift = (byte) (86 - View.getDefaultSize(0, 0));
                    Object[] valueMethodName = new Object[1];
                    decodeCharString(valueMethodChars, valueMethodLength, valueMethodShift, valueMethodName);
                    // This uses the same decoded class and method as the staleness test, since 22
                    // - makeMeasureSpec(0, 0) is 22 and 86 - getDefaultSize(0, 0) is 86.
                    currentValue = ((Long) valueClass.getDeclaredMethod((String) valueMethodName[0]).invoke(null))
                            .longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                // Stamping the current value lets later calls within 2044 units reuse the results.
                Long boxedValue = currentValue;
                int stampKey = 147 - (ViewConfiguration.getPressedStateDuration() >> 16);
                long elapsedRealtime = SystemClock.elapsedRealtime();
                Class stampClass = (Class) ClassRegistry.lookupClass(stampKey,
                        48 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1), (char) Color.alpha(0));
                byte[] stampKeys = encodedBytes;
                byte stampFieldKey = (byte) -stampKeys[14];
                stampClass.getField(decodeKeyString(stampFieldKey, (byte) (stampFieldKey - 1), (byte) -stampKeys[14]))
                        .set(null, boxedValue);
            }
            // Each results entry is an int array; only their first elements are compared.
            int expected = ((int[]) results[1])[0];
            int actual = ((int[]) results[0])[0];
            if (actual != expected) {
                List collected = new ArrayList<>();
                Object firstResult;
                try {
                    Object[] resultArgs = {results};
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    // With positive CPU time the class key is 1374 and the length 21; the second
                    // lookup below also reaches key 1374 and length 21.
                    firstResult = ((Class) ClassRegistry.lookupClass((elapsedCpuTime < 0L ? -1
                            : elapsedCpuTime == 0L ? 0 : 1) + 1373, TextUtils.indexOf("", "") + 21,
                            (char) (-1 - android.os.Process.getGidForName(""))))
                            .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, resultArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                collected.add(firstResult);
                Object secondResult;
                try {
                    Object[] resultArgs = {results};
                    int classKey = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 1374;
                    int lengthKey = View.MeasureSpec.getMode(0) + 21;
                    long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                    secondResult = ((Class) ClassRegistry.lookupClass(classKey, lengthKey,
                            (char) ((packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 1)))
                            .getMethod("AudioAttributesCompatParcelizer", Object[].class).invoke(null, resultArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                collected.add(secondResult);
                // The thrown message carries the actual value from results[0].
                throw new RuntimeException(String.valueOf(actual));
            }
            return getRootLayout();
        } catch (Throwable var106) {
            // Routing through rethrow lets checked throwables leave this method without a throws
            // clause.
            throw rethrow(var106);
        }
    }

    /**
     * Only bind creates instances, after every required child has been found.
     */
    private FragmentActivationPagePublicLoginBinding(LinearLayout rootView, Button button, TextView text) {
        this.rootView = rootView;
        this.button = button;
        this.text = text;
    }

    public final LinearLayout getRootLayout() {
        return this.rootView;
    }

    /**
     * Inflates with no parent, so the new root is not attached anywhere.
     */
    public static FragmentActivationPagePublicLoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    public static FragmentActivationPagePublicLoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is never attached by the inflater; when attachToParent is true the parent
        // must be non-null because addView is called on it.
        View root = inflater.inflate(2131624080, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    public static FragmentActivationPagePublicLoginBinding bind(View rootView) {
        // id starts as the button's id so that a missing button is reported; it switches to the
        // text's id only after the button is found.
        int id = R.id.button;
        Button button = (Button) ViewBindings.findChildViewById(rootView, R.id.button);
        if (button != null) {
            TextView text = (TextView) ViewBindings.findChildViewById(rootView, R.id.text);
            if (text != null) {
                return new FragmentActivationPagePublicLoginBinding((LinearLayout) rootView, button, text);
            }

            id = R.id.text;
        }

        String missingId = rootView.getResources().getResourceName(id);
        // The message names the first required view that was missing, by its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Rebuilds a string with pair substitution through the square table: an odd trailing char and
     * any pair of equal chars are only shifted down; a pair in one column moves each up one row, a
     * pair in one row moves each left one column, both wrapping; otherwise the two chars swap
     * columns, rectangle-style. Example with 8 columns: pair (19, 42) is row 2 col 3 and row 5 col
     * 2, giving table[18] and table[43]. Every char is finally XORed with 0x359a and the result is
     * written to out[0].
     */
    private static void decodeCharString(char[] encoded, int length, byte shift, Object[] out) {
        DecodeState state = new DecodeState();
        char[] table = FragmentActivationPagePublicLoginBinding.charTable;
        if (table != null) {
            int tableLength = table.length;
            char[] unmasked = new char[tableLength];
            for (int index = 0; index < tableLength; index++) {
                unmasked[index] = (char) (int) (table[index] ^ 0xcd4c834c13643973L);
            }
            table = unmasked;
        }
        char columns = (char) (int) (0xcd4c834c13643973L ^ charBase);
        char[] decoded = new char[length];
        int pairedLength;
        if (length % 2 != 0) {
            pairedLength = length - 1;
            decoded[pairedLength] = (char) (encoded[pairedLength] - shift);
        } else {
            pairedLength = length;
        }
        // Each character pair is substituted through the table, Playfair-style.
        if (pairedLength > 1) {
            state.index = 0;
            while (state.index < pairedLength) {
                state.first = encoded[state.index];
                state.second = encoded[state.index + 1];
                if (state.first == state.second) {
                    decoded[state.index] = (char) (state.first - shift);
                    decoded[state.index + 1] = (char) (state.second - shift);
                } else {
                    state.firstRow = state.first / columns;
                    state.firstColumn = state.first % columns;
                    state.secondRow = state.second / columns;
                    state.secondColumn = state.second % columns;
                    if (state.firstColumn == state.secondColumn) {
                        // Rows wrap modulo the column count, so the table is treated as a square.
                        state.firstRow = (state.firstRow + columns - 1) % columns;
                        state.secondRow = (state.secondRow + columns - 1) % columns;
                        int firstPosition = state.firstRow * columns + state.firstColumn;
                        int secondPosition = state.secondRow * columns + state.secondColumn;
                        decoded[state.index] = table[firstPosition];
                        decoded[state.index + 1] = table[secondPosition];
                    } else if (state.firstRow == state.secondRow) {
                        state.firstColumn = (state.firstColumn + columns - 1) % columns;
                        state.secondColumn = (state.secondColumn + columns - 1) % columns;
                        int firstPosition = state.firstRow * columns + state.firstColumn;
                        int secondPosition = state.secondRow * columns + state.secondColumn;
                        decoded[state.index] = table[firstPosition];
                        decoded[state.index + 1] = table[secondPosition];
                    } else {
                        int firstPosition = state.firstRow * columns + state.secondColumn;
                        int secondPosition = state.secondRow * columns + state.firstColumn;
                        decoded[state.index] = table[firstPosition];
                        decoded[state.index + 1] = table[secondPosition];
                    }
                }
                state.index += 2;
            }
        }
        for (int index = 0; index < length; index++) {
            decoded[index] ^= 0x359a;
        }
        out[0] = new String(decoded);
    }

    /**
     * Builds a string of 28 - lengthKey*8 bytes, starting at valueKey*9 + 73, each next byte
     * adding source[position]; position starts at 30 - positionKey*27 and is incremented before
     * each read. Example: keys (1, 2, 1) give 12 bytes starting at 82, with the first added byte
     * read from source[4].
     */
    private static String decodeKeyString(int positionKey, byte lengthKey, int valueKey) {
        int length = 28 - lengthKey * 8;
        int value = valueKey * 9 + 73;
        int position = 30 - positionKey * 27;
        byte[] source = encodedBytes;
        byte[] result = new byte[length];
        int last = length - 1;
        int index;
        if (source == null) {
            index = 0;
            value = last + value;
        } else {
            index = 0;
        }
        while (true) {
            position++;
            result[index] = (byte) value;
            if (index == last) {
                // The two-argument String constructor uses a high byte of 0, so each byte becomes
                // one char from 0 to 255.
                return new String(result, 0);
            }
            index++;
            value += source[position];
        }
    }

    /**
     * Same scheme as decodeKeyString with other constants: 95 - lengthKey*67 bytes, starting at
     * valueKey*17 + 82, each next adding source[position] - 7 from position positionKey*27 + 4
     * onward; lengthKey 1 gives 28 bytes.
     */
    private static String decodeDataString(byte valueKey, byte positionKey, byte lengthKey) {
        byte[] source = fallbackBytes;
        int length = 95 - lengthKey * 67;
        int position = positionKey * 27 + 4;
        int value = valueKey * 17 + 82;
        byte[] result = new byte[length];
        int last = length - 1;
        int index;
        if (source == null) {
            value = position + last - 7;
            position++;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            result[index] = (byte) value;
            int next = index + 1;
            if (index == last) {
                return new String(result, 0);
            }
            value = value + source[position] - 7;
            position++;
            index = next;
        }
    }

    /**
     * Builds 23 - lengthKey*7 bytes starting at 106 - valueKey, each next byte subtracting
     * source[position] + 4, reading from positionKey + 4 onward; lengthKey 2 gives 9 bytes, and
     * the string goes to out[0].
     */
    private static void decodeByteString(byte valueKey, short positionKey, byte lengthKey, Object[] out) {
        byte[] source = writeBytes;
        int position = positionKey + 4;
        int length = 23 - lengthKey * 7;
        int value = 106 - valueKey;
        byte[] result = new byte[length];
        int index;
        if (source == null) {
            int remaining = length - position;
            position++;
            value = remaining - 4;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            int next = index + 1;
            result[index] = (byte) value;
            if (next == length) {
                out[0] = new String(result, 0);
                return;
            }
            byte delta = source[position];
            position++;
            value = value - delta - 4;
            index = next;
        }
    }

    /**
     * The unchecked cast to T lets any Throwable be thrown undeclared; it never returns, and its
     * return type lets callers write throw rethrow(e).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable var0) throws T {
        throw (T) var0;
    }
}
