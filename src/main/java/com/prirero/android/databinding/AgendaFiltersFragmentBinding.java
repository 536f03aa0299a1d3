/*
 * Exposes the views of the agenda filters layout as fields: a ScrollView root, a bottom bar
 * holding an apply button and a clear-all text, and a filters list. inflate builds the view tree
 * and passes its root to bind, which finds each required child by ID and throws on the first one
 * that is absent. getTypedRoot returns the same root after a consistency check that runs through
 * reflection. It reads a cached pair of int arrays and a long stamp from static fields of a class
 * picked by ClassResolver, and rebuilds and stores both when the stamp is unset or stale. The
 * three decode helpers turn the static tables into the class, method and field names those
 * reflective calls use.
 */
package com.prirero.android.databinding;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bayer.ph.bayerspotme.R;

import shared.CipherState;
import shared.ClassResolver;
import shared.MismatchReport;
import androidx.viewbinding.ViewBindings;

public final class AgendaFiltersFragmentBinding {
    /**
     * Table walked by decodeKeyName with running sums; getTypedRoot also reads single entries of
     * it to form that helper's arguments.
     */
    public static final byte[] keyBytes = {};

    /**
     * Masked with 0x6b, 0x60 and 0x0b in getTypedRoot to form decodeKeyName's start and offset
     * arguments.
     */
    public static final int keySeed;
    /**
     * Table walked by decodeLookupName; entry 5 seeds all of that helper's arguments.
     */
    private static byte[] lookupKeyBytes;
    public static final int secondarySeed;
    /**
     * Key schedule for decodeBlocks, kept masked and XORed with the low 32 bits of a fixed long
     * constant on each use.
     */
    private static int[] cipherKeys;
    /**
     * The same view is also stored in agendaFiltersSV, because bind passes the root for both.
     */
    private final ScrollView rootView;
    public final LinearLayout agendaFilterBottomBar;
    public final Button agendaFiltersApply;
    public final TextView agendaFiltersClearAll;
    public final ScrollView agendaFiltersSV;
    public final LinearLayout filtersList;

    static {
        keySeed = 189;
        lookupKeyBytes = new byte[]{};
        secondarySeed = 67;
        cipherKeys = new int[]{};
    }

    /**
     * Unlike the other bindings, whose getRoot delegates to getTypedRoot, this one returns the
     * field directly.
     */
    public final View getRoot() {
        return rootView; // plain path: getTypedRoot() runs the stripped integrity check and can only throw
    }

    /**
     * Private, so instances come only from bind, after every child lookup has succeeded.
     */
    private AgendaFiltersFragmentBinding(ScrollView rootView,
            LinearLayout agendaFilterBottomBar, Button agendaFiltersApply,
            TextView agendaFiltersClearAll, ScrollView agendaFiltersSv,
            LinearLayout filtersList) {
        this.rootView = rootView;
        this.agendaFilterBottomBar = agendaFilterBottomBar;
        this.agendaFiltersApply = agendaFiltersApply;
        this.agendaFiltersClearAll = agendaFiltersClearAll;
        this.agendaFiltersSV = agendaFiltersSv;
        this.filtersList = filtersList;
    }

