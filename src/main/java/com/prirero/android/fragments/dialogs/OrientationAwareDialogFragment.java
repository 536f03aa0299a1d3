/*
 * Runs a chain of cached reflective checks when the dialog is created, then tracks device
 * orientation while it is resumed. onCreate performs five checks in a fixed order. Each check
 * reads a timestamp and a state array from static fields, which it finds through ClassTable.lookup
 * and decoded names. It reuses the array while the timestamp is fresh, otherwise rebuilds both,
 * and then compares the array's actual and expected counters. Only after the checks does onCreate
 * call super and capture the default Display. onResume locks the activity orientation and enables
 * an OrientationListener, which reads that Display and reports compensated angles to onRotation;
 * onPause undoes both.
 */
package com.prirero.android.fragments.dialogs;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

import common.CipherState;
import common.ClassTable;
import common.IntegrityReport;
import android.view.OrientationEventListener;

/**
 * Subclasses supply onRotation while this class owns the listener and the display. A subclass that
 * overrides onCreate, onResume or onPause must call super, so that the display is set before the
 * listener is enabled and the listener is disabled on pause.
 */
public abstract class OrientationAwareDialogFragment extends DialogFragment {
    /**
     * Byte tables read by decodeClassName, decodeFieldName and decodeLookupName. Each decoder adds
     * the entries, as signed deltas, to a running value. Callers in onCreate also pass single
     * entries as decoder arguments.
     */
    public static final byte[] CLASS_NAME_DATA = {};
    public static final int CLASS_NAME_SEED;
    public static final byte[] FIELD_NAME_DATA;
    public static final int FIELD_NAME_SEED;
    private static byte[] lookupNameData;
    public static final int LOOKUP_NAME_SEED;
    /**
     * Key words for decryptString. Each one is XORed with a fixed long and cut back to a char
     * before use, so the keys the rounds apply differ from the stored values.
     */
    private static char cipherKey1;
    private static char cipherKey3;
    private static char cipherKey0;
    private static char cipherKey2;
    /**
     * Assigned at the end of onCreate and read by OrientationListener on every sensor callback, so
     * it has to be non-null before onResume enables the listener.
     */
    public Display display;
    /**
     * Created on the first onResume and kept for the fragment's lifetime, so later resumes
     * re-enable the same listener instead of registering another one.
     */
    public OrientationEventListener orientationListener;

    static {
        // The seeds are masked before use: FIELD_NAME_SEED & 0x3f is 46, FIELD_NAME_SEED & 0x3b is
        // 42, and LOOKUP_NAME_SEED & 0xad is 36. These results become decoder arguments in
        // onCreate.
        CLASS_NAME_SEED = 85;
        FIELD_NAME_DATA = new byte[]{};
        FIELD_NAME_SEED = 238;
        lookupNameData = new byte[]{};
        LOOKUP_NAME_SEED = 118;
        cipherKey1 = '\u936e';
        cipherKey3 = '\uda11';
        cipherKey0 = '\u4cbf';
        cipherKey2 = '\ua3c3';
    }

    /**
     * Subtracts the angle from a full turn and reports 270 as -90. So 90 becomes -90, 270 becomes
     * 90, and 0 and 180 are unchanged. Java's % keeps the sign of the dividend, so inputs above
     * 360 give negative results: 390 gives -30, 450 gives -90, and 360 gives 0.
     */
    protected int getRotationCompensation(int rotation) {
        // Rotate properly, considering landscape-left to be minus 90
        rotation = (360 - rotation) % 360;

        if (rotation == 270) { // landscape-left
            return -90;
        }

        return rotation;
    }

    /**
     * Called by OrientationListener on each sensor change while the listener is enabled. It
     * receives the value from getRotationCompensation, which can be negative as traced there.
     */
    public abstract void onRotation(int newOrientation);

