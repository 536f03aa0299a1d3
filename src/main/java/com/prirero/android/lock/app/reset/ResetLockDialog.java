/*
 * Shows a forgotten-password dialog whose OK button asks the parent ShowLockFragment to send a
 * reset email and whose Cancel button closes it. Before the dialog is created, onCreate runs up to
 * five checks; each one reads a cached pair of ints (an actual and an expected value) through
 * reflection, or recomputes and stores the pair once its stored timestamp has expired. Any
 * mismatch ends onCreate with an exception. The static tables and the private decode methods build
 * at run time the class, method and field names that these reflective calls use. onCreateView then
 * binds the views, sets translated text and attaches the click listeners, in that order.
 */
package com.prirero.android.lock.app.reset;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.bayer.ph.bayerspotme.R;
import com.prirero.android.lock.app.show.ShowLockFragment;

import java.util.ArrayList;
import java.util.List;

import internal.ClassResolver;
import internal.DecodeState;
import internal.IntegrityViolation;
import common.Translations;
import o.Localizer;

/**
 * Dialog fragment for the forgotten-password case; it must be hosted as a child of
 * ShowLockFragment, because sendResetEmail casts getParentFragment() to that type.
 */
public class ResetLockDialog extends DialogFragment {

    /**
     * The three view fields stay null until onCreateView binds them, so initText and initListener
     * may only run after that binding.
     */
    private TextView messageTextView;
    private Button okButton;
    private Button cancelButton;

    /**
     * Translation keys, not display text; initText passes them to the Localizer to get the title
     * and body shown in the dialog.
     */
    private static final String FORGOTTEN_PASSWORD_TITLE = "app_lock.label.forgotten_password";
    private static final String FORGOTTEN_PASSWORD_MESSAGE = "app_lock.forgot_password.info";

    /**
     * Builds the fragment with no argument bundle, since nothing in the class reads arguments.
     */
    @SuppressWarnings("unused")
    public static ResetLockDialog newInstance() {
        return new ResetLockDialog();
    }