    // Reads a cached pair of values through reflection (rebuilding it when missing or stale)
    // and aborts when the two values differ.
    public final ScrollView getTypedRoot() {
        // Every throwable from the body, checked or not, leaves through sneakyThrow, so callers
        // see it unwrapped and undeclared.
        try {
            Object[] values;
            // Breaking out of refresh falls through to the rebuild path; breaking out of checked
            // skips that path with values already read.
            checked: {
                refresh: {
                    try {
                        // Each ClassResolver.resolve call in this method builds its arguments from
                        // the bases 115, 32 and char 23950, shifted by platform query results.
                        int offset = ExpandableListView.getPackedPositionType(0L) + 115;
                        int count = 32 - TextUtils.indexOf("", "", 0);
                        float minVolume = AudioTrack.getMinVolume();
                        // The stamp is a static long read with getLong(null); a value of -1 sends
                        // control straight to the rebuild path.
                        long stored = ((Class) ClassResolver.resolve(offset, count,
                                (char) ((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 23950)))
                                .getField(decodeKeyName((byte) (keyBytes[17] + 1), (byte) -keyBytes[3],
                                        (byte) (keyBytes[17] + 1))).getLong(null);
                        if (stored == -1L) {
                            break refresh;
                        }
                        // decodeBlocks supplies the class and method names; each length trims the
                        // decrypted chars to the name's size.
                        int[] classData = {};
                        int classNameLength = TextUtils.lastIndexOf("", '0', 0, 0) + 23;
                        Object[] classNameOut = new Object[1];
                        decodeBlocks(classData, classNameLength, classNameOut);
                        Class<?> source = Class.forName((String) classNameOut[0]);
                        int[] methodData = {};
                        int methodNameLength = 15 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                        Object[] methodNameOut = new Object[1];
                        decodeBlocks(methodData, methodNameLength, methodNameOut);
                        // The stamp counts as stale once it is more than 1980 below the method's
                        // result. For example, stored 1000 against 3000 rebuilds (2980 < 3000),
                        // while 2980 keeps the cache.
                        if (stored + 1980L < ((Long) source.getDeclaredMethod((String) methodNameOut[0])
                                .invoke(null)).longValue()) {
                            break refresh;
                        }
                    } catch (Exception e) {
                        // Any reflection failure on this path becomes a bare RuntimeException, and
                        // the cause is dropped.
                        throw new RuntimeException();
                    }
                    // The stamp is still fresh, so the pair is read from the same static field
                    // that the rebuild path writes.
                    Class holder = (Class) ClassResolver.resolve(115
                            - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                            32 - (ViewConfiguration.getScrollBarSize() >> 8),
                            (char) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 23950));
                    byte first = (byte) (keySeed & 0x6b);
                    byte[] key = keyBytes;
                    values = (Object[]) holder.getField(decodeKeyName(first, (byte) (key[17] + 1), key[9]))
                            .get(null);
                    break checked;
                }
                // Rebuild path: a Context is obtained from a reflectively named static no-arg
                // method and narrowed to its application context.
                int[] classData = {};
                int classNameLength = 26 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                Object[] classNameOut = new Object[1];
                decodeBlocks(classData, classNameLength, classNameOut);
                Class<?> source = Class.forName((String) classNameOut[0]);
                int[] methodData = {};
                float maxVolume = AudioTrack.getMaxVolume();
                int methodNameLength = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 17;
                Object[] methodNameOut = new Object[1];
                decodeBlocks(methodData, methodNameLength, methodNameOut);
                Context context = (Context) source.getMethod((String) methodNameOut[0])
                        .invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                // With no context the pair cannot be produced, so the root is returned without a
                // check and nothing is cached.
                if (context == null) {
                    return rootView;
                }
                int instanceCode;
                try {
                    // instanceCode comes from a static method that takes this binding as its
                    // single Object argument.
                    Object[] selfArgs = {this};
                    byte lookupFirst = (byte) (lookupKeyBytes[5] - 1);
                    byte lookupSecond = lookupKeyBytes[5];
                    Object[] lookupClassOut = new Object[1];
                    decodeLookupName(lookupFirst, lookupSecond, (byte) (lookupSecond - 1), lookupClassOut);
                    Class<?> lookupClass = Class.forName((String) lookupClassOut[0]);
                    byte methodFirst = lookupKeyBytes[5];
                    byte methodSecond = (byte) (methodFirst - 1);
                    Object[] lookupMethodOut = new Object[1];
                    decodeLookupName(methodFirst, methodSecond, methodSecond, lookupMethodOut);
                    instanceCode = (Integer) lookupClass.getMethod((String) lookupMethodOut[0], Object.class)
                            .invoke(null, selfArgs);
                } catch (Throwable e) {
                    // Rethrowing the cause surfaces the target method's own exception instead of
                    // the reflective InvocationTargetException wrapper.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    // The holder's static method takes (Context, int), so the context goes in slot
                    // 0 and the code in slot 1.
                    Object[] args = new Object[2];
                    args[1] = instanceCode;
                    args[0] = context;
                    values = (Object[]) ((Class) ClassResolver.resolve(115
                            - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                            32 - (ViewConfiguration.getKeyRepeatDelay() >> 16),
                            (char) ((ViewConfiguration.getScrollBarSize() >> 8) + 23950)))
                            .getMethod(decodeKeyName((byte) (keySeed & 0x60), (byte) (keySeed & 0xb), keyBytes[6]),
                                    Context.class, int.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                Class holder = (Class) ClassResolver.resolve(115
                        - TextUtils.getCapsMode("", 0, 0), Color.alpha(0) + 32,
                        (char) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 23950));
                byte first = (byte) (keySeed & 0x6b);
                byte[] key = keyBytes;
                // Storing the new pair lets later calls within the stamp window read it instead of
                // rebuilding.
                holder.getField(decodeKeyName(first, (byte) (key[17] + 1), key[9])).set(null, values);
                long stamp;
                // The new stamp is boxed and written into the same long field the staleness test
                // reads at the start, which restarts the window.
                try {
                    int[] stampClassData = {};
                    int stampClassLength = 22 - Color.alpha(0);
                    Object[] stampClassOut = new Object[1];
                    decodeBlocks(stampClassData, stampClassLength, stampClassOut);
                    Class<?> stampSource = Class.forName((String) stampClassOut[0]);
                    int[] stampMethodData = {};
                    int stampMethodLength = 14 - ExpandableListView.getPackedPositionChild(0L);
                    Object[] stampMethodOut = new Object[1];
                    decodeBlocks(stampMethodData, stampMethodLength, stampMethodOut);
                    stamp = ((Long) stampSource.getDeclaredMethod((String) stampMethodOut[0]).invoke(null))
                            .longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long boxedStamp = stamp;
                Class stampHolder = (Class) ClassResolver.resolve(View.combineMeasuredStates(0, 0)
                        + 115, Color.blue(0) + 32, (char) (23950 - Color.red(0)));
                byte[] stampKey = keyBytes;
                stampHolder.getField(decodeKeyName((byte) (stampKey[17] + 1), (byte) -stampKey[3],
                        (byte) (stampKey[17] + 1))).set(null, boxedStamp);
            }
            // Both paths meet here. Slot 1 holds the expected code and slot 0 the actual one, each
            // as element 0 of an int array.
            int expected = ((int[]) values[1])[0];
            int actual = ((int[]) values[0])[0];
            // On a mismatch a MismatchReport is built from both codes and 512, then the method
            // throws with the actual code as its message. A malformed pair fails earlier with a
            // cast or index error, which is also rethrown.
            if (actual != expected) {
                new MismatchReport(actual, expected, 512);
                throw new RuntimeException(String.valueOf(actual));
            }
            return rootView;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static AgendaFiltersFragmentBinding inflate(LayoutInflater inflater) {
        // With a null parent and no attaching, the root gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    public static AgendaFiltersFragmentBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the parent only supplies layout params. Attaching is done by
        // addView, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(2131623968, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Children are checked in a fixed order and the first null stops the lookups. The labelled
     * block lets each failure set id and reach a single throw.
     */
    public static AgendaFiltersFragmentBinding bind(View rootView) {
        int id;
        missingId: {
            LinearLayout agendaFilterBottomBar = (LinearLayout) ViewBindings.findChildViewById(rootView,
                    R.id.agenda_filter_bottom_bar);
            if (agendaFilterBottomBar == null) {
                id = R.id.agenda_filter_bottom_bar;
                break missingId;
            }
            Button agendaFiltersApply = (Button) ViewBindings.findChildViewById(rootView, R.id.agenda_filters_apply);
            if (agendaFiltersApply == null) {
                id = R.id.agenda_filters_apply;
                break missingId;
            }
            TextView agendaFiltersClearAll = (TextView) ViewBindings.findChildViewById(rootView,
                    R.id.agenda_filters_clear_all);
            if (agendaFiltersClearAll == null) {
                id = R.id.agenda_filters_clear_all;
                break missingId;
            }
            // The root doubles as agendaFiltersSV, so it is cast rather than looked up. A root
            // that is not a ScrollView throws ClassCastException here, before filtersList is
            // checked.
            ScrollView agendaFiltersSv = (ScrollView) rootView;
            LinearLayout filtersList = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.filtersList);
            if (filtersList == null) {
                id = R.id.filtersList;
                break missingId;
            }
            return new AgendaFiltersFragmentBinding(
                    (ScrollView) rootView, agendaFilterBottomBar, agendaFiltersApply,
                    agendaFiltersClearAll, agendaFiltersSv, filtersList);
        }
        // getResourceName gives the package:type/name form, so the message names the missing view
        // rather than its number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Decrypts pairs of packed ints with a 16-round Feistel cipher and keeps the first
    // "length" chars as the resulting string.
    private static void decodeBlocks(int[] data, int length, Object[] out) {
        // CipherState carries the block index and the two 32-bit halves between rounds.
        CipherState state = new CipherState();
        char[] block = new char[4];
        // Each input int yields two chars, so data needs an even length, and length must not
        // exceed twice data.length or new String throws.
        char[] chars = new char[data.length << 1];
        int[] keys = cipherKeys;
        // Unmasking goes into a new array, so cipherKeys itself stays masked for the next call.
        if (keys != null) {
            int count = keys.length;
            int[] unmasked = new int[count];
            for (int k = 0; k < count; k++) {
                unmasked[k] = (int) (keys[k] ^ 0xd3e18489a1e1741dL);
            }
            keys = unmasked;
        }
        // The schedule needs at least 18 entries: 16 round keys plus the two output keys at
        // indexes 16 and 17.
        int[] schedule = keys.clone();
        state.index = 0;
        while (state.index < data.length) {
            block[0] = (char) (data[state.index] >> 16);
            block[1] = (char) data[state.index];
            block[2] = (char) (data[state.index + 1] >> 16);
            block[3] = (char) data[state.index + 1];
            state.left = (block[0] << 16) + block[1];
            state.right = (block[2] << 16) + block[3];
            // shuffleKeys runs before and after every block, so the schedule differs per block and
            // blocks only decode correctly in order from the first.
            CipherState.shuffleKeys(schedule);
            for (int round = 0; round < 16; round++) {
                state.left ^= schedule[round];
                state.right = CipherState.roundFunction(state.left) ^ state.right;
                int swap = state.left;
                state.left = state.right;
                state.right = swap;
            }
            // The last round's swap is undone before the two output keys are XORed into the
            // halves.
            int swap = state.left;
            state.left = state.right;
            state.right = swap;
            state.right ^= schedule[16];
            state.left ^= schedule[17];
            int leftOut = state.left;
            int rightOut = state.right;
            // The unsigned shift takes the high 16 bits of each half without sign fill.
            block[0] = (char) (state.left >>> 16);
            block[1] = (char) state.left;
            block[2] = (char) (state.right >>> 16);
            block[3] = (char) state.right;
            CipherState.shuffleKeys(schedule);
            chars[state.index << 1] = block[0];
            chars[(state.index << 1) + 1] = block[1];
            chars[(state.index << 1) + 2] = block[2];
            chars[(state.index << 1) + 3] = block[3];
            state.index += 2;
        }
        // Only the first length chars are kept, which drops any padding in the final block.
        out[0] = new String(chars, 0, length);
    }

    // Builds a string from running sums over keyBytes.
    private static String decodeKeyName(int start, short offset, short blocks) {
        byte[] key = keyBytes;
        // The first byte is 114 - start, the walk starts at 34 - 3*offset, and the output has
        // 8*blocks + 4 bytes. For example, start 0, offset 1 and blocks 1 give 12 bytes, beginning
        // with 114 and reading from index 31.
        int value = 114 - start;
        int position = 34 - offset * 3;
        int length = blocks * 8 + 4;
        byte[] bytes = new byte[length];
        int filled;
        if (key == null) {
            value += position;
            position++;
            filled = 0;
        } else {
            filled = 0;
        }
        // Each later byte adds the table entry at the current position to the previous value,
        // truncated to a byte on store. The table needs length - 1 entries from the starting
        // index.
        while (true) {
            bytes[filled] = (byte) value;
            if (++filled == length) {
                // This String constructor uses high byte 0, so each byte becomes the char (b &
                // 0xff).
                return new String(bytes, 0);
            }
            value = key[position] + value;
            position++;
        }
    }

    // Builds a string from running differences over lookupKeyBytes.
    private static void decodeLookupName(short start, byte base, short blocks, Object[] out) {
        byte[] key = lookupKeyBytes;
        // The output has 16 - 2*blocks bytes, the first byte is base + 105, and the walk starts at
        // 19 - 15*start. For example, start 1, base 2 and blocks 1 give 14 bytes, beginning with
        // 107 and reading from index 4.
        int length = 16 - blocks * 2;
        int value = base + 105;
        int position = 19 - start * 15;
        byte[] bytes = new byte[length];
        int filled;
        if (key == null) {
            value = length - value + 2;
            position++;
            filled = 0;
        } else {
            filled = 0;
        }
        // Each later byte is the previous value minus the table entry plus 2. The result returns
        // through out[0], as in decodeBlocks.
        while (true) {
            int next = filled + 1;
            bytes[filled] = (byte) value;
            if (next == length) {
                out[0] = new String(bytes, 0);
                return;
            }
            value = value - key[position] + 2;
            position++;
            filled = next;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as is. The RuntimeException
        // return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