    /**
     * Runs the five checks before any fragment setup. super.onCreate and the display assignment
     * run only in two cases: when every check completes without throwing, or on the early return
     * in the fifth check when no context is found.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Everything inside goes through one catch that rethrows via sneakyThrow. Checked
        // exceptions from reflection therefore leave onCreate unchanged, even though the method
        // declares none.
        try {
            // The clock class and method names are decrypted once here. Every freshness test and
            // every new timestamp below calls that static no-argument method reflectively and
            // unboxes a Long from its result.
            char[] encodedClockClass = {};
            int clockClassLength = 22 - (ViewConfiguration.getEdgeSlop() >> 16);
            Object[] clockClassOut = new Object[1];
            decryptString(encodedClockClass, clockClassLength, clockClassOut);
            String clockClass = (String) clockClassOut[0];
            char[] encodedClockMethod = {};
            int clockMethodLength = (ViewConfiguration.getJumpTapTimeout() >> 16) + 15;
            Object[] clockMethodOut = new Object[1];
            decryptString(encodedClockMethod, clockMethodLength, clockMethodOut);
            String clockMethod = (String) clockMethodOut[0];

            // Each check reuses a cached result while its timestamp is fresh, otherwise recomputes and caches it.
            Object[] firstState;
            // Labelled blocks choose the path. Breaking out of firstRefresh falls into the rebuild
            // code, while breaking out of firstCheck skips the rebuild after loading the cached
            // array. Either way firstState is assigned before the comparison.
            firstCheck: {
                firstRefresh: {
                    try {
                        long uptimeMillis = SystemClock.uptimeMillis();
                        // The index is 103 plus the sign of the uptime (-1, 0 or 1), the same
                        // signum pattern used in many lookup arguments below.
                        int index = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 103;
                        int length = 3 - View.resolveSize(0, 0);
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        Class holder = (Class) ClassTable.lookup(index, length,
                                (char) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) - 1));
                        byte nameSeed = (byte) (FIELD_NAME_DATA[34] - 1);
                        byte nameSpan = (byte) FIELD_NAME_DATA[15];
                        // Reads the cached timestamp as a static long. The holder class comes from
                        // ClassTable.lookup and the field name from decodeFieldName.
                        long timestamp = holder.getField(decodeFieldName(nameSeed, nameSpan, (byte) nameSpan)).getLong(null);
                        // A stored -1 means no state has been cached yet, so the array is rebuilt.
                        if (timestamp == -1L) {
                            break firstRefresh;
                        }
                        // The cache is stale once the clock has moved more than 1872 units past
                        // the stored time. With a timestamp of 10000, a clock of 11000 reuses the
                        // array, while 12000 exceeds 11872 and forces a rebuild.
                        if (timestamp + 1872L < ((Long) Class.forName(clockClass).getDeclaredMethod(clockMethod).invoke(null)).longValue()) {
                            break firstRefresh;
                        }
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    // Fresh path: loads the previously published state array from a second static
                    // field and leaves the labelled block, skipping the rebuild.
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    Class holder = (Class) ClassTable.lookup(105
                            - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                            TextUtils.indexOf("", "", 0) + 3, (char) (android.os.Process.getGidForName("") + 1));
                    byte[] data = FIELD_NAME_DATA;
                    firstState = (Object[]) holder.getField(decodeFieldName((byte) data[84], (byte) data[33], (byte) data[43])).get(null);
                    break firstCheck;
                }
                // Rebuild path: creates an instance through the no-argument constructor of a class
                // returned by ClassTable.lookup.
                Object instance;
                try {
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    instance = ((Class) ClassTable.lookup(195
                            - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                            TextUtils.indexOf("", "") + 19, (char) (TextUtils.indexOf("", '0', 0, 0) + 52487)))
                            .getDeclaredConstructor(null).newInstance(null);
                } catch (Throwable e) {
                    // Reflection wraps exceptions thrown by the invoked code, so the cause is
                    // rethrown when there is one to surface the original error. Other reflection
                    // failures are rethrown as they are. Every reflective call below unwraps its
                    // errors the same way.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int expected;
                try {
                    // The instance is placed in an Object[] because invoke spreads its array
                    // argument across the target method's parameters.
                    Object[] args = {instance};
                    Class holder = (Class) ClassTable.lookup(104
                            - (ViewConfiguration.getFadingEdgeLength() >> 16), View.getDefaultSize(0, 0) + 3,
                            (char) (ViewConfiguration.getDoubleTapTimeout() >> 16));
                    byte nameSpan = (byte) FIELD_NAME_DATA[43];
                    // The expected value comes from a static method that takes that instance. The
                    // method's parameter type is itself resolved through ClassTable.lookup, and
                    // its Integer result is unboxed.
                    expected = (Integer) holder.getMethod(decodeFieldName((byte) 54, nameSpan, (byte) (nameSpan | 0x53)),
                            (Class) ClassTable.lookup(ExpandableListView.getPackedPositionChild(0L)
                            + 108, 8 - Gravity.getAbsoluteGravity(0, 0),
                            (char) (TextUtils.getTrimmedLength("") + 43333))).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Slot 0 is a one-element int array holding the actual count, which starts at 0;
                // slot 1 holds the expected value. An expected value of 0 therefore matches at
                // once, while 5 would not.
                firstState = new Object[]{new int[1], new int[1]};
                ((int[]) firstState[0])[0] = 0;
                ((int[]) firstState[1])[0] = expected;
                Class holder = (Class) ClassTable.lookup(104 - TextUtils.indexOf("", "", 0),
                        3 - ExpandableListView.getPackedPositionType(0L),
                        (char) (android.os.Process.getThreadPriority(0) + 20 >> 6));
                byte[] data = FIELD_NAME_DATA;
                // The new array is published before the timestamp. The fresh path trusts the array
                // field whenever the timestamp is recent, so the timestamp is written only once
                // the array it vouches for is in place.
                holder.getField(decodeFieldName((byte) data[84], (byte) data[33], (byte) data[43])).set(null, firstState);
                long now;
                try {
                    now = ((Long) Class.forName(clockClass).getDeclaredMethod(clockMethod).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                // The timestamp is boxed because Field.set takes an Object. It records when this
                // state was built and starts the freshness window.
                Long timestamp = now;
                Class timestampHolder = (Class) ClassTable.lookup((ViewConfiguration.getFadingEdgeLength()
                        >> 16) + 104, (ViewConfiguration.getJumpTapTimeout() >> 16) + 3,
                        (char) ExpandableListView.getPackedPositionGroup(0L));
                byte[] timestampData = FIELD_NAME_DATA;
                byte nameSeed = (byte) (timestampData[34] - 1);
                byte nameSpan = (byte) timestampData[15];
                timestampHolder.getField(decodeFieldName(nameSeed, nameSpan, (byte) nameSpan)).set(null, timestamp);
            }
            // The check passes when the two counters are equal. A mismatch builds an
            // IntegrityReport with the pair and the value 4096; the second and third checks pass
            // 512 and 4.
            int firstExpected = ((int[]) firstState[1])[0];
            int firstActual = ((int[]) firstState[0])[0];
            if (firstActual != firstExpected) {
                new IntegrityReport(firstActual, firstExpected, 4096);
                Toast.makeText(null, firstActual + ((Integer) null).intValue(), 1).show();
            }
            // The second check follows the same cache-or-rebuild pattern, but a rebuild needs an
            // application context found reflectively. When no context is found, the whole check is
            // skipped without a comparison.
            secondCheck: {
                Object[] secondState;
                secondLoaded: {
                    secondRefresh: {
                        try {
                            long timestamp = ((Class) ClassTable.lookup(View.combineMeasuredStates(0,
                                    0) + 115, View.combineMeasuredStates(0, 0) + 32,
                                    (char) (23998 - AndroidCharacter.getMirror('0'))))
                                    .getField(decodeFieldName((byte) FIELD_NAME_DATA[84], (byte) FIELD_NAME_DATA[33], (byte) FIELD_NAME_DATA[43])).getLong(null);
                            if (timestamp == -1L) {
                                break secondRefresh;
                            }
                            // This window is 1887 units. With a timestamp of 10000, a clock of
                            // 11887 still reuses the cache, and 11888 triggers a rebuild.
                            if (timestamp + 1887L < ((Long) Class.forName(clockClass).getDeclaredMethod(clockMethod).invoke(null)).longValue()) {
                                break secondRefresh;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        secondState = (Object[]) ((Class) ClassTable.lookup((byte) KeyEvent.getModifierMetaStateMask()
                                + 116, 31 - TextUtils.indexOf("", '0'), (char) (23949 - TextUtils.lastIndexOf("", '0'))))
                                .getField(decodeFieldName((byte) (FIELD_NAME_SEED & 0x3f), (byte) FIELD_NAME_DATA[30], (byte) 60)).get(null);
                        break secondLoaded;
                    }
                    // The class and method names of the context source are decrypted. The method
                    // is then called statically with no arguments, and its result is cast to
                    // Context.
                    char[] encodedContextClass = {};
                    float minVolume = AudioTrack.getMinVolume();
                    int contextClassLength = 26 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                    Object[] contextClassOut = new Object[1];
                    decryptString(encodedContextClass, contextClassLength, contextClassOut);
                    Class<?> contextSource = Class.forName((String) contextClassOut[0]);
                    char[] encodedContextMethod = {};
                    int contextMethodLength = 17 - ExpandableListView.getPackedPositionChild(0L);
                    Object[] contextMethodOut = new Object[1];
                    decryptString(encodedContextMethod, contextMethodLength, contextMethodOut);
                    // getMethod with no parameter types finds a public no-argument method. Passing
                    // a null receiver to invoke requires that method to be static.
                    Context context = (Context) contextSource.getMethod((String) contextMethodOut[0]).invoke(null, (Object[]) null);
                    // A non-null result is replaced by its application context. A null result,
                    // from either the source method or getApplicationContext, ends this check
                    // early.
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    if (context == null) {
                        break secondCheck;
                    }
                    // The instance code comes from a static method that receives this fragment as
                    // an Object and returns an Integer. Checks two to five all compute it this
                    // same way.
                    int instanceCode;
                    try {
                        Object[] args = {this};
                        // The class and method names come from decodeLookupName using shared
                        // lookupNameData entries; the method-name call reuses the span entry as
                        // its seed.
                        byte classOffset = (byte) (LOOKUP_NAME_SEED & 0xad);
                        byte classSpan = (byte) lookupNameData[7];
                        byte classSeed = (byte) lookupNameData[25];
                        Object[] classOut = new Object[1];
                        decodeLookupName(classOffset, classSpan, classSeed, classOut);
                        Class<?> codeSource = Class.forName((String) classOut[0]);
                        byte methodOffset = (byte) (lookupNameData[35] - 1);
                        byte methodSpan = (byte) lookupNameData[7];
                        Object[] methodOut = new Object[1];
                        decodeLookupName(methodOffset, methodSpan, (byte) methodSpan, methodOut);
                        instanceCode = ((Integer) codeSource.getMethod((String) methodOut[0], Object.class).invoke(null, args)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // The new state comes from a static method that takes the context and the
                    // instance code. args is filled by index so that the two values match the
                    // Context and int parameter types passed to getMethod.
                    try {
                        Object[] args = new Object[2];
                        args[1] = instanceCode;
                        args[0] = context;
                        int index = (ViewConfiguration.getEdgeSlop() >> 16) + 115;
                        int length = 32 - Color.green(0);
                        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        Class holder = (Class) ClassTable.lookup(index, length,
                                (char) ((convertQuartSecToDecDegrees > 0.0 ? 1
                                : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 23950));
                        byte nameSeed = (byte) (FIELD_NAME_DATA[34] - 1);
                        byte nameSpan = (byte) FIELD_NAME_DATA[15];
                        secondState = (Object[]) holder.getMethod(decodeFieldName(nameSeed, nameSpan, (byte) nameSpan), Context.class, int.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    ((Class) ClassTable.lookup(114 - TextUtils.indexOf("", '0'),
                            TextUtils.lastIndexOf("", '0', 0, 0) + 33,
                            (char) (23950 - View.resolveSizeAndState(0, 0, 0))))
                            .getField(decodeFieldName((byte) (FIELD_NAME_SEED & 0x3f), (byte) FIELD_NAME_DATA[30], (byte) 60)).set(null, secondState);
                    // Stamps the rebuilt state with the current clock, so later onCreate calls
                    // within 1887 units reuse it.
                    long now;
                    try {
                        now = ((Long) Class.forName(clockClass).getDeclaredMethod(clockMethod).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long timestamp = now;
                    Class timestampHolder = (Class) ClassTable.lookup(115 - View.resolveSize(0, 0),
                            32 - (ViewConfiguration.getLongPressTimeout() >> 16),
                            (char) ((ViewConfiguration.getKeyRepeatDelay() >> 16) + 23950));
                    byte[] data = FIELD_NAME_DATA;
                    timestampHolder.getField(decodeFieldName((byte) data[84], (byte) data[33], (byte) data[43])).set(null, timestamp);
                }
                // Same counter comparison as the first check; a mismatch creates an
                // IntegrityReport with the value 512.
                int expected = ((int[]) secondState[1])[0];
                int actual = ((int[]) secondState[0])[0];
                if (actual != expected) {
                    new IntegrityReport(actual, expected, 512);
                    int[] values = new int[actual];
                    int last = actual - 1;
                    values[last] = 1;
                    Toast.makeText(null, values[actual * last % 2 - 1], 1).show();
                }
            }
            // The third check repeats the second with its own holder and field arguments. It also
            // skips itself when no application context is available.
            thirdCheck: {
                Object[] thirdState;
                thirdLoaded: {
                    byte timestampOffset;
                    thirdRefresh: {
                        try {
                            Class holder = (Class) ClassTable.lookup(115
                                    - (android.os.Process.myPid() >> 22), TextUtils.lastIndexOf("", '0') + 33,
                                    (char) (23949 - TextUtils.lastIndexOf("", '0')));
                            byte nameSeed = (byte) FIELD_NAME_DATA[43];
                            byte nameSpan = (byte) FIELD_NAME_DATA[65];
                            // timestampOffset is assigned before either break leaves the refresh
                            // block. The rebuild path can then reuse it when writing the new
                            // timestamp, so it decodes the same field name it read here.
                            timestampOffset = (byte) 79;
                            long timestamp = holder.getField(decodeFieldName(nameSeed, nameSpan, timestampOffset)).getLong(null);
                            if (timestamp == -1L) {
                                break thirdRefresh;
                            }
                            // The window here is 1910 units: a timestamp of 10000 stays fresh
                            // until the clock passes 11910.
                            if (timestamp + 1910L < ((Long) Class.forName(clockClass).getDeclaredMethod(clockMethod).invoke(null)).longValue()) {
                                break thirdRefresh;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        Class holder = (Class) ClassTable.lookup(TextUtils.indexOf("", "")
                                + 115, (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 32,
                                (char) (TextUtils.indexOf("", "") + 23950));
                        byte[] data = FIELD_NAME_DATA;
                        byte nameSeed = (byte) (data[34] - 1);
                        byte nameSpan = (byte) data[15];
                        thirdState = (Object[]) holder.getField(decodeFieldName(nameSeed, nameSpan, (byte) nameSpan)).get(null);
                        break thirdLoaded;
                    }
                    char[] encodedContextClass = {};
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    int contextClassLength = 27 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
                    Object[] contextClassOut = new Object[1];
                    decryptString(encodedContextClass, contextClassLength, contextClassOut);
                    Class<?> contextSource = Class.forName((String) contextClassOut[0]);
                    char[] encodedContextMethod = {};
                    int contextMethodLength = TextUtils.getCapsMode("", 0, 0) + 18;
                    Object[] contextMethodOut = new Object[1];
                    decryptString(encodedContextMethod, contextMethodLength, contextMethodOut);
                    Context context = (Context) contextSource.getMethod((String) contextMethodOut[0]).invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    if (context == null) {
                        break thirdCheck;
                    }
                    int instanceCode;
                    try {
                        Object[] args = {this};
                        byte classOffset = (byte) (LOOKUP_NAME_SEED & 0xad);
                        byte classSpan = (byte) lookupNameData[7];
                        byte classSeed = (byte) lookupNameData[25];
                        Object[] classOut = new Object[1];
                        decodeLookupName(classOffset, classSpan, classSeed, classOut);
                        Class<?> codeSource = Class.forName((String) classOut[0]);
                        byte methodOffset = (byte) (lookupNameData[35] - 1);
                        byte methodSpan = (byte) lookupNameData[7];
                        Object[] methodOut = new Object[1];
                        decodeLookupName(methodOffset, methodSpan, (byte) methodSpan, methodOut);
                        instanceCode = ((Integer) codeSource.getMethod((String) methodOut[0], Object.class).invoke(null, args)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        Object[] args = new Object[2];
                        args[1] = instanceCode;
                        args[0] = context;
                        // As in the second check, the state is built from the context and the
                        // instance code, but the holder and method name are resolved with
                        // different lookup and decoder arguments.
                        thirdState = (Object[]) ((Class) ClassTable.lookup(115
                                - (ViewConfiguration.getScrollBarFadeDuration() >> 16), 31 - TextUtils.indexOf("", '0'),
                                (char) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 23950)))
                                .getMethod(decodeFieldName((byte) (FIELD_NAME_SEED & 0x3f), (byte) FIELD_NAME_DATA[30], (byte) 60), Context.class,
                                int.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    Class holder = (Class) ClassTable.lookup(TextUtils.indexOf("", "", 0, 0)
                            + 115, TextUtils.indexOf("", "") + 32, (char) (23949 - TextUtils.indexOf("", '0', 0, 0)));
                    byte[] data = FIELD_NAME_DATA;
                    byte nameSeed = (byte) (data[34] - 1);
                    byte nameSpan = (byte) data[15];
                    holder.getField(decodeFieldName(nameSeed, nameSpan, (byte) nameSpan)).set(null, thirdState);
                    long now;
                    try {
                        now = ((Long) Class.forName(clockClass).getDeclaredMethod(clockMethod).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long timestamp = now;
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    Class timestampHolder = (Class) ClassTable.lookup((elapsedRealtimeNanos < 0L ? -1
                            : elapsedRealtimeNanos == 0L ? 0 : 1) + 114, View.getDefaultSize(0, 0) + 32,
                            (char) ((ViewConfiguration.getKeyRepeatDelay() >> 16) + 23950));
                    byte[] timestampData = FIELD_NAME_DATA;
                    // Writes the new timestamp with the same three decoder arguments used for the
                    // read at the start of this check, through the saved timestampOffset.
                    timestampHolder.getField(decodeFieldName((byte) timestampData[43], (byte) timestampData[65], timestampOffset)).set(null, timestamp);
                }
                int expected = ((int[]) thirdState[1])[0];
                int actual = ((int[]) thirdState[0])[0];
                // A mismatch creates an IntegrityReport with the value 4.
                if (actual != expected) {
                    new IntegrityReport(actual, expected, 4);
                    int[] values = new int[actual];
                    int last = actual - 1;
                    values[last] = 1;
                    Toast.makeText(null, values[actual * last % 2 - 1], 1).show();
                }
            }
            // The fourth check needs no context, unlike the second and third. Its state comes from
            // a static method that takes only the instance code.
            Object[] fourthState;
            fourthLoaded: {
                byte timestampSeed;
                fourthRefresh: {
                    try {
                        int index = 115 - View.MeasureSpec.makeMeasureSpec(0, 0);
                        float length = PointF.length(0.0F, 0.0F);
                        float maxVolume = AudioTrack.getMaxVolume();
                        Class holder = (Class) ClassTable.lookup(index,
                                32 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                                (char) (23951 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)));
                        // Saved like timestampOffset in the third check, so the final timestamp
                        // write decodes the same field name as this read.
                        timestampSeed = (byte) 54;
                        byte nameSpan = (byte) FIELD_NAME_DATA[43];
                        long timestamp = holder.getField(decodeFieldName(timestampSeed, nameSpan, (byte) (nameSpan | 0x53))).getLong(null);
                        if (timestamp == -1L) {
                            break fourthRefresh;
                        }
                        // The window is 1875 units: a timestamp of 10000 is reused while the clock
                        // reads at most 11875.
                        if (timestamp + 1875L < ((Long) Class.forName(clockClass).getDeclaredMethod(clockMethod).invoke(null)).longValue()) {
                            break fourthRefresh;
                        }
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    Class holder = (Class) ClassTable.lookup((convertQuartSecToDecDegrees
                            > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 115,
                            32 - (ViewConfiguration.getJumpTapTimeout() >> 16),
                            (char) (23950 - KeyEvent.normalizeMetaState(0)));
                    byte nameSeed = (byte) (FIELD_NAME_SEED & 0x3b);
                    byte nameSpan = (byte) FIELD_NAME_DATA[43];
                    fourthState = (Object[]) holder.getField(decodeFieldName(nameSeed, nameSpan, (byte) (nameSpan | 0x1e))).get(null);
                    break fourthLoaded;
                }
                int instanceCode;
                try {
                    Object[] args = {this};
                    byte classOffset = (byte) (LOOKUP_NAME_SEED & 0xad);
                    byte classSpan = (byte) lookupNameData[7];
                    byte classSeed = (byte) lookupNameData[25];
                    Object[] classOut = new Object[1];
                    decodeLookupName(classOffset, classSpan, classSeed, classOut);
                    Class<?> codeSource = Class.forName((String) classOut[0]);
                    byte methodOffset = (byte) (lookupNameData[35] - 1);
                    byte methodSpan = (byte) lookupNameData[7];
                    Object[] methodOut = new Object[1];
                    decodeLookupName(methodOffset, methodSpan, (byte) methodSpan, methodOut);
                    instanceCode = ((Integer) codeSource.getMethod((String) methodOut[0], Object.class).invoke(null, args)).intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    Object[] args = {instanceCode};
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    Class holder = (Class) ClassTable.lookup((packedPositionForGroup < 0L
                            ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 115,
                            (ViewConfiguration.getKeyRepeatDelay() >> 16) + 32,
                            (char) (23949 - TextUtils.indexOf("", '0', 0)));
                    byte nameSeed = (byte) (FIELD_NAME_DATA[34] - 1);
                    byte nameSpan = (byte) FIELD_NAME_DATA[15];
                    fourthState = (Object[]) holder.getMethod(decodeFieldName(nameSeed, nameSpan, (byte) nameSpan), int.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                Class holder = (Class) ClassTable.lookup(115
                        - (ViewConfiguration.getTouchSlop() >> 8), View.MeasureSpec.makeMeasureSpec(0, 0) + 32,
                        (char) (23949 - TextUtils.lastIndexOf("", '0', 0, 0)));
                byte nameSeed = (byte) (FIELD_NAME_SEED & 0x3b);
                byte nameSpan = (byte) FIELD_NAME_DATA[43];
                // Publishes the array before stamping it, for the same reason as in the first
                // check.
                holder.getField(decodeFieldName(nameSeed, nameSpan, (byte) (nameSpan | 0x1e))).set(null, fourthState);
                long now;
                try {
                    now = ((Long) Class.forName(clockClass).getDeclaredMethod(clockMethod).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long timestamp = now;
                int index = 114 - MotionEvent.axisFromString("");
                int length = (ViewConfiguration.getTapTimeout() >> 16) + 32;
                float scrollFriction = ViewConfiguration.getScrollFriction();
                Class timestampHolder = (Class) ClassTable.lookup(index, length,
                        (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 23949));
                byte timestampSpan = (byte) FIELD_NAME_DATA[43];
                timestampHolder.getField(decodeFieldName(timestampSeed, timestampSpan, (byte) (timestampSpan | 0x53))).set(null, timestamp);
            }
            int fourthExpected = ((int[]) fourthState[1])[0];
            int fourthActual = ((int[]) fourthState[0])[0];
            // A mismatch reads a third slot from this state array, which must hold a String.
            if (fourthActual != fourthExpected) {
                new ArrayList<>().add((String) fourthState[2]);
                int[] values = new int[fourthActual];
                int last = fourthActual - 1;
                values[last] = 1;
                Toast.makeText(null, values[fourthActual * last % 2 - 1], 1).show();
            }
            // The fifth check uses an 1890-unit window. Its rebuild goes through a factory whose
            // class and method names come from decodeClassName.
            Object[] fifthState;
            fifthLoaded: {
                fifthRefresh: {
                    try {
                        Class holder = (Class) ClassTable.lookup((ViewConfiguration.getScrollBarSize()
                                >> 8) + 147, 47 - (ViewConfiguration.getScrollDefaultDelay() >> 16),
                                (char) (ViewConfiguration.getScrollDefaultDelay() >> 16));
                        byte nameSeed = (byte) (FIELD_NAME_DATA[34] - 1);
                        byte nameSpan = (byte) FIELD_NAME_DATA[15];
                        long timestamp = holder.getField(decodeFieldName(nameSeed, nameSpan, (byte) nameSpan)).getLong(null);
                        if (timestamp == -1L) {
                            break fifthRefresh;
                        }
                        if (timestamp + 1890L < ((Long) Class.forName(clockClass).getDeclaredMethod(clockMethod).invoke(null)).longValue()) {
                            break fifthRefresh;
                        }
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    int index = 147 - View.MeasureSpec.getMode(0);
                    int length = 47 - KeyEvent.getDeadChar(0, 0);
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    fifthState = (Object[]) ((Class) ClassTable.lookup(index, length,
                            (char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)))
                            .getField(decodeFieldName((byte) (FIELD_NAME_SEED & 0x3f), (byte) FIELD_NAME_DATA[30], (byte) 60)).get(null);
                    break fifthLoaded;
                }
                char[] encodedContextClass = {};
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                int contextClassLength = 27 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
                Object[] contextClassOut = new Object[1];
                decryptString(encodedContextClass, contextClassLength, contextClassOut);
                Class<?> contextSource = Class.forName((String) contextClassOut[0]);
                char[] encodedContextMethod = {};
                int contextMethodLength = Color.red(0) + 18;
                Object[] contextMethodOut = new Object[1];
                decryptString(encodedContextMethod, contextMethodLength, contextMethodOut);
                Context context = (Context) contextSource.getMethod((String) contextMethodOut[0]).invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                // With no context, this path finishes setup exactly like the normal end of
                // onCreate and returns, so the fifth comparison is never made.
                if (context == null) {
                    super.onCreate(savedInstanceState);
                    display = ((WindowManager) getActivity().getSystemService("window")).getDefaultDisplay();
                    return;
                }
                int instanceCode;
                try {
                    Object[] args = {this};
                    byte classOffset = (byte) (LOOKUP_NAME_SEED & 0xad);
                    byte classSpan = (byte) lookupNameData[7];
                    byte classSeed = (byte) lookupNameData[25];
                    Object[] classOut = new Object[1];
                    decodeLookupName(classOffset, classSpan, classSeed, classOut);
                    Class<?> codeSource = Class.forName((String) classOut[0]);
                    byte methodOffset = (byte) (lookupNameData[35] - 1);
                    byte methodSpan = (byte) lookupNameData[7];
                    Object[] methodOut = new Object[1];
                    decodeLookupName(methodOffset, methodSpan, (byte) methodSpan, methodOut);
                    instanceCode = ((Integer) codeSource.getMethod((String) methodOut[0], Object.class).invoke(null, args)).intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The arguments are the context, the instance code and the constant 4. The
                // parameter types are a class decoded by decodeLookupName and two ints, so the
                // factory method is resolved by its exact signature.
                try {
                    Object[] args = new Object[3];
                    args[2] = 4;
                    args[1] = instanceCode;
                    args[0] = context;
                    // Both names come from the same two CLASS_NAME_DATA entries in swapped order.
                    // The two decodeClassName calls therefore differ in start position, seed and
                    // length.
                    Class<?> factory = Class.forName(decodeClassName((byte) CLASS_NAME_DATA[42], (byte) CLASS_NAME_DATA[35], (byte) CLASS_NAME_DATA[42]));
                    String factoryMethod = decodeClassName((byte) CLASS_NAME_DATA[35], (byte) CLASS_NAME_DATA[42], (byte) CLASS_NAME_DATA[35]);
                    Class[] parameterTypes = new Class[3];
                    byte classOffset = (byte) lookupNameData[9];
                    byte classSpan = (byte) lookupNameData[25];
                    byte classSeed = (byte) lookupNameData[32];
                    Object[] classOut = new Object[1];
                    decodeLookupName(classOffset, classSpan, classSeed, classOut);
                    parameterTypes[0] = Class.forName((String) classOut[0]);
                    parameterTypes[1] = int.class;
                    parameterTypes[2] = int.class;
                    // invoke gets a null target, so the factory method must be static. Its
                    // Object[] result becomes fifthState.
                    fifthState = (Object[]) factory.getMethod(factoryMethod, parameterTypes).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                ((Class) ClassTable.lookup(TextUtils.indexOf("", "", 0, 0) + 147,
                        (ViewConfiguration.getDoubleTapTimeout() >> 16) + 47,
                        (char) (ViewConfiguration.getEdgeSlop() >> 16)))
                        .getField(decodeFieldName((byte) (FIELD_NAME_SEED & 0x3f), (byte) FIELD_NAME_DATA[30], (byte) 60)).set(null, fifthState);
                long now;
                try {
                    now = ((Long) Class.forName(clockClass).getDeclaredMethod(clockMethod).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                // Stamps the rebuilt fifth state, so later calls within 1890 units reuse it.
                Long timestamp = now;
                int timestampIndex = 147 - TextUtils.indexOf("", "", 0);
                int timestampLength = 47 - View.MeasureSpec.getMode(0);
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                Class timestampHolder = (Class) ClassTable.lookup(timestampIndex, timestampLength,
                        (char) (1 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)));
                byte[] data = FIELD_NAME_DATA;
                byte nameSeed = (byte) (data[34] - 1);
                byte nameSpan = (byte) data[15];
                timestampHolder.getField(decodeFieldName(nameSeed, nameSpan, (byte) nameSpan)).set(null, timestamp);
            }
            int fifthExpected = ((int[]) fifthState[1])[0];
            int fifthActual = ((int[]) fifthState[0])[0];
            // On a mismatch, two static methods each receive the whole state array and their
            // results are collected in a list. A RuntimeException carrying the actual count is
            // then thrown, so super.onCreate and the display assignment are not reached.
            if (fifthActual != fifthExpected) {
                List list = new ArrayList<>();
                Object first;
                try {
                    // The state is wrapped in one more Object[] so that invoke passes it as a
                    // single Object[] argument instead of spreading its elements.
                    Object[] args = {fifthState};
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    first = ((Class) ClassTable.lookup(1375
                            - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                            21 - ExpandableListView.getPackedPositionGroup(0L),
                            (char) (-1 - TextUtils.lastIndexOf("", '0'))))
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
                    Object[] args = {fifthState};
                    int index = 1374 - (ViewConfiguration.getPressedStateDuration() >> 16);
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    second = ((Class) ClassTable.lookup(index,
                            22 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                            (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16)))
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
            // Reached after all five checks. It completes normal fragment creation and takes the
            // default display from the "window" system service, which OrientationListener needs
            // before onResume enables it.
            super.onCreate(savedInstanceState);
            display = ((WindowManager) getActivity().getSystemService("window")).getDefaultDisplay();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Locks the activity at its current rotation while the dialog is resumed, then starts sensor
     * updates. The listener is built once, with the activity as its context, and re-enabled on
     * each later resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        this.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);

        if (orientationListener == null) {
            orientationListener = new OrientationListener(this, getActivity());
        }

        orientationListener.enable();
    }

    /**
     * Reverses onResume. The activity check lets this run when the fragment is already detached,
     * and the listener check covers a pause that had no earlier resume.
     */
    @Override
    public void onPause() {
        super.onPause();

        if (getActivity() != null) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }

