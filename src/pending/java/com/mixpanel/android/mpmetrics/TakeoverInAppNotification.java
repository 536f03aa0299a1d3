/*
 * Builds a takeover-style in-app notification from a decide JSON object or from a Parcel, adding a
 * button list, close color, optional title, title color and an image-fade flag to what the
 * InAppNotification base holds. The JSON constructor and the Parcel constructor and writeToParcel
 * pair fill the same five fields, and the parcel methods must read and write them in the same
 * order after the base class's own data. The CREATOR's createFromParcel first runs a reflective
 * check against a static snapshot and timestamp kept in classes reached through WorkDatabase_Impl,
 * refreshing both when the timestamp is unset or too old. It throws when two integers in the
 * snapshot differ, and otherwise builds the notification. The private static helpers turn numeric
 * keys and byte tables into the class, method and field names that the reflective calls use.
 */
package com.mixpanel.android.mpmetrics;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.List;

import o.DecodeState;
import o.WorkDatabase_Impl;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TakeoverInAppNotification extends InAppNotification {
    /**
     * Close-button color, read with getInt from "close_color", so a missing or non-numeric value
     * makes the JSON constructor fail.
     */
    public final int MediaBrowserCompat$CustomActionResultReceiver;
    /**
     * Title text, or null when "title" is absent or holds JSON null.
     */
    public final String AudioAttributesImplBaseParcelizer;
    /**
     * Title color from optInt, so it is 0 when "title_color" is missing or not a number, and this
     * never fails construction.
     */
    public final int MediaBrowserCompat$SearchResultReceiver;
    /**
     * Image-fade flag, read from the extras object that the base class returns, not from the
     * top-level description.
     */
    public final boolean AudioAttributesImplApi26Parcelizer;
    /**
     * Buttons in the same order as the "buttons" array, each built by InAppButton from its own
     * JSON object.
     */
    public final ArrayList<InAppButton> AudioAttributesImplApi21Parcelizer;

    /**
     * Runs the base parsing first, then reads this type's fields; any JSONException from the
     * required keys ("buttons", "close_color", the extras' "image_fade") is wrapped in
     * BadDecideObjectException.
     */
    TakeoverInAppNotification(JSONObject description)
            throws BadDecideObjectException {
        super(description);

        try {
            final JSONArray buttonsJson = description.getJSONArray("buttons");
            // The list is created before the loop, so an empty "buttons" array yields an empty
            // list rather than null.
            AudioAttributesImplApi21Parcelizer = new ArrayList<InAppButton>();
            for (int i = 0; i < buttonsJson.length(); i++) {
                final JSONObject buttonJson = (JSONObject) buttonsJson.get(i);
                final InAppButton button = new InAppButton(buttonJson);
                AudioAttributesImplApi21Parcelizer.add(button);
            }

            MediaBrowserCompat$CustomActionResultReceiver = description.getInt("close_color");
            // Checking isNull as well as has keeps a JSON null from going through getString, so
            // the field becomes Java null.
            if (description.has("title") && !description.isNull("title")) {
                AudioAttributesImplBaseParcelizer = description.getString("title");
            } else {
                AudioAttributesImplBaseParcelizer = null;
            }

            MediaBrowserCompat$SearchResultReceiver = description.optInt("title_color");

            // image_fade is required here: getBoolean throws when the key is missing, which the
            // catch below turns into BadDecideObjectException.
            final JSONObject extras = RemoteActionCompatParcelizer();
            AudioAttributesImplApi26Parcelizer = extras.getBoolean("image_fade");
        } catch (final JSONException e) {
            throw new BadDecideObjectException("Notification JSON was unexpected or bad", e);
        }
    }

    /**
     * Reports TAKEOVER so callers holding an InAppNotification can tell this subtype apart.
     */
    @Override
    public final Type read() {
        return Type.TAKEOVER;
    }

    /////////////////////////////////////////////////
    // Parcelable Methods

    public TakeoverInAppNotification(Parcel in) {
        // The base must read its data first so the parcel position sits at this class's fields.
        super(in);

        // Read order must match writeToParcel exactly: buttons, close color, title, title color,
        // then the fade byte; a change in one needs the same change in the other.
        AudioAttributesImplApi21Parcelizer = in.createTypedArrayList(InAppButton.CREATOR);
        MediaBrowserCompat$CustomActionResultReceiver = in.readInt();
        AudioAttributesImplBaseParcelizer = in.readString();
        MediaBrowserCompat$SearchResultReceiver = in.readInt();
        // The flag travels as a byte; any nonzero value reads back as true.
        AudioAttributesImplApi26Parcelizer = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        // Written with writeTypedList so the reader can rebuild it with createTypedArrayList and
        // InAppButton.CREATOR.
        dest.writeTypedList(AudioAttributesImplApi21Parcelizer);
        dest.writeInt(MediaBrowserCompat$CustomActionResultReceiver);
        dest.writeString(AudioAttributesImplBaseParcelizer);
        dest.writeInt(MediaBrowserCompat$SearchResultReceiver);
        // Booleans are stored as 1 or 0 to pair with the readByte() != 0 test.
        dest.writeByte((byte) (AudioAttributesImplApi26Parcelizer ? 1 : 0));
    }

    /**
     * Parcel factory that gates every unparcelled notification behind the snapshot check in
     * createFromParcel.
     */
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<TakeoverInAppNotification> CREATOR = new Parcelable.Creator<TakeoverInAppNotification>() {
        // Static tables and constants that the name-building helpers below read; $$a, $$d and read
        // are the byte tables, and write is mixed into the char decoder.
        public static final byte[] $$d = {};
        public static final int $$e;
        public static final byte[] $$a;
        public static final int $$b;
        private static byte[] read;
        public static final int RemoteActionCompatParcelizer;
        private static long write;

        static {
            // All constants are assigned in this static initializer, before any helper can run.
            $$e = 105;
            $$a = new byte[]{};
            $$b = 147;
            read = new byte[]{};
            RemoteActionCompatParcelizer = 161;
            write = -1592480199189537750L;
        }

        @Override
        public final TakeoverInAppNotification createFromParcel(Parcel parcel) {
            // Every Throwable, checked or not, is passed out through rethrow, so reflective
            // exceptions leave this method without being declared.
            try {
                // Checks a cached snapshot (reloading it when missing or stale) before creating the notification.
                check: {
                    // snapshot is assigned on both paths, from the cached field or freshly
                    // computed, before it is read after the labeled blocks.
                    Object[] snapshot;
                    loaded: {
                        // Falling out of this block means the cached snapshot is fresh; break
                        // reload skips to the recompute code that follows it.
                        reload: {
                            try {
                                // The holder class comes from WorkDatabase_Impl, with each
                                // argument built from a constant plus a framework call on empty or
                                // zero input.
                                Class timestampHolder = (Class) WorkDatabase_Impl.AudioAttributesCompatParcelizer(146
                                        - MotionEvent.axisFromString(""), TextUtils.getTrimmedLength("") + 47,
                                        (char) (-1 - ExpandableListView.getPackedPositionChild(0L)));
                                byte timestampOffset = (byte) ($$a[14] + 1);
                                byte timestampCount = (byte) timestampOffset;
                                long timestamp = timestampHolder.getField($$c(timestampOffset, timestampCount, (byte) timestampCount)).getLong(null);
                                // A stored timestamp of -1 means nothing has been cached yet, so
                                // the snapshot must be recomputed.
                                if (timestamp == -1L) {
                                    break reload;
                                }
                                char[] timeClassChars = {};
                                int timeClassKey = 49223 - TextUtils.indexOf("", "", 0, 0);
                                Object[] timeClassName = new Object[1];
                                AudioAttributesCompatParcelizer(timeClassChars, timeClassKey, timeClassName);
                                Class<?> timeSource = Class.forName((String) timeClassName[0]);
                                char[] timeMethodChars = {};
                                int timeMethodKey = View.MeasureSpec.getSize(0) + 62683;
                                Object[] timeMethodName = new Object[1];
                                AudioAttributesCompatParcelizer(timeMethodChars, timeMethodKey, timeMethodName);
                                // Recomputes when the stored timestamp plus 1986 is below the
                                // current reading: stored 10000 with now 12000 gives 11986 <
                                // 12000, so it reloads, while now 11000 keeps the cache.
                                if (timestamp + 1986L < ((Long) timeSource.getDeclaredMethod((String) timeMethodName[0]).invoke(null)).longValue()) {
                                    break reload;
                                }
                            } catch (Exception e) {
                                // Any reflection failure while checking freshness becomes a bare
                                // RuntimeException, so the original cause is not kept.
                                throw new RuntimeException();
                            }
                            int holderIndex = 147 - TextUtils.indexOf("", "");
                            int holderLength = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 47;
                            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                            Class snapshotHolder = (Class) WorkDatabase_Impl.AudioAttributesCompatParcelizer(holderIndex, holderLength,
                                    (char) (1 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)));
                            byte snapshotOffset = (byte) -$$a[14];
                            byte snapshotCount = (byte) snapshotOffset;
                            // Reads the cached snapshot from the same static field that the
                            // recompute path writes, then break loaded jumps straight to the
                            // comparison.
                            snapshot = (Object[]) snapshotHolder.getField($$c(snapshotOffset, snapshotCount, (byte) snapshotCount)).get(null);
                            break loaded;
                        }
                        // Recompute path: a static no-argument method, found by a decoded class
                        // and method name, supplies a Context.
                        char[] contextClassChars = {};
                        int contextClassKey = 2633 - KeyEvent.normalizeMetaState(0);
                        Object[] contextClassName = new Object[1];
                        AudioAttributesCompatParcelizer(contextClassChars, contextClassKey, contextClassName);
                        Class<?> contextSource = Class.forName((String) contextClassName[0]);
                        char[] contextMethodChars = {};
                        int contextMethodKey = 39569 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                        Object[] contextMethodName = new Object[1];
                        AudioAttributesCompatParcelizer(contextMethodChars, contextMethodKey, contextMethodName);
                        Context context = (Context) contextSource.getMethod((String) contextMethodName[0]).invoke(null, (Object[]) null);
                        // The application context is taken only when a context came back, so a
                        // null result reaches the test below.
                        if (context != null) {
                            context = context.getApplicationContext();
                        }
                        if (context == null) {
                            // Without a context the comparison is skipped entirely and the
                            // notification is still created from the parcel.
                            break check;
                        }
                        int code;
                        try {
                            // The anonymous creator itself is passed as the single argument to the
                            // method that yields the integer code.
                            Object[] codeArgs = {this};
                            byte codeClassCount = (byte) read[9];
                            byte codeClassSeed = (byte) -read[32];
                            Object[] codeClassName = new Object[1];
                            RemoteActionCompatParcelizer((byte) 37, codeClassCount, codeClassSeed, codeClassName);
                            Class<?> codeClass = Class.forName((String) codeClassName[0]);
                            byte codeMethodOffset = (byte) -read[35];
                            byte codeMethodCount = (byte) read[9];
                            byte codeMethodSeed = (byte) (read[30] + 1);
                            Object[] codeMethodName = new Object[1];
                            RemoteActionCompatParcelizer(codeMethodOffset, codeMethodCount, codeMethodSeed, codeMethodName);
                            code = (Integer) codeClass.getMethod((String) codeMethodName[0], Object.class).invoke(null, codeArgs);
                        } catch (Throwable e) {
                            // Reflective calls wrap failures in an exception whose cause is the
                            // real error; unwrapping it lets the outer catch rethrow that error
                            // instead of the wrapper.
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        try {
                            // Arguments are ordered context, code, 4 to match parameterTypes: the
                            // class named by a decoded string, then int and int.
                            Object[] snapshotArgs = new Object[3];
                            snapshotArgs[2] = 4;
                            snapshotArgs[1] = code;
                            snapshotArgs[0] = context;
                            byte snapshotClassOffset = (byte) $$d[4];
                            byte snapshotClassCount = (byte) $$d[46];
                            Class<?> snapshotClass = Class.forName($$f(snapshotClassOffset, snapshotClassCount, (byte) snapshotClassCount));
                            byte snapshotMethodOffset = (byte) $$d[37];
                            byte snapshotMethodCount = (byte) $$d[39];
                            String snapshotMethod = $$f(snapshotMethodOffset, snapshotMethodCount, (byte) snapshotMethodCount);
                            Class[] parameterTypes = new Class[3];
                            byte typeOffset = (byte) read[25];
                            byte typeCount = (byte) typeOffset;
                            Object[] typeName = new Object[1];
                            RemoteActionCompatParcelizer(typeOffset, typeCount, (byte) typeCount, typeName);
                            parameterTypes[0] = Class.forName((String) typeName[0]);
                            parameterTypes[1] = int.class;
                            parameterTypes[2] = int.class;
                            // The static method's result becomes the new snapshot, an Object[]
                            // whose first two entries are later read as int arrays.
                            snapshot = (Object[]) snapshotClass.getMethod(snapshotMethod, parameterTypes).invoke(null, snapshotArgs);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        Class snapshotHolder = (Class) WorkDatabase_Impl.AudioAttributesCompatParcelizer(147
                                - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                                ExpandableListView.getPackedPositionGroup(0L) + 47, (char) View.getDefaultSize(0, 0));
                        byte snapshotOffset = (byte) -$$a[14];
                        byte snapshotCount = (byte) snapshotOffset;
                        // Stores the fresh snapshot in the static field read on the cached path,
                        // so later calls inside the time window reuse it.
                        snapshotHolder.getField($$c(snapshotOffset, snapshotCount, (byte) snapshotCount)).set(null, snapshot);
                        long now;
                        try {
                            char[] timeClassChars = {};
                            int timeClassKey = 49223 - KeyEvent.getDeadChar(0, 0);
                            Object[] timeClassName = new Object[1];
                            AudioAttributesCompatParcelizer(timeClassChars, timeClassKey, timeClassName);
                            Class<?> timeSource = Class.forName((String) timeClassName[0]);
                            char[] timeMethodChars = {};
                            int timeMethodKey = 62683 - TextUtils.indexOf("", "", 0);
                            Object[] timeMethodName = new Object[1];
                            AudioAttributesCompatParcelizer(timeMethodChars, timeMethodKey, timeMethodName);
                            // now comes from the same time source as the freshness test, so the
                            // stored timestamp and later readings are comparable.
                            now = ((Long) timeSource.getDeclaredMethod((String) timeMethodName[0]).invoke(null)).longValue();
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        Long timestamp = now;
                        Class timestampHolder = (Class) WorkDatabase_Impl.AudioAttributesCompatParcelizer(146
                                - TextUtils.indexOf("", '0'), (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 47,
                                (char) (ExpandableListView.getPackedPositionChild(0L) + 1));
                        byte timestampOffset = (byte) ($$a[14] + 1);
                        byte timestampCount = (byte) timestampOffset;
                        // Saving now as the timestamp starts a new window in which later calls
                        // skip the recompute.
                        timestampHolder.getField($$c(timestampOffset, timestampCount, (byte) timestampCount)).set(null, timestamp);
                    }
                    // The check compares the first element of snapshot[1] with the first element
                    // of snapshot[0]; a snapshot missing either array fails here with a runtime
                    // exception.
                    int expected = ((int[]) snapshot[1])[0];
                    int actual = ((int[]) snapshot[0])[0];
                    // On a mismatch, two values are fetched from static methods given the
                    // snapshot, then a RuntimeException carrying the actual value is thrown, and
                    // no notification is built.
                    if (actual != expected) {
                        List details = new ArrayList<>();
                        Object firstDetail;
                        try {
                            Object[] detailArgs = {snapshot};
                            int detailClassIndex = KeyEvent.getDeadChar(0, 0) + 1374;
                            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                            firstDetail = ((Class) WorkDatabase_Impl.AudioAttributesCompatParcelizer(detailClassIndex,
                                    (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 20,
                                    (char) Color.blue(0))).getMethod("RemoteActionCompatParcelizer", Object[].class)
                                    .invoke(null, detailArgs);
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
                            Object[] detailArgs = {snapshot};
                            float maxVolume = AudioTrack.getMaxVolume();
                            secondDetail = ((Class) WorkDatabase_Impl.AudioAttributesCompatParcelizer(1375
                                    - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                                    21 - (ViewConfiguration.getScrollDefaultDelay() >> 16),
                                    (char) ExpandableListView.getPackedPositionGroup(0L)))
                                    .getMethod("AudioAttributesCompatParcelizer", Object[].class).invoke(null, detailArgs);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        details.add(secondDetail);
                        throw new RuntimeException(String.valueOf(actual));
                    }
                }
                // Reached when the values match or when no context was available.
                return new TakeoverInAppNotification(parcel);
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        // Standard Parcelable array factory; the slots start as null.
        @Override
        public final TakeoverInAppNotification[] newArray(int size) {
            return new TakeoverInAppNotification[size];
        }

        // Decodes each char by XORing it with index times key and with a constant derived from
        // write, then keeps the low 16 bits; an empty input yields an empty string in result[0].
        private static void AudioAttributesCompatParcelizer(char[] encoded, int key, Object[] result) {
            DecodeState state = new DecodeState();
            state.key = key;
            int length = encoded.length;
            long[] mixed = new long[length];
            state.index = 0;
            while (state.index < encoded.length) {
                mixed[state.index] = encoded[state.index]
                        ^ (long) state.index * state.key
                        ^ (write ^ 0xad792986332ad0bbL);
                state.index++;
            }
            char[] decoded = new char[length];
            state.index = 0;
            while (state.index < encoded.length) {
                decoded[state.index] = (char) (int) mixed[state.index];
                state.index++;
            }
            result[0] = new String(decoded);
        }

        // Builds a string of 28 - count*8 bytes: the first byte is 82 - seed*9, and each later
        // byte adds the next $$a entry, read from offset*27+4 on; seed 1 and count 3 give a first
        // byte of 73 and a length of 4.
        private static String $$c(short offset, int seed, int count) {
            byte[] data = $$a;
            int value = 82 - seed * 9;
            int length = 28 - count * 8;
            int index = offset * 27 + 4;
            byte[] out = new byte[length];
            int pos;
            if (data == null) {
                index++;
                value += length;
                pos = 0;
            } else {
                pos = 0;
            }
            while (true) {
                int next = pos + 1;
                out[pos] = (byte) value;
                if (next == length) {
                    // The hibyte form of the String constructor with 0 maps each byte to a char
                    // whose high byte is zero.
                    return new String(out, 0);
                }
                byte delta = data[index];
                index++;
                value = delta + value;
                pos = next;
            }
        }

        // Like $$c but over $$d: the first byte is seed*17 + 82, the length is count*67 + 28, and
        // each step adds the next table entry minus 7, starting from offset + 4.
        private static String $$f(int offset, short count, byte seed) {
            byte[] data = $$d;
            int value = seed * 17 + 82;
            int length = count * 67 + 28;
            int index = offset + 4;
            byte[] out = new byte[length];
            int pos = -1;
            int last = length - 1;
            if (data == null) {
                value = index + value - 7;
            }
            while (true) {
                pos++;
                out[pos] = (byte) value;
                if (pos == last) {
                    return new String(out, 0);
                }
                index++;
                value = value + data[index] - 7;
            }
        }

        // Like $$c but over read: the length is 23 - count*7, the first byte is seed + 97, and
        // each step subtracts the next table entry plus 4, with the name returned in result[0].
        private static void RemoteActionCompatParcelizer(byte offset, short count, int seed, Object[] result) {
            byte[] data = read;
            int length = 23 - count * 7;
            int value = seed + 97;
            int index = offset + 4;
            byte[] out = new byte[length];
            int pos;
            if (data == null) {
                index++;
                pos = 0;
                value = value - length - 4;
            } else {
                pos = 0;
            }
            while (true) {
                out[pos] = (byte) value;
                if (++pos == length) {
                    result[0] = new String(out, 0);
                    return;
                }
                byte delta = data[index];
                index++;
                value = value - delta - 4;
            }
        }

        // Casting to the generic T makes the compiler treat any Throwable as unchecked; it never
        // returns normally, so callers write throw rethrow(t) only to satisfy flow analysis.
        private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    };
}
