/*
 * Shows a non-cancelable fingerprint unlock dialog, starts sensor authentication whenever it
 * resumes with a crypto object set, and forwards a successful match to a FingerprintPresenter.
 * Before any fragment setup, onCreate runs a chain of runtime integrity checks through reflection.
 * It loads holder classes with RuntimeClasses.load and resolves class, method and field names with
 * four static decoders that read the static tables and keys. Each check reuses a cached pair of
 * ints while its stored timestamp is fresh, recomputes and stores the pair when it is stale, and
 * throws when the pair's two values differ. onCreateView builds the FingerprintAuthCallback that
 * onResume and hide later rely on, so those need the view to exist first.
 */
package com.prirero.android.lock.app.fingerprint;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.hardware.fingerprint.FingerprintManager;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bayer.ph.bayerspotme.R;

import java.util.ArrayList;
import java.util.List;

import common.ServiceLocator;
import common.Translations;
import o.Localizer;
import core.DecodeState;
import o.FingerprintAuthCallback;
import o.FingerprintContract;
import o.FingerprintPresenter;
import core.IntegrityReport;
import core.RuntimeClasses;

/**
 * Serves as the view for the presenter contract and as the listener FingerprintAuthCallback
 * reports to. onCreate creates the presenter, and onCreateView creates the callback. cryptoObject
 * stays null until setCryptoObject is called, and authentication is started only when it is set.
 */
public class FingerprintDialog extends DialogFragment implements FingerprintContract.View, FingerprintAuthCallback.Listener {

    /**
     * These are translation keys, not display text. Each one goes through trHelper.translate
     * before it reaches a view.
     */
    private static final String HINT_TEXT = "app_lock.label.touch_sensor";
    private static final String NO_FINGERPRINT_REGISTERED_TEXT = "app_lock.error.fingerprint_setup_android";
    private static final String TITLE_TEXT = "app_lock.label.unlock_event";
    private static final String BUTTON_TEXT = "app_lock.label.enter_master_password";

    // Tables and offsets used by the string decoders below.
    private static short[] shortStringTable;
    /**
     * decodeReflectName reads this table starting at index 90 - seed * 86, and the reflection
     * lookup in the fifth check indexes entries 8 and 33 of it directly.
     */
    public static final byte[] reflectNameTable = {};
    /**
     * Every key below is final, so each one has to be assigned exactly once, and the static
     * initializer is where that happens.
     */
    public static final int reflectNameKey;
    /**
     * decodeMemberName reads names from this table. onCreate also indexes it directly (entries 1,
     * 8, 15, 30, 33, 34, 43, 65 and 84) to build the decoder arguments for each holder's field and
     * method names.
     */
    public static final byte[] memberNameTable;
    public static final int memberNameKey;
    /**
     * decodeHelperName reads from this table. onCreate takes entries 9, 25, 31 and 32 from it as
     * decoder arguments.
     */
    private static byte[] helperNameTable;
    public static final int helperNameKey;
    /**
     * Before use, this value is XORed with keyMask and cast to int. The result is added to every
     * index decodeString reads from the string tables.
     */
    private static int stringOffset;
    /**
     * After the keyMask XOR and the int cast, this value is added to decodeString's firstChar
     * argument to form the first character of each string.
     */
    private static int charOffset;
    /**
     * Entries in this table feed decodeString. A non-null table selects the byte path over
     * shortStringTable, and a non-empty table is the condition for running the checks in onCreate.
     */
    private static byte[] byteStringTable;
    /**
     * After the keyMask XOR and the int cast, this value is added to the length seed. When the
     * seed signals a table-stored length, it is also added to the length read from the table.
     */
    private static int lengthOffset;

    /**
     * This stays null until setCryptoObject runs. onResume skips authentication while it is null.
     */
    private FingerprintManager.CryptoObject cryptoObject;
    /**
     * This is created in onCreateView and holds the manager, the active CancellationSignal and the
     * selfCancelled flag. onResume, hide and showNoFingerprintAlertIfNecessary dereference it, so
     * they must run after onCreateView.
     */
    private FingerprintAuthCallback fingerprintCallback;
    /**
     * Assigned at the end of onCreate and used by onAuthenticated. An authentication result
     * therefore reaches a presenter only when onCreate finished without throwing.
     */
    private FingerprintContract.Presenter userActionListener;
    /**
     * Fetched once per dialog instance at construction and used for every label set in
     * onCreateView.
     */
    private final Localizer trHelper = Translations.getInstance();

    static {
        // The three keys and the three offsets are set here. The offsets are never used raw:
        // decodeString always combines them with keyMask first.
        reflectNameKey = 100;
        memberNameTable = new byte[]{};
        memberNameKey = 138;
        helperNameTable = new byte[]{};
        helperNameKey = 137;
        stringOffset = 1217696250;
        charOffset = 394909647;
        byteStringTable = new byte[]{};
        lengthOffset = 806142180;
    }

    /**
     * Returns a dialog with no arguments or state. The crypto object is supplied later through
     * setCryptoObject.
     */
    public static FingerprintDialog newInstance() {
        return new FingerprintDialog();
    }