        if (orientationListener != null) {
            // Disabling stops the sensor callbacks, so onRotation is not called while the dialog
            // is paused.
            orientationListener.disable();
        }
    }

    // Decrypts pairs of chars with a 16-round Feistel cipher and keeps the first length chars.
    private static void decryptString(char[] encrypted, int length, Object[] out) {
        // CipherState only carries the read position. It starts at 0 and advances by two chars per
        // block, so the encrypted input must have an even length.
        CipherState state = new CipherState();
        char[] decrypted = new char[encrypted.length];
        state.index = 0;
        char[] block = new char[2];
        while (state.index < encrypted.length) {
            block[0] = encrypted[state.index];
            block[1] = encrypted[state.index + 1];
            // Every block restarts the running sum at 58224 and lowers it by 40503 after each of
            // the 16 rounds, so all blocks share one round schedule.
            int sum = 58224;
            for (int round = 0; round < 16; round++) {
                // Compound assignment narrows the result back to char, so each update wraps modulo
                // 65536. The second half is updated from the first, then the first from the new
                // second.
                block[1] -= block[0] + sum ^ (block[0] << 4) + (char) (int) (cipherKey2 ^ 0x4cedd3b39b9afe9fL)
                        ^ (block[0] >>> 5) + (char) (int) (cipherKey3 ^ 0x4cedd3b39b9afe9fL);
                block[0] -= block[1] + sum
                        ^ (block[1] << 4) + (char) (int) (cipherKey0 ^ 0x4cedd3b39b9afe9fL)
                        ^ (block[1] >>> 5) + (char) (int) (cipherKey1 ^ 0x4cedd3b39b9afe9fL);
                sum -= 40503;
            }
            decrypted[state.index] = block[0];
            decrypted[state.index + 1] = block[1];
            state.index += 2;
        }
        // Only the first length chars are kept, so length must be at most the length of the
        // encrypted input.
        out[0] = new String(decrypted, 0, length);
    }

    // Builds a name from running sums over FIELD_NAME_DATA.
    private static String decodeFieldName(byte seed, int lengthOffset, byte dataOffset) {
        // The first output byte is 119 - seed, and each following byte adds data[position] - 14,
        // with position starting at dataOffset + 4. For example, seed 54 and lengthOffset 28 give
        // a 3-byte name starting at 65; the second byte is 65 + data[dataOffset + 4] - 14.
        byte[] data = FIELD_NAME_DATA;
        int value = 119 - seed;
        // lengthOffset must be below 31 so that at least one byte is produced.
        int length = 31 - lengthOffset;
        int position = dataOffset + 4;
        byte[] result = new byte[length];
        int last = length - 1;
        int index;
        if (data == null) {
            value = position + value - 14;
            position++;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            // Only the low 8 bits of the running int are stored, so a running value of 300 is
            // stored as 44.
            result[index] = (byte) value;
            if (index == last) {
                // new String(bytes, 0) uses 0 as the high byte of every char, so each byte maps to
                // a char from 0 to 255.
                return new String(result, 0);
            }
            index++;
            value = value + data[position] - 14;
            position++;
        }
    }

    // Builds a name from running sums over CLASS_NAME_DATA.
    private static String decodeClassName(short dataOffset, byte seed, int lengthStep) {
        // The length is lengthStep * 16 + 15, and the first byte is seed * 46 + 65 cut to a byte.
        // Each following byte adds the next table entry plus 2, reading from dataOffset * 14 + 4.
        // For example, lengthStep 0 gives 15 bytes, and seed 1 gives a first value of 111.
        int length = lengthStep * 16 + 15;
        int value = seed * 46 + 65;
        byte[] data = CLASS_NAME_DATA;
        int position = dataOffset * 14 + 4;
        byte[] result = new byte[length];
        int last = length - 1;
        int index;
        if (data == null) {
            int previous = position;
            position++;
            value = previous + last + 2;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            result[index] = (byte) value;
            if (index == last) {
                return new String(result, 0);
            }
            index++;
            byte delta = data[position];
            position++;
            value = value + delta + 2;
        }
    }

    // Builds a name from running sums over lookupNameData.
    private static void decodeLookupName(short dataOffset, short lengthStep, int seed, Object[] out) {
        // The length is 23 - lengthStep * 7, so lengthStep 3 gives 2 bytes and lengthStep 0 gives
        // 23; lengthStep must stay below 4 for a positive length. Each step adds the table entry
        // minus 4 to a start of 106 - seed.
        int length = 23 - lengthStep * 7;
        int value = 106 - seed;
        byte[] data = lookupNameData;
        int position = dataOffset + 4;
        byte[] result = new byte[length];
        int last = length - 1;
        int index;
        if (data == null) {
            index = 0;
            value = position + value - 4;
        } else {
            index = 0;
        }
        while (true) {
            // position moves forward before each read, so the first delta comes from dataOffset +
            // 5 rather than dataOffset + 4.
            position++;
            result[index] = (byte) value;
            if (index == last) {
                // The method returns nothing, so the decoded name is handed back through out[0],
                // as decryptString does.
                out[0] = new String(result, 0);
                return;
            }
            index++;
            value = value + data[position] - 4;
        }
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased, so the throwable is thrown as it is, without
        // wrapping. The RuntimeException return type only lets callers write throw sneakyThrow(t);
        // no value is ever returned.
        throw (T) thrown;
    }
}