    // Each block below compares a cached pair of values with a freshly computed one
    // and refreshes the cache once its stored timestamp has expired.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Every Throwable from this block, including checked exceptions raised by the reflective
        // calls, goes to rethrowUnchecked, so onCreate can let them through without declaring
        // them.
        try {
            // The checks run only when keyChars has entries; otherwise control goes straight to
            // super.onCreate and setStyle at the end.
            if (keyChars.length > 0) {
            // decodeWithKey hands back its result through a one-slot Object array; the two names
            // decoded here are later passed to Class.forName and getDeclaredMethod, and the
            // resulting no-argument static method supplies the current time as a Long for every
            // staleness test below.
            Object[] decodedTimeClass = new Object[1];
            decodeWithKey(null, new byte[]{}, null, 127 - TextUtils.indexOf("", "", 0, 0), decodedTimeClass);
            String timeClassName = (String) decodedTimeClass[0];
            Object[] decodedTimeMethod = new Object[1];
            decodeWithKey(null, new byte[]{}, null, (android.os.Process.myTid() >> 22) + 127, decodedTimeMethod);
            String timeMethodName = (String) decodedTimeMethod[0];
            // nameKey is assigned while the first timestamp is read, then reused as the third
            // decode argument for several later field and method names, so that read must stay
            // ahead of them.
            byte nameKey;
            Object[] firstValues;
            // Leaving firstStale by break sends control to the recompute path; reaching the end of
            // firstStale means the cache is fresh, and break firstLoaded then skips the recompute.
            firstLoaded: {
                firstStale: {
                    try {
                        int start = (ViewConfiguration.getLongPressTimeout() >> 16) + 104;
                        int count = 3 - TextUtils.indexOf("", "", 0);
                        long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                        // ClassResolver.resolve turns the three computed arguments into the Class
                        // whose static fields hold this check's cached data.
                        Class holder = (Class) ClassResolver.resolve(start, count,
                                (char) ((packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 1));
                        byte nameStart = (byte) encodedBytes[62];
                        nameKey = (byte) 37;
                        long timestamp = holder.getField(decodeStringA(nameStart, (byte) nameStart, nameKey)).getLong(null);
                        // A stored timestamp of -1 means the pair was never filled in, so it is
                        // always recomputed.
                        if (timestamp == -1L) {
                            break firstStale;
                        }
                        // The cache expires 1959 time units after it was stored: a timestamp of
                        // 10000 against a current time of 12000 gives 11959 < 12000, so it is
                        // recomputed; against 11000 the cached array is reused.
                        if (timestamp + 1959L < ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null)).longValue()) {
                            break firstStale;
                        }
                    } catch (Exception e) {
                        // Any failure while reading the timestamp or the time becomes a
                        // RuntimeException with no message and no cause.
                        throw new RuntimeException();
                    }
                    Class holder = (Class) ClassResolver.resolve(TextUtils.getTrimmedLength("") + 104,
                            (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 3,
                            (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16));
                    byte[] bytes = encodedBytes;
                    // Fresh cache: the pair array stored in the static field from an earlier call
                    // is used as is.
                    firstValues = (Object[]) holder.getField(decodeStringA((byte) -bytes[33], (byte) bytes[43], (byte) -bytes[84])).get(null);
                    break firstLoaded;
                }
                Object instance;
                try {
                    int start = 194 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                    double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    // Recompute path: a new instance of the resolved class is created through its
                    // no-argument constructor; passing null for the varargs means no parameter
                    // types and no arguments.
                    instance = ((Class) ClassResolver.resolve(start,
                            19 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1),
                            (char) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 52486)))
                            .getDeclaredConstructor(null).newInstance(null);
                } catch (Throwable e) {
                    // Method.invoke and newInstance wrap the target's own exception, so its cause
                    // is rethrown when present, and the wrapper only otherwise.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int checksum;
                try {
                    Object[] args = {instance};
                    Class holder = (Class) ClassResolver.resolve(-16777112 - Color.rgb(0, 0, 0),
                            Drawable.resolveOpacity(0, 0) + 3, (char) (AndroidCharacter.getMirror('0') - 48));
                    byte nameStart = (byte) encodedBytes[43];
                    // The checksum comes from a static method, resolved by a decoded name, that
                    // takes the new instance as its single argument and returns an Integer.
                    checksum = (Integer) holder.getMethod(decodeStringA(nameStart, (byte) (nameStart | 0x53), (byte) 54),
                            (Class) ClassResolver.resolve((byte) KeyEvent.getModifierMetaStateMask() + 108,
                                    Drawable.resolveOpacity(0, 0) + 8,
                                    (char) (43332 - ExpandableListView.getPackedPositionChild(0L)))).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // A pair is two one-element int arrays: slot 0 holds the actual value and slot 1
                // the expected one.
                firstValues = new Object[]{new int[1], new int[1]};
                ((int[]) firstValues[0])[0] = 0;
                ((int[]) firstValues[1])[0] = checksum;
                int start = 104 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                int count = Color.alpha(0) + 3;
                float minVolume = AudioTrack.getMinVolume();
                Class holder = (Class) ClassResolver.resolve(start, count,
                        (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1));
                byte[] bytes = encodedBytes;
                // The new pair goes into the cache field before its timestamp is written, so the
                // next freshness test refers to this array.
                holder.getField(decodeStringA((byte) -bytes[33], (byte) bytes[43], (byte) -bytes[84])).set(null, firstValues);
                long now;
                try {
                    now = ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long timestamp = now;
                long threadTime = SystemClock.currentThreadTimeMillis();
                Class timestampHolder = (Class) ClassResolver.resolve((threadTime < -1L ? -1
                        : threadTime == -1L ? 0 : 1) + 103, (android.os.Process.myTid() >> 22) + 3,
                        (char) (-1 - MotionEvent.axisFromString("")));
                byte nameStart = (byte) encodedBytes[62];
                // The current time is boxed as a Long because Field.set takes an Object; a later
                // call within the 1959 window then reuses this pair.
                timestampHolder.getField(decodeStringA(nameStart, (byte) nameStart, nameKey)).set(null, timestamp);
            }
            // Because a recomputed pair stores 0 as the actual value, it passes only when the
            // returned checksum is 0; a cached pair is compared as stored.
            int firstExpected = ((int[]) firstValues[1])[0];
            int firstActual = ((int[]) firstValues[0])[0];
            if (firstActual != firstExpected) {
                // An IntegrityViolation is built with the two values and the tag 4096; the object
                // itself is not kept.
                new IntegrityViolation(firstActual, firstExpected, 4096);
                // Unboxing the null Integer throws NullPointerException before makeText runs, so a
                // mismatch ends onCreate here.
                Toast.makeText(null, firstActual + ((Integer) null).intValue(), 1).show();
            }
            // Breaking out of secondCheck skips both the refresh and the comparison of this pair.
            secondCheck: {
                Object[] secondValues;
                secondLoaded: {
                    secondStale: {
                        try {
                            // Same freshness rule as the first check, with a window of 1940
                            // instead of 1959.
                            long timestamp = ((Class) ClassResolver.resolve(Color.blue(0) + 115,
                                    32 - (android.os.Process.myPid() >> 22),
                                    (char) (KeyEvent.keyCodeFromString("") + 23950)))
                                    .getField(decodeStringA((byte) -encodedBytes[33], (byte) encodedBytes[43], (byte) -encodedBytes[84])).getLong(null);
                            if (timestamp == -1L) {
                                break secondStale;
                            }
                            if (timestamp + 1940L < ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null)).longValue()) {
                                break secondStale;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        Class holder = (Class) ClassResolver.resolve(Color.argb(0, 0, 0, 0) + 115,
                                32 - TextUtils.indexOf("", "", 0, 0), (char) (23950 - View.getDefaultSize(0, 0)));
                        byte[] bytes = encodedBytes;
                        // Fresh cache: reuse the stored pair array.
                        secondValues = (Object[]) holder.getField(decodeStringA((byte) -bytes[30], (byte) 60, (byte) bytes[1])).get(null);
                        break secondLoaded;
                    }
                    // The signum of the point length, -1, 0 or 1, is added to the start index
                    // passed to decodeWithKey.
                    float pointLength = PointF.length(0.0F, 0.0F);
                    int contextClassStart = (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 127;
                    Object[] decodedContextClass = new Object[1];
                    decodeWithKey(null, new byte[]{}, null, contextClassStart, decodedContextClass);
                    Class<?> contextSource = Class.forName((String) decodedContextClass[0]);
                    int contextMethodStart = 127 - (ViewConfiguration.getLongPressTimeout() >> 16);
                    Object[] decodedContextMethod = new Object[1];
                    decodeWithKey(null, new byte[]{}, null, contextMethodStart, decodedContextMethod);
                    // A decoded static no-argument method supplies a Context; its application
                    // context is used so the check does not depend on this fragment's host.
                    Context context = (Context) contextSource.getMethod((String) decodedContextMethod[0]).invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    // Without a Context the second check is skipped entirely, and onCreate
                    // continues with the third.
                    if (context == null) {
                        break secondCheck;
                    }
                    int objectId;
                    try {
                        Object[] args = {this};
                        byte classStart = (byte) scrambledBytes[25];
                        byte classLength = (byte) scrambledBytes[25];
                        Object[] decodedClass = new Object[1];
                        decodeSimple(classStart, (byte) (classStart | 0x24), classLength, decodedClass);
                        Class<?> idSource = Class.forName((String) decodedClass[0]);
                        byte methodStart = (byte) scrambledBytes[7];
                        byte methodOffset = (byte) -scrambledBytes[3];
                        byte methodLength = (byte) scrambledBytes[25];
                        Object[] decodedMethod = new Object[1];
                        decodeSimple(methodStart, methodOffset, methodLength, decodedMethod);
                        // A decoded static method taking an Object turns this fragment into an int
                        // id; the same lookup is repeated before the third, fourth and fifth
                        // checks.
                        objectId = ((Integer) idSource.getMethod((String) decodedMethod[0], Object.class).invoke(null, args)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        // The argument order (Context, int) must match the parameter types given
                        // to getMethod.
                        Object[] args = new Object[2];
                        args[1] = objectId;
                        args[0] = context;
                        int start = TextUtils.indexOf("", '0', 0) + 116;
                        float complex = TypedValue.complexToFloat(0);
                        Class holder = (Class) ClassResolver.resolve(start,
                                32 - (complex > 0.0F ? 1 : complex == 0.0F ? 0 : -1),
                                (char) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 23950));
                        byte nameStart = (byte) encodedBytes[62];
                        secondValues = (Object[]) holder.getMethod(decodeStringA(nameStart, (byte) nameStart, nameKey), Context.class, int.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    int start = 114 - android.os.Process.getGidForName("");
                    int count = TextUtils.indexOf("", '0', 0) + 33;
                    long uptime = SystemClock.uptimeMillis();
                    Class holder = (Class) ClassResolver.resolve(start, count,
                            (char) (23951 - (uptime < 0L ? -1 : uptime == 0L ? 0 : 1)));
                    byte[] bytes = encodedBytes;
                    // As in the first check, the array is stored before its timestamp.
                    holder.getField(decodeStringA((byte) -bytes[30], (byte) 60, (byte) bytes[1])).set(null, secondValues);
                    long now;
                    try {
                        now = ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long timestamp = now;
                    Class timestampHolder = (Class) ClassResolver.resolve(115
                            - View.combineMeasuredStates(0, 0), 31 - TextUtils.lastIndexOf("", '0', 0, 0),
                            (char) ((ViewConfiguration.getEdgeSlop() >> 16) + 23950));
                    byte[] timestampBytes = encodedBytes;
                    timestampHolder.getField(decodeStringA((byte) -timestampBytes[33], (byte) timestampBytes[43], (byte) -timestampBytes[84])).set(null, timestamp);
                }
                // Slot 1 holds the expected value and slot 0 the actual one, as in every pair read
                // here.
                int expected = ((int[]) secondValues[1])[0];
                int actual = ((int[]) secondValues[0])[0];
                if (actual != expected) {
                    // Tag 512 marks this check; the constructed object is discarded.
                    new IntegrityViolation(actual, expected, 512);
                    int[] values = new int[actual];
                    int last = actual - 1;
                    values[last] = 1;
                    // The index is always -1, because actual * (actual - 1) is a product of
                    // consecutive integers and so even: for actual 3 it is 6 % 2 - 1 = -1. An
                    // actual of 0 or less already fails when the array is created or written, so
                    // show() is never reached.
                    Toast.makeText(null, values[actual * last % 2 - 1], 1).show();
                }
            }
            // Third check: same structure as the second, with a window of 1980 and tag 4.
            thirdCheck: {
                Object[] thirdValues;
                thirdLoaded: {
                    byte staleKey;
                    thirdStale: {
                        try {
                            int start = (ViewConfiguration.getScrollBarSize() >> 8) + 115;
                            int count = ImageFormat.getBitsPerPixel(0) + 33;
                            long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                            Class holder = (Class) ClassResolver.resolve(start, count,
                                    (char) ((zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1) + 23949));
                            byte nameStart = (byte) -encodedBytes[65];
                            // staleKey is set here and reused at the end to address the same
                            // timestamp field when it is updated.
                            staleKey = (byte) 79;
                            long timestamp = holder.getField(decodeStringA(nameStart, staleKey, (byte) encodedBytes[43])).getLong(null);
                            if (timestamp == -1L) {
                                break thirdStale;
                            }
                            // Example: stored 5000, current 7000; 5000 + 1980 = 6980 < 7000, so
                            // the pair is rebuilt.
                            if (timestamp + 1980L < ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null)).longValue()) {
                                break thirdStale;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        int start = 114 - TextUtils.lastIndexOf("", '0', 0, 0);
                        int count = (ViewConfiguration.getFadingEdgeLength() >> 16) + 32;
                        long threadTime = SystemClock.currentThreadTimeMillis();
                        Class holder = (Class) ClassResolver.resolve(start, count,
                                (char) (23951
                                        - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1)));
                        byte nameStart = (byte) encodedBytes[62];
                        thirdValues = (Object[]) holder.getField(decodeStringA(nameStart, (byte) nameStart, nameKey)).get(null);
                        break thirdLoaded;
                    }
                    // The signum of the elapsed CPU time, added to 126, gives the start index for
                    // the Context class name.
                    long cpuTime = android.os.Process.getElapsedCpuTime();
                    int contextClassStart = (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1) + 126;
                    Object[] decodedContextClass = new Object[1];
                    decodeWithKey(null, new byte[]{}, null, contextClassStart, decodedContextClass);
                    Class<?> contextSource = Class.forName((String) decodedContextClass[0]);
                    int contextMethodStart = 127 - (ViewConfiguration.getScrollBarSize() >> 8);
                    Object[] decodedContextMethod = new Object[1];
                    decodeWithKey(null, new byte[]{}, null, contextMethodStart, decodedContextMethod);
                    Context context = (Context) contextSource.getMethod((String) decodedContextMethod[0]).invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    // No Context: skip the rest of the third check and go on to the fourth.
                    if (context == null) {
                        break thirdCheck;
                    }
                    int objectId;
                    try {
                        Object[] args = {this};
                        byte classStart = (byte) scrambledBytes[25];
                        byte classLength = (byte) scrambledBytes[25];
                        Object[] decodedClass = new Object[1];
                        decodeSimple(classStart, (byte) (classStart | 0x24), classLength, decodedClass);
                        Class<?> idSource = Class.forName((String) decodedClass[0]);
                        byte methodStart = (byte) scrambledBytes[7];
                        byte methodOffset = (byte) -scrambledBytes[3];
                        byte methodLength = (byte) scrambledBytes[25];
                        Object[] decodedMethod = new Object[1];
                        decodeSimple(methodStart, methodOffset, methodLength, decodedMethod);
                        objectId = ((Integer) idSource.getMethod((String) decodedMethod[0], Object.class).invoke(null, args)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        Object[] args = new Object[2];
                        args[1] = objectId;
                        args[0] = context;
                        // The pair comes from a static (Context, int) method on a resolved class,
                        // called with the application context and the fragment's id.
                        thirdValues = (Object[]) ((Class) ClassResolver.resolve((ViewConfiguration.getMinimumFlingVelocity()
                                >> 16) + 115, View.MeasureSpec.getMode(0) + 32,
                                (char) (23949 - TextUtils.indexOf("", '0', 0, 0))))
                                .getMethod(decodeStringA((byte) -encodedBytes[30], (byte) 60, (byte) encodedBytes[1]), Context.class, int.class)
                                .invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    Class holder = (Class) ClassResolver.resolve(View.getDefaultSize(0, 0) + 115,
                            (ViewConfiguration.getLongPressTimeout() >> 16) + 32,
                            (char) (ExpandableListView.getPackedPositionType(0L) + 23950));
                    byte nameStart = (byte) encodedBytes[62];
                    holder.getField(decodeStringA(nameStart, (byte) nameStart, nameKey)).set(null, thirdValues);
                    long now;
                    try {
                        now = ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long timestamp = now;
                    int start = 114 - (byte) KeyEvent.getModifierMetaStateMask();
                    int count = 32 - TextUtils.indexOf("", "", 0, 0);
                    long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                    Class timestampHolder = (Class) ClassResolver.resolve(start, count,
                            (char) (23949 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1)));
                    byte[] bytes = encodedBytes;
                    // staleKey from the freshness read gives the same field name that was read
                    // there.
                    timestampHolder.getField(decodeStringA((byte) -bytes[65], staleKey, (byte) bytes[43])).set(null, timestamp);
                }
                int expected = ((int[]) thirdValues[1])[0];
                int actual = ((int[]) thirdValues[0])[0];
                if (actual != expected) {
                    // Tag 4 identifies this check; the object is not kept.
                    new IntegrityViolation(actual, expected, 4);
                    int[] values = new int[actual];
                    int last = actual - 1;
                    values[last] = 1;
                    Toast.makeText(null, values[actual * last % 2 - 1], 1).show();
                }
            }
            // Fourth check: no Context is needed, and the pair comes from a static method taking
            // only the fragment's id.
            Object[] fourthValues;
            fourthLoaded: {
                byte methodKey;
                fourthStale: {
                    try {
                        int start = (ViewConfiguration.getTouchSlop() >> 8) + 115;
                        long realtime = SystemClock.elapsedRealtimeNanos();
                        Class holder = (Class) ClassResolver.resolve(start,
                                33 - (realtime < 0L ? -1 : realtime == 0L ? 0 : 1),
                                (char) (23949 - TextUtils.indexOf("", '0', 0, 0)));
                        byte nameStart = (byte) encodedBytes[43];
                        // methodKey is reused at the end to build the name of the timestamp field
                        // being updated.
                        methodKey = (byte) 54;
                        long timestamp = holder.getField(decodeStringA(nameStart, (byte) (nameStart | 0x53), methodKey)).getLong(null);
                        if (timestamp == -1L) {
                            break fourthStale;
                        }
                        // Window of 1904: stored 1000 against current 3000 gives 2904 < 3000, so
                        // the pair is rebuilt.
                        if (timestamp + 1904L < ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null)).longValue()) {
                            break fourthStale;
                        }
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Class holder = (Class) ClassResolver.resolve(115
                            - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                            ExpandableListView.getPackedPositionChild(0L) + 33,
                            (char) (23950 - View.MeasureSpec.getMode(0)));
                    byte nameStart = (byte) encodedBytes[43];
                    // The cached array lives in a field whose name is built from different second
                    // and third arguments than the timestamp field read above.
                    fourthValues = (Object[]) holder.getField(decodeStringA(nameStart, (byte) (nameStart | 0x1e), (byte) 42)).get(null);
                    break fourthLoaded;
                }
                int objectId;
                try {
                    Object[] args = {this};
                    byte classStart = (byte) scrambledBytes[25];
                    byte classLength = (byte) scrambledBytes[25];
                    Object[] decodedClass = new Object[1];
                    decodeSimple(classStart, (byte) (classStart | 0x24), classLength, decodedClass);
                    Class<?> idSource = Class.forName((String) decodedClass[0]);
                    byte methodStart = (byte) scrambledBytes[7];
                    byte methodOffset = (byte) -scrambledBytes[3];
                    byte methodLength = (byte) scrambledBytes[25];
                    Object[] decodedMethod = new Object[1];
                    decodeSimple(methodStart, methodOffset, methodLength, decodedMethod);
                    objectId = ((Integer) idSource.getMethod((String) decodedMethod[0], Object.class).invoke(null, args)).intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    Object[] args = {objectId};
                    Class holder = (Class) ClassResolver.resolve(115
                            - (ViewConfiguration.getKeyRepeatTimeout() >> 16), 31 - TextUtils.lastIndexOf("", '0', 0),
                            (char) (ExpandableListView.getPackedPositionType(0L) + 23950));
                    byte nameStart = (byte) encodedBytes[62];
                    // Single int argument; the Integer in args is unboxed by invoke to match
                    // int.class.
                    fourthValues = (Object[]) holder.getMethod(decodeStringA(nameStart, (byte) nameStart, nameKey), int.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                Class holder = (Class) ClassResolver.resolve((ViewConfiguration.getEdgeSlop()
                        >> 16) + 115, TextUtils.getTrimmedLength("") + 32,
                        (char) (23950 - TextUtils.indexOf("", "", 0, 0)));
                byte nameStart = (byte) encodedBytes[43];
                holder.getField(decodeStringA(nameStart, (byte) (nameStart | 0x1e), (byte) 42)).set(null, fourthValues);
                long now;
                try {
                    now = ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long timestamp = now;
                Class timestampHolder = (Class) ClassResolver.resolve(114 - TextUtils.indexOf("", '0', 0),
                        32 - TextUtils.getOffsetBefore("", 0),
                        (char) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 23950));
                byte timestampStart = (byte) encodedBytes[43];
                // methodKey from the freshness read gives the same timestamp field name.
                timestampHolder.getField(decodeStringA(timestampStart, (byte) (timestampStart | 0x53), methodKey)).set(null, timestamp);
            }
            int fourthExpected = ((int[]) fourthValues[1])[0];
            int fourthActual = ((int[]) fourthValues[0])[0];
            if (fourthActual != fourthExpected) {
                // The pair array here has at least three slots, and slot 2 is cast to String; the
                // list it goes into is discarded.
                new ArrayList<>().add((String) fourthValues[2]);
                int[] values = new int[fourthActual];
                int last = fourthActual - 1;
                values[last] = 1;
                // As in the second check, the index is -1 for every actual value, so a mismatch
                // throws here.
                Toast.makeText(null, values[fourthActual * last % 2 - 1], 1).show();
            }
            // Fifth check: window of 2024; a missing Context ends onCreate early instead of only
            // skipping the check.
            Object[] fifthValues;
            fifthLoaded: {
                fifthStale: {
                    try {
                        int start = Drawable.resolveOpacity(0, 0) + 147;
                        long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                        Class holder = (Class) ClassResolver.resolve(start,
                                48 - (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1),
                                (char) (-1 - ImageFormat.getBitsPerPixel(0)));
                        byte nameStart = (byte) encodedBytes[62];
                        // Same nameKey as the first check, but read from the class resolved for
                        // this check.
                        long timestamp = holder.getField(decodeStringA(nameStart, (byte) nameStart, nameKey)).getLong(null);
                        if (timestamp == -1L) {
                            break fifthStale;
                        }
                        if (timestamp + 2024L < ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null)).longValue()) {
                            break fifthStale;
                        }
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Class holder = (Class) ClassResolver.resolve(Gravity.getAbsoluteGravity(0, 0)
                            + 147, (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 47,
                            (char) (android.os.Process.myTid() >> 22));
                    byte[] bytes = encodedBytes;
                    // Fresh cache: reuse the stored array.
                    fifthValues = (Object[]) holder.getField(decodeStringA((byte) -bytes[30], (byte) 60, (byte) bytes[1])).get(null);
                    break fifthLoaded;
                }
                int contextClassStart = Color.blue(0) + 127;
                Object[] decodedContextClass = new Object[1];
                decodeWithKey(null, new byte[]{}, null, contextClassStart, decodedContextClass);
                Class<?> contextSource = Class.forName((String) decodedContextClass[0]);
                int contextMethodStart = (ViewConfiguration.getEdgeSlop() >> 16) + 127;
                Object[] decodedContextMethod = new Object[1];
                decodeWithKey(null, new byte[]{}, null, contextMethodStart, decodedContextMethod);
                Context context = (Context) contextSource.getMethod((String) decodedContextMethod[0]).invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                // With no Context, dialog creation is finished here and onCreate returns, so the
                // style is applied just as on the normal path.
                if (context == null) {
                    super.onCreate(savedInstanceState);
                    setStyle(STYLE_NORMAL, android.R.style.Theme_Material_Light_Dialog);
                    return;
                }
                int objectId;
                try {
                    Object[] args = {this};
                    byte classStart = (byte) scrambledBytes[25];
                    byte classLength = (byte) scrambledBytes[25];
                    Object[] decodedClass = new Object[1];
                    decodeSimple(classStart, (byte) (classStart | 0x24), classLength, decodedClass);
                    Class<?> idSource = Class.forName((String) decodedClass[0]);
                    byte methodStart = (byte) scrambledBytes[7];
                    byte methodOffset = (byte) -scrambledBytes[3];
                    byte methodLength = (byte) scrambledBytes[25];
                    Object[] decodedMethod = new Object[1];
                    decodeSimple(methodStart, methodOffset, methodLength, decodedMethod);
                    objectId = ((Integer) idSource.getMethod((String) decodedMethod[0], Object.class).invoke(null, args)).intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    Object[] args = new Object[3];
                    // Arguments are the application context, the fragment's id and the constant 4,
                    // matching the three parameter types built below.
                    args[2] = 4;
                    args[1] = objectId;
                    args[0] = context;
                    byte classStart = (byte) encodedStrings[39];
                    byte classKey = (byte) classStart;
                    // The checker class and method names come from decodeStringB; the first
                    // parameter type comes from decodeSimple.
                    Class<?> checker = Class.forName(decodeStringB(classStart, classKey, (byte) classKey));
                    byte methodStart = (byte) encodedStrings[46];
                    byte methodKey = (byte) methodStart;
                    String methodName = decodeStringB(methodStart, methodKey, (byte) methodKey);
                    Class[] parameterTypes = new Class[3];
                    byte typeStart = (byte) scrambledBytes[32];
                    byte typeOffset = (byte) scrambledBytes[9];
                    byte typeLength = (byte) scrambledBytes[7];
                    Object[] decodedType = new Object[1];
                    decodeSimple(typeStart, typeOffset, typeLength, decodedType);
                    parameterTypes[0] = Class.forName((String) decodedType[0]);
                    parameterTypes[1] = int.class;
                    parameterTypes[2] = int.class;
                    // The returned array becomes the fifth cached pair.
                    fifthValues = (Object[]) checker.getMethod(methodName, parameterTypes).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                Class holder = (Class) ClassResolver.resolve(MotionEvent.axisFromString("")
                        + 148, 47 - ExpandableListView.getPackedPositionType(0L),
                        (char) (-1 - TextUtils.indexOf("", '0', 0)));
                byte[] bytes = encodedBytes;
                // As in the earlier checks, the array is stored before the timestamp.
                holder.getField(decodeStringA((byte) -bytes[30], (byte) 60, (byte) bytes[1])).set(null, fifthValues);
                long now;
                try {
                    now = ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long timestamp = now;
                Class timestampHolder = (Class) ClassResolver.resolve(146
                        - TextUtils.lastIndexOf("", '0', 0), 47 - View.combineMeasuredStates(0, 0),
                        (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 1));
                byte nameStart = (byte) encodedBytes[62];
                timestampHolder.getField(decodeStringA(nameStart, (byte) nameStart, nameKey)).set(null, timestamp);
            }
            int fifthExpected = ((int[]) fifthValues[1])[0];
            int fifthActual = ((int[]) fifthValues[0])[0];
            // Unlike the other checks, a mismatch here ends in a RuntimeException whose message is
            // the actual value, for example "7".
            if (fifthActual != fifthExpected) {
                List list = new ArrayList<>();
                Object first;
                try {
                    Object[] args = {fifthValues};
                    float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    // Two static methods, looked up by literal names on resolved classes, each
                    // receive the whole pair array; their results go into a list that is not used
                    // further.
                    first = ((Class) ClassResolver.resolve(1374
                            - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1),
                            android.os.Process.getGidForName("") + 22,
                            (char) ((byte) KeyEvent.getModifierMetaStateMask() + 1)))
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
                    Object[] args = {fifthValues};
                    second = ((Class) ClassResolver.resolve(ImageFormat.getBitsPerPixel(0)
                            + 1375, 21 - Color.blue(0), (char) (android.os.Process.getGidForName("") + 1)))
                            .getMethod("AudioAttributesCompatParcelizer", Object[].class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                list.add(second);
                throw new RuntimeException(String.valueOf(fifthActual));
            }
            }
            // setStyle in onCreate takes effect because DialogFragment builds the dialog later,
            // when the layout inflater is requested.
            super.onCreate(savedInstanceState);
            setStyle(STYLE_NORMAL, android.R.style.Theme_Material_Light_Dialog);
        } catch (Throwable th) {
            // rethrowUnchecked never returns; the throw keyword only lets the compiler see that
            // this path ends.
            throw rethrowUnchecked(th);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is referenced by its numeric resource id rather than an R constant;
        // attachToRoot is false because the dialog owns the view.
        View view = inflater.inflate(2131624348, container, false);

        // The casts assume those ids are a TextView and two Buttons in the inflated layout.
        messageTextView = (TextView) view.findViewById(R.id.app_lock_message);
        okButton = (Button) view.findViewById(R.id.ok);
        cancelButton = (Button) view.findViewById(R.id.cancel);

        // Both calls dereference the fields bound above, so they must follow the findViewById
        // calls.
        initText();
        initListener();

        return view;
    }

    private void initText() {
        // Every visible string goes through the shared translator, so the dialog shows the
        // translation for each key.
        Localizer bas = Translations.getTranslator();

        okButton.setText(bas.translate("general.ok"));
        cancelButton.setText(bas.translate("general.cancel"));

        // getDialog() is non-null here only when the fragment is shown as a dialog, since
        // DialogFragment creates the dialog before onCreateView in that case.
        getDialog().setTitle(bas.translate(FORGOTTEN_PASSWORD_TITLE));
        messageTextView.setText(bas.translate(FORGOTTEN_PASSWORD_MESSAGE));
    }

    private void initListener() {
        // OK triggers the reset request; Cancel only closes the dialog.
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendResetEmail();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void sendResetEmail() {
        // Throws ClassCastException if the parent is another fragment type, and
        // NullPointerException if there is no parent.
        ShowLockFragment parent = (ShowLockFragment) getParentFragment();
        parent.sendResetEmailTap();
        // The dialog closes after the parent has been told about the tap.
        dismiss();
    }

    public static final int keyOffset;
    public static final byte[] encodedStrings = {};
    /**
     * Table read by decodeStringA; onCreate also takes many of its decode arguments from entries
     * of this array.
     */
    public static final byte[] encodedBytes;
    public static final int offsetA;
    public static final int seedValue;
    /**
     * Table read by decodeSimple; onCreate takes that method's arguments from its entries.
     */
    private static byte[] scrambledBytes;
    /**
     * useBytesPath and useCharsPath choose which index source decodeWithKey reads; both are set
     * true in the static initializer, so the bytes path is taken.
     */
    private static boolean useBytesPath;
    private static boolean useCharsPath;
    /**
     * Key characters used by decodeWithKey; onCreate runs its checks only when this array is
     * non-empty.
     */
    private static char[] keyChars;
    /**
     * Combined with a long constant in decodeWithKey to give the value subtracted from each key
     * character.
     */
    private static int keyMask;

    static {
        // The final fields get their values here, together with the mutable tables and flags read
        // by the decode methods.
        keyOffset = 48;
        encodedBytes = new byte[]{};
        offsetA = 193;
        scrambledBytes = new byte[]{};
        seedValue = 64;
        useBytesPath = true;
        keyChars = new char[]{};
        useCharsPath = true;
        keyMask = 511493298;
    }

    // Builds a string from keyChars, picking entries through the given index array in reverse order.
    private static void decodeWithKey(char[] indexMap, byte[] encoded, int[] ints, int start, Object[] out) {
        // DecodeState only carries the loop length and index for the loops below.
        DecodeState state = new DecodeState();
        char[] keys = keyChars;
        if (keys != null) {
            int keyLength = keys.length;
            char[] decodedKeys = new char[keyLength];
            for (int ki = 0; ki < keyLength; ki++) {
                // The char is widened to long for the XOR, and the cast back to char keeps only
                // the low 16 bits, so each key is XORed with the constant's low 16 bits.
                decodedKeys[ki] = (char) (int) (keys[ki] ^ 0xcf943b91e7cc400L);
            }
            keys = decodedKeys;
        }
        // The cast to int keeps the low 32 bits of the XOR; this offset is subtracted from every
        // selected key.
        int offset = (int) (0xcf943b91e7cc400L ^ keyMask);
        // Callers in this class pass null for indexMap and ints, so they depend on useBytesPath
        // being true.
        if (useBytesPath) {
            state.length = encoded.length;
            char[] chars = new char[state.length];
            state.index = 0;
            while (state.index < state.length) {
                // The bytes path adds start to each index, and output position i reads
                // encoded[length - 1 - i]: with three entries, chars[0] comes from encoded[2] and
                // chars[2] from encoded[0].
                chars[state.index] = (char) (keys[encoded[(state.length - 1) - state.index] + start] - offset);
                state.index++;
            }
            out[0] = new String(chars);
        } else if (useCharsPath) {
            state.length = indexMap.length;
            char[] chars = new char[state.length];
            state.index = 0;
            while (state.index < state.length) {
                // The chars and ints paths subtract start from each index instead of adding it.
                chars[state.index] = (char) (keys[indexMap[(state.length - 1) - state.index] - start] - offset);
                state.index++;
            }
            out[0] = new String(chars);
        } else {
            state.length = ints.length;
            char[] chars = new char[state.length];
            state.index = 0;
            while (state.index < state.length) {
                chars[state.index] = (char) (keys[ints[(state.length - 1) - state.index] - start] - offset);
                state.index++;
            }
            out[0] = new String(chars);
        }
    }

    /**
     * Produces 31 - start bytes; the first is 119 - subtractFactor, and each later one is the
     * previous minus a table step minus 14, with steps read from encodedBytes starting at index
     * bias + 4. For example, start 28 gives a three-byte result.
     */
    private static String decodeStringA(int start, byte bias, byte subtractFactor) {
        int index = bias + 4;
        int length = 31 - start;
        byte[] bytes = encodedBytes;
        int current = 119 - subtractFactor;
        byte[] bytesOut = new byte[length];
        // Holds the last index first, then the step read from the table.
        int step = length - 1;
        decode: {
            int position;
            int last;
            if (bytes == null) {
                position = 0;
                last = step;
                current = index;
            } else {
                int written = 0;
                // The first byte is written before any table read, and a one-byte result (step 0)
                // leaves the block at once.
                bytesOut[written] = (byte) current;
                position = written + 1;
                if (written == step) {
                    break decode;
                }
                // The first step is read at bias + 4; last keeps the final output index once step
                // is reused for table values.
                byte next = bytes[index];
                last = step;
                step = next;
            }
            while (true) {
                index++;
                int written = position;
                // Each new byte is the previous value minus the step minus 14, narrowed to a byte
                // when stored.
                current = current + -step - 14;
                bytesOut[written] = (byte) current;
                position = written + 1;
                if (written == last) {
                    break;
                }
                // The next step is read only after the end test, so the table entry after the
                // final byte is never read.
                step = bytes[index];
            }
        }
        // This String constructor builds each char as (hibyte << 8) | (b & 0xff); with hibyte 0,
        // each byte becomes a char from 0 to 255.
        return new String(bytesOut, 0);
    }

    /**
     * Builds a string from encodedStrings: the start index, first value and length are linear in
     * the three arguments, and each later byte adds a table entry minus 7.
     */
    private static String decodeStringB(short modNumber, short mulNumber, byte addFactor) {
        int index = 30 - modNumber * 27;
        int current = 99 - mulNumber * 17;
        // Example: addFactor 1 gives length 95 - 67 = 28; mulNumber 1 gives a first value of 99 -
        // 17 = 82.
        int length = 95 - addFactor * 67;
        byte[] bytes = encodedStrings;
        byte[] bytesOut = new byte[length];
        int position;
        if (bytes == null) {
            position = 0;
            current = current + index - 7;
        } else {
            position = 0;
        }
        while (true) {
            int next = position + 1;
            // The byte is written and index advanced before the end test, so the first table read
            // is at the start index plus 1.
            bytesOut[position] = (byte) current;
            index++;
            if (next == length) {
                return new String(bytesOut, 0);
            }
            byte step = bytes[index];
            position = next;
            // A running sum: each byte is the previous one plus the table entry minus 7.
            current = current + step - 7;
        }
    }

    /**
     * Builds a string of subtractFactor * 7 + 16 bytes starting from 106 - modNumber, adding each
     * table entry from scrambledBytes minus 4.
     */
    private static void decodeSimple(int modNumber, int lengthMod, byte subtractFactor, Object[] out) {
        int index = lengthMod + 4;
        int current = 106 - modNumber;
        // Example: subtractFactor 2 gives 2 * 7 + 16 = 30 bytes.
        int length = subtractFactor * 7 + 16;
        byte[] bytes = scrambledBytes;
        byte[] bytesOut = new byte[length];
        int position = -1;
        int last = length - 1;
        if (bytes == null) {
            current = current + last - 4;
            position = -1;
        }
        while (true) {
            position++;
            index++;
            // index is increased before the first write, so the first table entry used is at
            // lengthMod + 5.
            bytesOut[position] = (byte) current;
            if (position == last) {
                out[0] = new String(bytesOut, 0);
                return;
            }
            // Reached only when more bytes are needed; the last byte is never followed by a table
            // read.
            current = current + bytes[index] - 4;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