    /**
     * Runs five integrity checks in a fixed order before calling super.onCreate. Any mismatch
     * throws out of this method, so the style and presenter setup below run only when every check
     * either matches or is skipped for lack of a Context.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The whole body sits in one try, so checked exceptions rethrown from reflective calls
        // leave through rethrow instead of needing a throws clause.
        try {
            // All five checks are skipped unless byteStringTable has at least one entry. In that
            // case onCreate goes straight to the fragment setup.
            if (byteStringTable.length > 0) {
            // Each decodeString call gets an offset, a length seed, a first-char seed, a delta and
            // a mask. These are built from literal constants plus platform calls made on zero or
            // empty inputs, and the decoded text comes back in a one-element array.
            int clockClassOffset = View.resolveSizeAndState(0, 0, 0) - 2023248157;
            float minVolume = AudioTrack.getMinVolume();
            int clockClassLength = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 19;
            int clockClassFirst = -663033543 - TextUtils.indexOf("", "", 0, 0);
            short clockClassDelta = (short) View.getDefaultSize(0, 0);
            byte clockClassMask = (byte) (ViewConfiguration.getWindowTouchSlop() >> 8);
            Object[] clockClassResult = new Object[1];
            decodeString(clockClassOffset, clockClassLength, clockClassFirst, clockClassDelta, clockClassMask, clockClassResult);
            // The decoded class and method names identify a static no-argument method that returns
            // a Long. That method is the clock behind every freshness test and timestamp write in
            // all five checks.
            String clockClassName = (String) clockClassResult[0];
            int clockMethodOffset = -2023248137 - MotionEvent.axisFromString("");
            int clockMethodLength = 12 - (ViewConfiguration.getScrollBarSize() >> 8);
            int clockMethodFirst = (ViewConfiguration.getLongPressTimeout() >> 16) - 663033539;
            short clockMethodDelta = (short) (android.os.Process.getGidForName("") + 1);
            byte clockMethodMask = (byte) ((android.os.Process.myPid() >> 22) - 42);
            Object[] clockMethodResult = new Object[1];
            decodeString(clockMethodOffset, clockMethodLength, clockMethodFirst, clockMethodDelta, clockMethodMask, clockMethodResult);
            String clockMethodName = (String) clockMethodResult[0];

            // Runtime integrity checks: each result pair is cached with a timestamp and refreshed when stale;
            // a mismatch between the two values crashes the app.
            byte timestampKey;
            // In every check the result has the same shape: slot 0 is an int[1] holding the actual
            // value and slot 1 is an int[1] holding the expected value.
            Object[] firstResult;
            // Breaking out of refreshFirst runs the recompute path. Breaking out of firstCached
            // skips the recompute because a fresh cached result was found.
            firstCached: {
                refreshFirst: {
                    try {
                        // Loads the holder class whose static fields store this check's timestamp
                        // and cached result. The load result is cast to Class.
                        Class holder = (Class) RuntimeClasses.load((android.os.Process.getThreadPriority(0)
                                + 20 >> 6) + 104, 3 - Color.alpha(0), (char) TextUtils.indexOf("", "", 0, 0));
                        byte nameStart = (byte) (memberNameTable[34] - 1);
                        byte nameLength = (byte) memberNameTable[15];
                        // timestampKey is first assigned here and reused as a decoder argument by
                        // later checks. Every path that leaves this try without assigning it
                        // throws, so the later uses are definitely assigned.
                        timestampKey = (byte) 80;
                        long checkedAt = holder.getField(decodeMemberName(nameStart, nameLength, timestampKey)).getLong(null);
                        // A stored timestamp of -1 means no result has been cached yet, so the
                        // check recomputes.
                        if (checkedAt == -1L) {
                            break refreshFirst;
                        }
                        // The cached result expires after 2040 clock units. With checkedAt = 10000
                        // it is still reused at a clock reading of 12040 and recomputed at 12041,
                        // because 12040 < 12041.
                        if (checkedAt + 2040L < ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null)).longValue()) {
                            break refreshFirst;
                        }
                    } catch (Exception e) {
                        // Any reflection failure in the freshness test becomes a bare
                        // RuntimeException, and the original cause is not kept.
                        throw new RuntimeException();
                    }
                    int holderOffset = 104 - KeyEvent.getDeadChar(0, 0);
                    float maxVolume = AudioTrack.getMaxVolume();
                    Class holder = (Class) RuntimeClasses.load(holderOffset,
                            4 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                            (char) (-1 - TextUtils.indexOf("", '0')));
                    byte[] table = memberNameTable;
                    // On the fresh path, the previously stored result array is read back from a
                    // static field. That field is named by a different decodeMemberName argument
                    // set from the timestamp field.
                    firstResult = (Object[]) holder.getField(decodeMemberName((byte) table[84], (byte) table[33], (byte) -table[1])).get(null);
                    break firstCached;
                }
                // On the recompute path, a checker object is built first with the no-argument
                // constructor of another loaded class.
                Object checker;
                try {
                    int checkerOffset = (ViewConfiguration.getJumpTapTimeout() >> 16) + 194;
                    int checkerLength = android.os.Process.getGidForName("") + 20;
                    double quartSec = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    checker = ((Class) RuntimeClasses.load(checkerOffset, checkerLength,
                            (char) ((quartSec > 0.0 ? 1 : quartSec == 0.0 ? 0 : -1) + 52486)))
                            .getDeclaredConstructor(null).newInstance(null);
                } catch (Throwable e) {
                    // Reflection wraps an exception thrown by the invoked code in an exception
                    // whose cause is the original one. Rethrowing the cause lets that original
                    // exception propagate unchanged.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int checkValue;
                try {
                    Object[] arguments = {checker};
                    Class holder = (Class) RuntimeClasses.load(104 - ExpandableListView.getPackedPositionGroup(0L),
                            (ViewConfiguration.getJumpTapTimeout() >> 16) + 3,
                            (char) (TextUtils.indexOf("", '0', 0) + 1));
                    byte nameLength = (byte) memberNameTable[43];
                    // checkValue is the int returned by a static method on the holder. That method
                    // is looked up by a decoded name with a parameter type loaded at runtime, and
                    // it is called with the checker as its only argument.
                    checkValue = (Integer) holder.getMethod(decodeMemberName((byte) 54, nameLength, (byte) nameLength),
                            (Class) RuntimeClasses.load(106 - TextUtils.indexOf("", '0', 0),
                                    (ViewConfiguration.getScrollBarSize() >> 8) + 8,
                                    (char) (43333 - TextUtils.getTrimmedLength("")))).invoke(null, arguments);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // On this path the actual value is fixed at 0, so the first check passes only when
                // checkValue is 0.
                firstResult = new Object[]{new int[1], new int[1]};
                ((int[]) firstResult[0])[0] = 0;
                ((int[]) firstResult[1])[0] = checkValue;
                Class holder = (Class) RuntimeClasses.load((ViewConfiguration.getDoubleTapTimeout() >> 16) + 104,
                        3 - (ViewConfiguration.getJumpTapTimeout() >> 16), (char) Color.red(0));
                byte[] table = memberNameTable;
                // The result array is stored before the timestamp. If the clock read below fails,
                // the timestamp keeps its old value and the next call recomputes again.
                holder.getField(decodeMemberName((byte) table[84], (byte) table[33], (byte) -table[1])).set(null, firstResult);
                long now;
                try {
                    now = ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                // Boxing the reading as a Long lets Field.set write it into the static long field.
                Long timestamp = now;
                Class timestampHolder = (Class) RuntimeClasses.load(TextUtils.lastIndexOf("", '0', 0) + 105,
                        (ViewConfiguration.getScrollDefaultDelay() >> 16) + 3,
                        (char) (ViewConfiguration.getFadingEdgeLength() >> 16));
                byte[] timestampTable = memberNameTable;
                timestampHolder.getField(decodeMemberName((byte) (timestampTable[34] - 1), (byte) timestampTable[15], timestampKey)).set(null, timestamp);
            }
            // The comparison runs for both cached and freshly computed results.
            int firstExpected = ((int[]) firstResult[1])[0];
            int firstActual = ((int[]) firstResult[0])[0];
            if (firstActual != firstExpected) {
                // An IntegrityReport is built from the actual and expected values and the constant
                // 4096. The instance is not kept.
                new IntegrityReport(firstActual, firstExpected, 4096);
                // Unboxing the null Integer throws a NullPointerException before makeText runs.
                // Any mismatch therefore ends onCreate with that exception.
                Toast.makeText(null, firstActual + ((Integer) null).intValue(), 1).show();
            }
            // Breaking out of secondCheck skips both the recompute and the comparison. This
            // happens only when no Context can be obtained.
            secondCheck: {
                Object[] secondResult;
                secondCached: {
                    refreshSecond: {
                        try {
                            int holderOffset = (KeyEvent.getMaxKeyCode() >> 16) + 115;
                            long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                            long checkedAt = ((Class) RuntimeClasses.load(holderOffset,
                                    33 - (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1),
                                    (char) (23950 - TextUtils.indexOf("", "", 0))))
                                    .getField(decodeMemberName((byte) memberNameTable[84], (byte) memberNameTable[33], (byte) -memberNameTable[1])).getLong(null);
                            if (checkedAt == -1L) {
                                break refreshSecond;
                            }
                            // The freshness window here is 1867 clock units, so a timestamp of
                            // 10000 expires once the clock passes 11867.
                            if (checkedAt + 1867L < ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null)).longValue()) {
                                break refreshSecond;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        Class holder = (Class) RuntimeClasses.load(ExpandableListView.getPackedPositionChild(0L) + 116,
                                32 - (ViewConfiguration.getKeyRepeatDelay() >> 16),
                                (char) (KeyEvent.getDeadChar(0, 0) + 23950));
                        byte[] table = memberNameTable;
                        // Reuses the cached result array. Its field name comes from a different
                        // argument set from the one the first check used.
                        secondResult = (Object[]) holder.getField(decodeMemberName((byte) 46, (byte) table[30], (byte) (table[8] + 1))).get(null);
                        break secondCached;
                    }
                    long packedChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    int contextClassOffset = -2023248123 - (packedChild < 0L ? -1 : packedChild == 0L ? 0 : 1);
                    int contextClassLength = (android.os.Process.myPid() >> 22) + 23;
                    int contextClassFirst = MotionEvent.axisFromString("") - 663033542;
                    short contextClassDelta = (short) TextUtils.indexOf("", "", 0);
                    long uptime = SystemClock.uptimeMillis();
                    byte contextClassMask = (byte) (-37 - (uptime < 0L ? -1 : uptime == 0L ? 0 : 1));
                    Object[] contextClassResult = new Object[1];
                    // The decoded class and method names identify a static no-argument method that
                    // returns a Context. That method is invoked with null as the target.
                    decodeString(contextClassOffset, contextClassLength, contextClassFirst, contextClassDelta, contextClassMask, contextClassResult);
                    Class<?> contextClass = Class.forName((String) contextClassResult[0]);
                    int contextMethodOffset = -2023248098 - MotionEvent.axisFromString("");
                    int contextMethodLength = 15 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                    double quartSec = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    int contextMethodFirst = -663033541 - (quartSec > 0.0 ? 1 : quartSec == 0.0 ? 0 : -1);
                    short contextMethodDelta = (short) TextUtils.getOffsetBefore("", 0);
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    byte contextMethodMask = (byte) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 53);
                    Object[] contextMethodResult = new Object[1];
                    decodeString(contextMethodOffset, contextMethodLength, contextMethodFirst, contextMethodDelta, contextMethodMask, contextMethodResult);
                    Context context = (Context) contextClass.getMethod((String) contextMethodResult[0]).invoke(null, (Object[]) null);
                    // Switching to the application Context keeps the value passed to the check
                    // method independent of any one component.
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    // Without a Context the whole second check is skipped, with no comparison and
                    // no stored result.
                    if (context == null) {
                        break secondCheck;
                    }
                    // instanceValue comes from a static helper method that takes an Object, called
                    // with this dialog as its argument. The same lookup is repeated in checks
                    // three to five.
                    int instanceValue;
                    try {
                        Object[] arguments = {this};
                        byte helperClassOffset = (byte) helperNameTable[25];
                        byte helperClassLength = (byte) helperNameTable[9];
                        Object[] helperClassResult = new Object[1];
                        // The class name and the method name are decoded from helperNameTable with
                        // different start and length arguments.
                        decodeHelperName(helperClassOffset, (byte) helperClassOffset, helperClassLength, helperClassResult);
                        Class<?> helperClass = Class.forName((String) helperClassResult[0]);
                        byte helperMethodOffset = (byte) -helperNameTable[31];
                        byte helperMethodLength = (byte) helperNameTable[9];
                        Object[] helperMethodResult = new Object[1];
                        decodeHelperName(helperMethodOffset, helperMethodLength, (byte) helperMethodLength, helperMethodResult);
                        instanceValue = ((Integer) helperClass.getMethod((String) helperMethodResult[0], Object.class).invoke(null, arguments)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        // The argument order of Context then int matches the Context.class and
                        // int.class parameter types passed to getMethod below.
                        Object[] arguments = new Object[2];
                        arguments[1] = instanceValue;
                        arguments[0] = context;
                        secondResult = (Object[]) ((Class) RuntimeClasses.load(115 - Color.red(0),
                                32 - View.MeasureSpec.getMode(0),
                                (char) (23950 - (ViewConfiguration.getTouchSlop() >> 8))))
                                .getMethod(decodeMemberName((byte) (memberNameTable[34] - 1), (byte) memberNameTable[15], timestampKey), Context.class, int.class)
                                .invoke(null, arguments);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    int holderOffset = (ViewConfiguration.getScrollBarSize() >> 8) + 115;
                    long elapsed = SystemClock.elapsedRealtime();
                    Class holder = (Class) RuntimeClasses.load(holderOffset,
                            33 - (elapsed < 0L ? -1 : elapsed == 0L ? 0 : 1),
                            (char) (23950 - TextUtils.indexOf("", "")));
                    byte[] table = memberNameTable;
                    // Stores the fresh result first and the timestamp second, in the same order as
                    // the first check, so a failed clock read forces a recompute on the next call.
                    holder.getField(decodeMemberName((byte) 46, (byte) table[30], (byte) (table[8] + 1))).set(null, secondResult);
                    long now;
                    try {
                        now = ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long timestamp = now;
                    Class timestampHolder = (Class) RuntimeClasses.load(TextUtils.indexOf("", "", 0) + 115,
                            (ViewConfiguration.getEdgeSlop() >> 16) + 32,
                            (char) (23950 - TextUtils.indexOf("", "")));
                    byte[] timestampTable = memberNameTable;
                    timestampHolder.getField(decodeMemberName((byte) timestampTable[84], (byte) timestampTable[33], (byte) -timestampTable[1])).set(null, timestamp);
                }
                int secondExpected = ((int[]) secondResult[1])[0];
                int secondActual = ((int[]) secondResult[0])[0];
                // A mismatch always throws. For actual = 5, values has length 5, values[4] is set,
                // and 5 * 4 % 2 - 1 = -1, which throws ArrayIndexOutOfBoundsException. For actual
                // = 0, values[-1] throws one line earlier, and a negative actual throws
                // NegativeArraySizeException at the allocation.
                if (secondActual != secondExpected) {
                    new IntegrityReport(secondActual, secondExpected, 512);
                    int[] values = new int[secondActual];
                    int lastIndex = secondActual - 1;
                    values[lastIndex] = 1;
                    // actual * (actual - 1) is a product of consecutive integers and therefore
                    // even, including after int overflow, so the index is always 0 - 1 = -1.
                    Toast.makeText(null, values[secondActual * lastIndex % 2 - 1], 1).show();
                }
            }
            // The third check has the same structure as the second, but its freshness window is
            // 2035 and its holder field names differ.
            thirdCheck: {
                Object[] thirdResult;
                thirdCached: {
                    refreshThird: {
                        try {
                            long checkedAt = ((Class) RuntimeClasses.load(115 - (ViewConfiguration.getEdgeSlop() >> 16),
                                    TextUtils.indexOf("", '0', 0) + 33,
                                    (char) (Drawable.resolveOpacity(0, 0) + 23950)))
                                    .getField(decodeMemberName((byte) memberNameTable[43], (byte) memberNameTable[65], (byte) (memberNameTable[84] - 1))).getLong(null);
                            if (checkedAt == -1L) {
                                break refreshThird;
                            }
                            if (checkedAt + 2035L < ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null)).longValue()) {
                                break refreshThird;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        Class holder = (Class) RuntimeClasses.load(115 - (ViewConfiguration.getEdgeSlop() >> 16),
                                32 - (ViewConfiguration.getTouchSlop() >> 8),
                                (char) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 23950));
                        byte[] table = memberNameTable;
                        // On this holder, the cached array is stored under the name the first
                        // check used for its timestamp. Field names are per holder class and do
                        // not share a meaning across checks.
                        thirdResult = (Object[]) holder.getField(decodeMemberName((byte) (table[34] - 1), (byte) table[15], timestampKey)).get(null);
                        break thirdCached;
                    }
                    int contextClassOffset = -2023248122 - (KeyEvent.getMaxKeyCode() >> 16);
                    int contextClassLength = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 23;
                    int contextClassFirst = ExpandableListView.getPackedPositionGroup(0L) - 663033543;
                    short contextClassDelta = (short) Color.green(0);
                    byte contextClassMask = (byte) (TextUtils.getTrimmedLength("") - 38);
                    Object[] contextClassResult = new Object[1];
                    decodeString(contextClassOffset, contextClassLength, contextClassFirst, contextClassDelta, contextClassMask, contextClassResult);
                    Class<?> contextClass = Class.forName((String) contextClassResult[0]);
                    int contextMethodOffset = -2023248097 - TextUtils.indexOf("", "");
                    int contextMethodLength = ExpandableListView.getPackedPositionType(0L) + 15;
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    int contextMethodFirst = -663033540 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
                    short contextMethodDelta = (short) View.resolveSize(0, 0);
                    byte contextMethodMask = (byte) (-53 - TextUtils.indexOf("", '0', 0));
                    Object[] contextMethodResult = new Object[1];
                    decodeString(contextMethodOffset, contextMethodLength, contextMethodFirst, contextMethodDelta, contextMethodMask, contextMethodResult);
                    Context context = (Context) contextClass.getMethod((String) contextMethodResult[0]).invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    if (context == null) {
                        // As in the second check, a missing Context skips the third check
                        // entirely.
                        break thirdCheck;
                    }
                    int instanceValue;
                    try {
                        Object[] arguments = {this};
                        byte helperClassOffset = (byte) helperNameTable[25];
                        byte helperClassLength = (byte) helperNameTable[9];
                        Object[] helperClassResult = new Object[1];
                        decodeHelperName(helperClassOffset, (byte) helperClassOffset, helperClassLength, helperClassResult);
                        Class<?> helperClass = Class.forName((String) helperClassResult[0]);
                        byte helperMethodOffset = (byte) -helperNameTable[31];
                        byte helperMethodLength = (byte) helperNameTable[9];
                        Object[] helperMethodResult = new Object[1];
                        decodeHelperName(helperMethodOffset, helperMethodLength, (byte) helperMethodLength, helperMethodResult);
                        instanceValue = ((Integer) helperClass.getMethod((String) helperMethodResult[0], Object.class).invoke(null, arguments)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        Object[] arguments = new Object[2];
                        arguments[1] = instanceValue;
                        arguments[0] = context;
                        float currentMinVolume = AudioTrack.getMinVolume();
                        // The check method is called with the application Context and
                        // instanceValue. It is resolved by name on the holder loaded here.
                        thirdResult = (Object[]) ((Class) RuntimeClasses.load(115
                                - (currentMinVolume > 0.0F ? 1 : currentMinVolume == 0.0F ? 0 : -1),
                                (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 32,
                                (char) (23950 - Color.blue(0))))
                                .getMethod(decodeMemberName((byte) 46, (byte) memberNameTable[30], (byte) (memberNameTable[8] + 1)), Context.class,
                                        int.class).invoke(null, arguments);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    int holderOffset = 115 - TextUtils.getOffsetBefore("", 0);
                    float complexFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    Class holder = (Class) RuntimeClasses.load(holderOffset,
                            (complexFraction > 0.0F ? 1 : complexFraction == 0.0F ? 0 : -1) + 32,
                            (char) ((byte) KeyEvent.getModifierMetaStateMask() + 23951));
                    byte[] table = memberNameTable;
                    holder.getField(decodeMemberName((byte) (table[34] - 1), (byte) table[15], timestampKey)).set(null, thirdResult);
                    long now;
                    try {
                        now = ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long timestamp = now;
                    int timestampOffset = 115 - Color.blue(0);
                    int timestampLength = TextUtils.getOffsetAfter("", 0) + 32;
                    float timestampFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    Class timestampHolder = (Class) RuntimeClasses.load(timestampOffset, timestampLength,
                            (char) (23950 - (timestampFraction > 0.0F ? 1 : timestampFraction == 0.0F ? 0 : -1)));
                    byte[] timestampTable = memberNameTable;
                    timestampHolder.getField(decodeMemberName((byte) timestampTable[43], (byte) timestampTable[65], (byte) (timestampTable[84] - 1))).set(null, timestamp);
                }
                int thirdExpected = ((int[]) thirdResult[1])[0];
                int thirdActual = ((int[]) thirdResult[0])[0];
                // Mismatch handling matches the second check: an IntegrityReport is built with 4,
                // and the array index expression then throws.
                if (thirdActual != thirdExpected) {
                    new IntegrityReport(thirdActual, thirdExpected, 4);
                    int[] values = new int[thirdActual];
                    int lastIndex = thirdActual - 1;
                    values[lastIndex] = 1;
                    Toast.makeText(null, values[thirdActual * lastIndex % 2 - 1], 1).show();
                }
            }
            // The fourth check has no Context step and no skip label, so it always reaches its
            // comparison once the checks run.
            Object[] fourthResult;
            fourthCached: {
                // timestampStart is set inside the freshness try and reused when the new timestamp
                // is written. Each path that leaves the try without setting it throws.
                byte timestampStart;
                refreshFourth: {
                    try {
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        int holderOffset = 116 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
                        int holderLength = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 32;
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        Class holder = (Class) RuntimeClasses.load(holderOffset, holderLength,
                                (char) (23951 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)));
                        timestampStart = (byte) 54;
                        byte nameLength = (byte) memberNameTable[43];
                        long checkedAt = holder.getField(decodeMemberName(timestampStart, nameLength, (byte) nameLength)).getLong(null);
                        if (checkedAt == -1L) {
                            break refreshFourth;
                        }
                        // The freshness window here is 1958 clock units.
                        if (checkedAt + 1958L < ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null)).longValue()) {
                            break refreshFourth;
                        }
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    float pointLength = PointF.length(0.0F, 0.0F);
                    int holderOffset = 115 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1);
                    int holderLength = 32 - Color.red(0);
                    float complexFloat = TypedValue.complexToFloat(0);
                    Class holder = (Class) RuntimeClasses.load(holderOffset, holderLength,
                            (char) ((complexFloat > 0.0F ? 1 : complexFloat == 0.0F ? 0 : -1) + 23950));
                    byte nameLength = (byte) memberNameTable[43];
                    // Reuses the cached array. The third decoder argument is nameLength with bits
                    // 0x35 ORed in.
                    fourthResult = (Object[]) holder.getField(decodeMemberName((byte) 42, nameLength, (byte) (nameLength | 0x35))).get(null);
                    break fourthCached;
                }
                int instanceValue;
                try {
                    Object[] arguments = {this};
                    byte helperClassOffset = (byte) helperNameTable[25];
                    byte helperClassLength = (byte) helperNameTable[9];
                    Object[] helperClassResult = new Object[1];
                    decodeHelperName(helperClassOffset, (byte) helperClassOffset, helperClassLength, helperClassResult);
                    Class<?> helperClass = Class.forName((String) helperClassResult[0]);
                    byte helperMethodOffset = (byte) -helperNameTable[31];
                    byte helperMethodLength = (byte) helperNameTable[9];
                    Object[] helperMethodResult = new Object[1];
                    decodeHelperName(helperMethodOffset, helperMethodLength, (byte) helperMethodLength, helperMethodResult);
                    instanceValue = ((Integer) helperClass.getMethod((String) helperMethodResult[0], Object.class).invoke(null, arguments)).intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    // The fourth check method takes only instanceValue, matching the single
                    // int.class parameter type.
                    Object[] arguments = {instanceValue};
                    fourthResult = (Object[]) ((Class) RuntimeClasses.load((ViewConfiguration.getTapTimeout() >> 16) + 115,
                            TextUtils.indexOf("", "", 0) + 32,
                            (char) (23949 - TextUtils.indexOf("", '0'))))
                            .getMethod(decodeMemberName((byte) (memberNameTable[34] - 1), (byte) memberNameTable[15], timestampKey), int.class).invoke(null, arguments);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                Class holder = (Class) RuntimeClasses.load(115 - Gravity.getAbsoluteGravity(0, 0),
                        View.MeasureSpec.getSize(0) + 32,
                        (char) (23950 - (ViewConfiguration.getJumpTapTimeout() >> 16)));
                byte nameLength = (byte) memberNameTable[43];
                // Writes the array before the timestamp, so a failed clock read leaves the check
                // due for recompute.
                holder.getField(decodeMemberName((byte) 42, nameLength, (byte) (nameLength | 0x35))).set(null, fourthResult);
                long now;
                try {
                    now = ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long timestamp = now;
                Class timestampHolder = (Class) RuntimeClasses.load(115 - (ViewConfiguration.getKeyRepeatDelay() >> 16),
                        View.getDefaultSize(0, 0) + 32,
                        (char) (23950 - (ViewConfiguration.getFadingEdgeLength() >> 16)));
                byte timestampLength = (byte) memberNameTable[43];
                timestampHolder.getField(decodeMemberName(timestampStart, timestampLength, (byte) timestampLength)).set(null, timestamp);
            }
            int fourthExpected = ((int[]) fourthResult[1])[0];
            int fourthActual = ((int[]) fourthResult[0])[0];
            // On a mismatch, slot 2 of the result is cast to String and added to a list that is
            // then dropped. The index expression throws as in the second check.
            if (fourthActual != fourthExpected) {
                new ArrayList<>().add((String) fourthResult[2]);
                int[] values = new int[fourthActual];
                int lastIndex = fourthActual - 1;
                values[lastIndex] = 1;
                Toast.makeText(null, values[fourthActual * lastIndex % 2 - 1], 1).show();
            }
            // The fifth check skips itself when no Context is found, and its freshness window is
            // 1979 clock units.
            fifthCheck: {
                Object[] fifthResult;
                fifthCached: {
                    refreshFifth: {
                        try {
                            double quartSec = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                            long checkedAt = ((Class) RuntimeClasses.load((quartSec > 0.0 ? 1 : quartSec == 0.0 ? 0 : -1) + 147,
                                    ExpandableListView.getPackedPositionType(0L) + 47,
                                    (char) KeyEvent.normalizeMetaState(0)))
                                    .getField(decodeMemberName((byte) (memberNameTable[34] - 1), (byte) memberNameTable[15], timestampKey)).getLong(null);
                            if (checkedAt == -1L) {
                                break refreshFifth;
                            }
                            if (checkedAt + 1979L < ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null)).longValue()) {
                                break refreshFifth;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        int holderOffset = MotionEvent.axisFromString("") + 148;
                        long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                        Class holder = (Class) RuntimeClasses.load(holderOffset,
                                48 - (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1),
                                (char) (-1 - MotionEvent.axisFromString("")));
                        byte[] table = memberNameTable;
                        fifthResult = (Object[]) holder.getField(decodeMemberName((byte) 46, (byte) table[30], (byte) (table[8] + 1))).get(null);
                        break fifthCached;
                    }
                    int contextClassOffset = Color.blue(0) - 2023248122;
                    long packedChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    int contextClassLength = 22 - (packedChild < 0L ? -1 : packedChild == 0L ? 0 : 1);
                    int contextClassFirst = -663033544 - TextUtils.lastIndexOf("", '0', 0);
                    short contextClassDelta = (short) ExpandableListView.getPackedPositionType(0L);
                    byte contextClassMask = (byte) ((ViewConfiguration.getTouchSlop() >> 8) - 38);
                    Object[] contextClassResult = new Object[1];
                    decodeString(contextClassOffset, contextClassLength, contextClassFirst, contextClassDelta, contextClassMask, contextClassResult);
                    Class<?> contextClass = Class.forName((String) contextClassResult[0]);
                    int contextMethodOffset = -2023248097 - View.resolveSize(0, 0);
                    int contextMethodLength = 15 - KeyEvent.getDeadChar(0, 0);
                    int contextMethodFirst = -663033542 - TextUtils.indexOf("", '0');
                    short contextMethodDelta = (short) (ViewConfiguration.getTouchSlop() >> 8);
                    float complexFloat = TypedValue.complexToFloat(0);
                    byte contextMethodMask = (byte) ((complexFloat > 0.0F ? 1 : complexFloat == 0.0F ? 0 : -1) - 52);
                    Object[] contextMethodResult = new Object[1];
                    decodeString(contextMethodOffset, contextMethodLength, contextMethodFirst, contextMethodDelta, contextMethodMask, contextMethodResult);
                    Context context = (Context) contextClass.getMethod((String) contextMethodResult[0]).invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    if (context == null) {
                        break fifthCheck;
                    }
                    int instanceValue;
                    try {
                        Object[] arguments = {this};
                        byte helperClassOffset = (byte) helperNameTable[25];
                        byte helperClassLength = (byte) helperNameTable[9];
                        Object[] helperClassResult = new Object[1];
                        decodeHelperName(helperClassOffset, (byte) helperClassOffset, helperClassLength, helperClassResult);
                        Class<?> helperClass = Class.forName((String) helperClassResult[0]);
                        byte helperMethodOffset = (byte) -helperNameTable[31];
                        byte helperMethodLength = (byte) helperNameTable[9];
                        Object[] helperMethodResult = new Object[1];
                        decodeHelperName(helperMethodOffset, helperMethodLength, (byte) helperMethodLength, helperMethodResult);
                        instanceValue = ((Integer) helperClass.getMethod((String) helperMethodResult[0], Object.class).invoke(null, arguments)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        // The three arguments are the Context, instanceValue and the constant 4.
                        // They match the parameter types built below: a decoded class name, then
                        // int and int.
                        Object[] arguments = new Object[3];
                        arguments[2] = 4;
                        arguments[1] = instanceValue;
                        arguments[0] = context;
                        byte reflectClassSeed = (byte) reflectNameTable[8];
                        // Both the class name and the method name come from decodeReflectName,
                        // with the roles of table entries 8 and 33 swapped between the two calls.
                        Class<?> reflectClass = Class.forName(decodeReflectName(reflectClassSeed, (byte) reflectClassSeed, (byte) reflectNameTable[33]));
                        byte reflectMethodSeed = (byte) reflectNameTable[33];
                        String reflectMethodName = decodeReflectName(reflectMethodSeed, (byte) reflectMethodSeed, (byte) reflectNameTable[8]);
                        Class[] parameterTypes = new Class[3];
                        byte contextTypeStart = (byte) -helperNameTable[32];
                        byte contextTypeLength = (byte) helperNameTable[25];
                        Object[] contextTypeResult = new Object[1];
                        // The first parameter type is loaded from a name that decodeHelperName
                        // decodes with the fixed offset key 37.
                        decodeHelperName((byte) 37, contextTypeStart, contextTypeLength, contextTypeResult);
                        parameterTypes[0] = Class.forName((String) contextTypeResult[0]);
                        parameterTypes[1] = int.class;
                        parameterTypes[2] = int.class;
                        fifthResult = (Object[]) reflectClass.getMethod(reflectMethodName, parameterTypes).invoke(null, arguments);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    int holderOffset = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 147;
                    double quartSec = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    Class holder = (Class) RuntimeClasses.load(holderOffset,
                            (quartSec > 0.0 ? 1 : quartSec == 0.0 ? 0 : -1) + 47,
                            (char) (ExpandableListView.getPackedPositionChild(0L) + 1));
                    byte[] table = memberNameTable;
                    // Stores the fresh result and then the timestamp on the holder loaded by index
                    // 147 and length 47.
                    holder.getField(decodeMemberName((byte) 46, (byte) table[30], (byte) (table[8] + 1))).set(null, fifthResult);
                    long now;
                    try {
                        now = ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long timestamp = now;
                    Class timestampHolder = (Class) RuntimeClasses.load((ViewConfiguration.getEdgeSlop() >> 16) + 147,
                            Color.red(0) + 47, (char) Color.alpha(0));
                    byte[] timestampTable = memberNameTable;
                    timestampHolder.getField(decodeMemberName((byte) (timestampTable[34] - 1), (byte) timestampTable[15], timestampKey)).set(null, timestamp);
                }
                int fifthExpected = ((int[]) fifthResult[1])[0];
                int fifthActual = ((int[]) fifthResult[0])[0];
                // On a mismatch, two detail objects are fetched from static methods named by
                // literal strings, each taking the result array. Then a RuntimeException is thrown
                // whose message is the actual value.
                if (fifthActual != fifthExpected) {
                    List details = new ArrayList<>();
                    Object firstDetail;
                    try {
                        Object[] arguments = {fifthResult};
                        firstDetail = ((Class) RuntimeClasses.load((ViewConfiguration.getTouchSlop() >> 8) + 1374,
                                Drawable.resolveOpacity(0, 0) + 21,
                                (char) TextUtils.indexOf("", "", 0, 0)))
                                .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, arguments);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // The detail list is local and is not passed to the exception thrown below.
                    details.add(firstDetail);
                    Object secondDetail;
                    try {
                        Object[] arguments = {fifthResult};
                        secondDetail = ((Class) RuntimeClasses.load(1374 - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                                20 - TextUtils.indexOf("", '0', 0, 0), (char) Color.blue(0)))
                                .getMethod("AudioAttributesCompatParcelizer", Object[].class).invoke(null, arguments);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    details.add(secondDetail);
                    throw new RuntimeException(String.valueOf(fifthActual));
                }
            }
            }
            // super.onCreate runs only after the checks, so a failed check leaves the fragment
            // without a created state.
            super.onCreate(savedInstanceState);
            // Style 0 is DialogFragment.STYLE_NORMAL with the Material light dialog theme. It has
            // to be set in onCreate, before the dialog is built.
            setStyle(0, android.R.style.Theme_Material_Light_Dialog);
            // The presenter gets the app lock service and this view. onAuthenticated forwards
            // through it.
            userActionListener = new FingerprintPresenter(ServiceLocator.appLock(), this);
        } catch (Throwable undeclared) {
            // rethrow passes any Throwable, checked or not, out of onCreate without wrapping.
            throw rethrow(undeclared);
        }
    }

    /**
     * Builds the dialog content, translates every label, and creates the fingerprint callback. The
     * callback is required by onResume, hide and the alert check below.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().setTitle(trHelper.translate(TITLE_TEXT));
        // A non-cancelable dialog ignores the back key and outside touches, so it closes only
        // through hide or another dismiss call.
        setCancelable(false);
        View dialogView = inflater.inflate(R.layout.dialog_fingerprint, container, false);

        TextView hintTextView = dialogView.findViewById(R.id.fingerprintHint);
        hintTextView.setText(trHelper.translate(HINT_TEXT));

        Button cancelButton = dialogView.findViewById(R.id.cancel);
        cancelButton.setText(trHelper.translate("general.cancel"));
        // Both buttons only call hide. Neither one reports anything to the presenter.
        cancelButton.setOnClickListener(v -> hide());

        Button useMasterPasswordButton = dialogView.findViewById(R.id.use_master_button);
        useMasterPasswordButton.setText(trHelper.translate(BUTTON_TEXT));
        useMasterPasswordButton.setOnClickListener(v -> hide());

        // The fingerprint manager is taken from the ServiceLocator context rather than the
        // fragment's own context.
        FingerprintManager fingerprintManager = (FingerprintManager) ServiceLocator.getContext().getSystemService(Context.FINGERPRINT_SERVICE);
        // Only the holder's fingerprintManager field is passed on. The holder object itself is not
        // kept.
        FingerprintAuthCallback.ManagerHolder fingerprintManagerCompat = new FingerprintAuthCallback.ManagerHolder(fingerprintManager);

        ImageView fingerprintIconImageView = dialogView.findViewById(R.id.fingerprintIcon);
        // The callback receives the icon and hint views so it can update them, plus this dialog as
        // its listener and a byte argument of 0.
        fingerprintCallback = new FingerprintAuthCallback(fingerprintManagerCompat.fingerprintManager,
                fingerprintIconImageView,
                hintTextView,
                this,
                (byte) 0);

        // This call must come after fingerprintCallback is assigned, because it reads the manager
        // through the callback.
        showNoFingerprintAlertIfNecessary(dialogView);
        return dialogView;
    }

    /**
     * Shows the translated alert when the sensor is missing or no fingerprint is enrolled.
     * Otherwise the alert is set to GONE so it takes no layout space.
     */
    private void showNoFingerprintAlertIfNecessary(View dialogView) {
        FingerprintAuthCallback fingerprintUiHelper = this.fingerprintCallback;
        boolean fingerprintsExistAndAreEnabled = fingerprintUiHelper.fingerprintManager.isHardwareDetected()
                && fingerprintUiHelper.fingerprintManager.hasEnrolledFingerprints();
        if (!fingerprintsExistAndAreEnabled) {
            TextView noFingerprintsAlertTextView = dialogView.findViewById(R.id.noFingerprintAlertTextView);
            noFingerprintsAlertTextView.setText(trHelper.translate(NO_FINGERPRINT_REGISTERED_TEXT));
            noFingerprintsAlertTextView.setVisibility(View.VISIBLE);
        } else {
            View fingerprintAlertTextView = dialogView.findViewById(R.id.noFingerprintAlertTextView);
            fingerprintAlertTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the fragment that hosts this dialog. The result is null when the dialog was added
     * directly to an activity's FragmentManager.
     */
    @Override
    public Fragment getParentView() {
        return getParentFragment();
    }

    /**
     * Starts a new authentication on every resume when a crypto object is set and the device has
     * hardware with at least one enrolled fingerprint. Otherwise nothing is started, and the alert
     * shown by onCreateView stays as it was.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (cryptoObject != null) {
            FingerprintAuthCallback fingerprintUiHelper = this.fingerprintCallback;
            boolean fingerprintsExistAndAreEnabled = fingerprintUiHelper.fingerprintManager.isHardwareDetected()
                    && fingerprintUiHelper.fingerprintManager.hasEnrolledFingerprints();
            if (fingerprintsExistAndAreEnabled) {
                // A fresh CancellationSignal is needed each time because a cancelled signal stays
                // cancelled. It is stored on the callback so hide can cancel it later.
                CancellationSignal cancellationSignal = fingerprintUiHelper.cancellationSignal = new CancellationSignal();
                // The flag is cleared so that a later cancellation counts as caller-initiated only
                // if hide sets it again.
                fingerprintUiHelper.selfCancelled = false;
                // Uses flags 0 and a null handler, and the callback object itself receives the
                // authentication results.
                fingerprintUiHelper.fingerprintManager.authenticate(
                        cryptoObject,
                        cancellationSignal,
                        0 /* flags */,
                        fingerprintUiHelper,
                        null /* handler */);
                // get() is called twice: once to test for null and once to set the idle
                // fingerprint icon.
                if(fingerprintUiHelper.iconView.get() != null) {
                    fingerprintUiHelper.iconView.get().setImageResource(R.drawable.ic_fp_40px);
                }
            }
        }
    }

    /**
     * Forwards a successful authentication to the presenter. This requires onCreate to have
     * finished.
     */
    @Override
    public void onAuthenticated() {
        userActionListener.enableFingerprint();
    }

    @Override
    public void onError() {

    }

    /**
     * Takes effect on the next onResume. A crypto object set after the dialog has resumed does not
     * start authentication until it resumes again.
     */
    @Override
    public void setCryptoObject(FingerprintManager.CryptoObject cryptoObject) {
        this.cryptoObject = cryptoObject;
    }

    /**
     * The fixed tag lets the FragmentManager find or replace this dialog by tag.
     */
    public void show(FragmentManager fragmentManager) {
        show(fragmentManager, "fingerprint_dialog");
    }

    /**
     * Cancels any running authentication and then always dismisses. fingerprintCallback must
     * already exist, which means onCreateView must have run.
     */
    @Override
    public void hide() {
        FingerprintAuthCallback fingerprintUiHelper = this.fingerprintCallback;
        CancellationSignal cancellationSignal = fingerprintUiHelper.cancellationSignal;
        if (cancellationSignal != null) {
            // selfCancelled is set before cancel() and the signal is cleared afterwards, so a
            // second hide call skips the cancellation and only dismisses.
            fingerprintUiHelper.selfCancelled = true;
            cancellationSignal.cancel();
            fingerprintUiHelper.cancellationSignal = null;
        }
        dismiss();
    }

    // Decodes an obfuscated string from byteStringTable or shortStringTable.
    private static void decodeString(int offset, int lengthSeed, int firstChar, short delta,
                                     byte mask, Object[] result) {
        // Builds the string one character at a time. Each new character is the previous character
        // plus a table entry transformed by delta and mask, and the table is read from a high
        // index downward.
        DecodeState decodeVariables = new DecodeState();
        StringBuilder builder = new StringBuilder();
        // Only the low 32 bits of lengthOffset ^ keyMask reach the int sum, through the cast.
        int length = lengthSeed + (int) (lengthOffset ^ keyMask);
        int lengthShift;
        // A computed length of -1 means the real length is stored in the table. lengthShift then
        // moves the read window by one to step past that stored length.
        if (length == -1) {
            lengthShift = 1;
        } else {
            lengthShift = 0;
        }
        if (lengthShift != 0) {
            byte[] keyTable = byteStringTable;
            if (keyTable != null) {
                int tableLength = keyTable.length;
                byte[] decodedTable = new byte[tableLength];
                for (int index = 0; index < tableLength; index++) {
                    // Casting to byte keeps only the low 8 bits of each entry XORed with keyMask,
                    // so the upper bits of the mask have no effect here.
                    decodedTable[index] = (byte) (int) (keyTable[index] ^ keyMask);
                }
                keyTable = decodedTable;
            }
            if (keyTable != null) {
                // The byte table is used whenever byteStringTable is non-null. shortStringTable is
                // read only when it is null.
                length = (byte) ((byte) (int) (byteStringTable[offset
                        + (int) (stringOffset ^ keyMask)] ^ keyMask)
                        + (int) (lengthOffset ^ keyMask));
            } else {
                length = (short) ((short) (int) (shortStringTable[offset
                        + (int) (stringOffset ^ keyMask)] ^ keyMask)
                        + (int) (lengthOffset ^ keyMask));
            }
        }

        // A length of zero or less returns an empty string without reading either table.
        if (length > 0) {
            // The read index starts at the end of the string's slot and decrements after each
            // read, so characters are assembled from the last table entry toward the first.
            decodeVariables.index = offset + length - 2
                    + (int) (stringOffset ^ keyMask) + lengthShift;
            decodeVariables.current = (char) (firstChar + (int) (charOffset ^ keyMask));
            builder.append(decodeVariables.current);
            decodeVariables.previous = decodeVariables.current;

            byte[] keyTable = byteStringTable;
            if (keyTable != null) {
                int tableLength = keyTable.length;
                byte[] decodedTable = new byte[tableLength];
                for (int index = 0; index < tableLength; index++) {
                    decodedTable[index] = (byte) (int) (keyTable[index] ^ keyMask);
                }
                keyTable = decodedTable;
            }
            int useByteTable = keyTable != null ? 1 : 0;

            decodeVariables.counter = 1;
            // Example: previous 'a' (97), table value 3 after unmasking, delta 0 and mask 0 give
            // 97 + 3 = 100, which is 'd'. A length of 1 runs no iterations and yields only the
            // first character.
            while (decodeVariables.counter < length) {
                if (useByteTable != 0) {
                    byte tableByte = (byte) (int) (byteStringTable[decodeVariables.index--] ^ keyMask);
                    decodeVariables.current = (char) (decodeVariables.previous + ((byte) (tableByte + delta) ^ mask));
                } else {
                    short tableShort = (short) (int) (shortStringTable[decodeVariables.index--] ^ keyMask);
                    decodeVariables.current = (char) (decodeVariables.previous + ((short) (tableShort + delta) ^ mask));
                }
                builder.append(decodeVariables.current);
                decodeVariables.previous = decodeVariables.current;
                decodeVariables.counter++;
            }
        }

        // The result goes through the array argument, and the caller casts slot 0 to String.
        result[0] = builder.toString();
    }

    // Decodes an obfuscated member name from memberNameTable.
    private static String decodeMemberName(int start, byte lengthKey, int offsetKey) {
        // Example: start 19, lengthKey 28 and offsetKey 80 give a first byte of 100, a length of 3
        // and a first read at buffer[7]. With buffer[7] = 20, the second byte is 100 + 20 - 14 =
        // 106.
        int offset = 87 - offsetKey;
        byte[] buffer = memberNameTable;
        int length = 31 - lengthKey;
        int value = 119 - start;

        byte[] output = new byte[length];
        decode: {
            int step;
            int written;
            // With no buffer, the first step is the offset value itself and output[0] is written
            // inside the loop instead.
            if (buffer == null) {
                step = offset;
                written = 0;
            } else {
                int position = 0;
                written = position + 1;
                output[position] = (byte) value;
                // A length of 1 returns after the first byte without reading the buffer.
                if (written == length) {
                    break decode;
                }
                step = buffer[offset];
            }
            while (true) {
                offset++;
                // Each byte adds the previously read table entry minus 14 to the running value.
                // Only the low 8 bits are stored.
                value = value + step - 14;
                int position = written;
                written = position + 1;
                output[position] = (byte) value;
                if (written == length) {
                    break;
                }
                step = buffer[offset];
            }
        }

        // The hibyte constructor maps each byte to a char in the range 0 to 255 directly, with no
        // charset decoding.
        return new String(output, 0);
    }

    // Decodes an obfuscated reflection name from reflectNameTable.
    private static String decodeReflectName(byte seed, int lengthKey, short startKey) {
        // Example: lengthKey 0 gives 28 bytes, startKey 0 gives a first byte of 99, and seed 1
        // starts reading at index 4.
        int length = lengthKey * 59 + 28;
        byte[] data = reflectNameTable;
        int value = 99 - startKey * 17;
        int offset = 90 - seed * 86;

        byte[] output = new byte[length];
        int lastIndex = length - 1;
        int position = 0;
        if (data == null) {
            value = value + offset++ - 4;
        }

        // Each later byte is the running value plus data[offset] minus 4, and the string is
        // returned once the last index is written.
        while (true) {
            output[position] = (byte) value;
            if (position == lastIndex) {
                return new String(output, 0);
            }
            position++;
            byte step = data[offset];
            offset++;
            value = value + step - 4;
        }
    }

    // Decodes an obfuscated helper name from helperNameTable.
    private static void decodeHelperName(byte offsetKey, int startKey, int lengthKey, Object[] result) {
        // Example: startKey 6 gives a first byte of 100, and lengthKey 2 gives length 23 - 14 = 9.
        // Because offset is incremented before use, the first read is data[41 - offsetKey]. If
        // that entry is -10, the next byte is 100 + 10 - 4 = 106.
        int value = 106 - startKey;
        int offset = 40 - offsetKey;

        byte[] data = helperNameTable;
        int length = 23 - lengthKey * 7;
        byte[] output = new byte[length];
        int lastIndex = length - 1;

        int position;
        if (data == null) {
            value = lastIndex - value - 4;
            position = 0;
        } else {
            position = 0;
        }

        while (true) {
            offset++;
            output[position] = (byte) value;
            int nextPosition = position + 1;
            if (position == lastIndex) {
                result[0] = new String(output, 0);
                return;
            }
            // Each step subtracts the table entry and 4 from the running value, the reverse sign
            // of the other two decoders.
            value = value - data[offset] - 4;
            position = nextPosition;
        }
    }

    /**
     * The unchecked cast to the type parameter is erased at runtime. At the call site T is
     * inferred as RuntimeException, so any Throwable is thrown as is, and the declared return type
     * only lets callers write throw rethrow(e).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
        throw (T) e;
    }

    /**
     * After the long XOR, decodeString casts to int or byte, so only the low 32 or 8 bits of this
     * mask affect the decoded values.
     */
    private static final long keyMask = 0x722ceadc300cc0e7L;
}
