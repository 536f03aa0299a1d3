/*
 * Provides a print dialog fragment that keeps a DocumentSharingDialogConfiguration across
 * recreation and calls a listener when dismissed. Before the fragment's normal creation, onCreate
 * runs five checks in a fixed order. Each check reads a cached pair of int cells and a saved
 * timestamp from static fields on classes returned by HiddenClasses.lookup. When the timestamp is
 * -1 or too old, it rebuilds the pair by reflection and stores the pair and the time back, then
 * compares the two cells; any mismatch ends onCreate with an exception. The private static
 * decoders turn the static byte and char tables into the class, method and field names used by
 * that reflection, and sneakyThrow lets checked throwables leave onCreate unchanged.
 */
package com.pspdfkit.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.ImageFormat;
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
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDialogFragment;

import java.util.ArrayList;
import java.util.List;

import guard.CipherState;
import guard.HiddenClasses;
import guard.MismatchRecord;

/**
 * Holds the dialog configuration and dismiss listener as package-visible fields, so code in the
 * same package can read or set them directly as well as through the getters.
 */
public class BaseDocumentPrintDialog extends AppCompatDialogFragment {
    /**
     * Bundle key shared by onSaveInstanceState and onRestoreState; both must use the same key for
     * the configuration to survive recreation.
     */
    private static final String BUNDLE_DIALOG_CONFIGURATION = "BUNDLE_DIALOG_CONFIGURATION";

    /**
     * Source table read by decodeByteStringAlt, which starts reading at position 4 + offset * 58;
     * its entries are also used directly as that decoder's arguments.
     */
    public static final byte[] EMPTY_CIPHER_BYTES = {};
    /**
     * Assigned in this class only by onRestoreState and written to the Bundle by
     * onSaveInstanceState, so it keeps whatever value package code gave it when there is no saved
     * state.
     */
    DocumentSharingDialogConfiguration configuration;
    /**
     * Nothing in this class assigns it; onDismiss reads it and skips the callback when it is null.
     */
    DocumentPrintDialog.write listener;
    public static final int CIPHER_SEED = 119;
    /**
     * Source table read by decodeByteString, and indexed directly to form that decoder's key
     * arguments.
     */
    public static final byte[] CIPHER_KEY_BYTES = {};
    /**
     * Masked with constants to form decoder arguments; for example, 123 & 0x1c is 24, 123 & 0xb5
     * is 49 and 123 & 0xc is 8.
     */
    public static final int CIPHER_KEY_OFFSET = 123;
    /**
     * Source table read by decryptName; its entries, some of them negated or incremented, also
     * form that method's arguments.
     */
    private static byte[] cipherBytes = {};
    public static final int CIPHER_LIMIT = 193;
    /**
     * The three values below are XORed with the same 64-bit constant in decryptString. The low 16
     * bits of cipherChar and the low 32 bits of cipherInt equal the constant's low bits, so after
     * the casts those two terms contribute zero, and only cipherLong and the key stream affect
     * each output char.
     */
    private static char cipherChar = '\u3cc3';
    private static int cipherInt = 1520975043;
    private static long cipherLong = 2876669620473273501L;

    /**
     * 恢复状态
     */
    private void onRestoreState(Bundle bundle) {
        // Called only from onCreate when a saved Bundle exists. If no configuration was stored
        // under the key, a default is built from a builder made with getContext(), whose seven
        // fields are passed in order to the static factory, so the field is always non-null after
        // this method runs.
        DocumentSharingDialogConfiguration configuration = bundle.getParcelable(BUNDLE_DIALOG_CONFIGURATION);
        if (configuration == null) {
            DocumentSharingDialogConfiguration.IconCompatParcelizer builder = new DocumentSharingDialogConfiguration.IconCompatParcelizer(getContext());
            configuration = DocumentSharingDialogConfiguration.AudioAttributesCompatParcelizer(builder.read,
                    builder.AudioAttributesImplApi26Parcelizer, builder.write,
                    builder.RemoteActionCompatParcelizer, builder.AudioAttributesCompatParcelizer,
                    builder.IconCompatParcelizer, builder.AudioAttributesImplBaseParcelizer);
        }
        this.configuration = configuration;
    }

    /**
     * Returns the field as is; it stays null until onRestoreState runs or package code assigns it.
     */
    public DocumentSharingDialogConfiguration getConfiguration() {
        return this.configuration;
    }

    /**
     * May return null, because this class never sets the listener.
     */
    public DocumentPrintDialog.write getListener() {
        return this.listener;
    }

    /**
     * The fragment's own creation and state restore run only after the five checks at the top have
     * either passed or been skipped.
     */
    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle savedInstanceState) {
        // One try covers the whole method, so any throwable raised here, including a checked
        // exception from reflection, is passed on unchanged through sneakyThrow.
        try {
            // Resolves the names of a class and of a static no-argument method on it that returns
            // a Long. Every freshness test and every timestamp write below calls this method by
            // reflection as the current time.
            Object[] timeClassOut = new Object[1];
            decryptString(new char[]{}, new char[]{}, new char[]{}, (char) Color.blue(0),
                    TextUtils.getOffsetBefore("", 0), timeClassOut);
            String timeClassName = (String) timeClassOut[0];
            Object[] timeMethodOut = new Object[1];
            decryptString(new char[]{}, new char[]{}, new char[]{}, (char) (Color.red(0) + 27151),
                    (ViewConfiguration.getMaximumFlingVelocity() >> 16) - 608793982, timeMethodOut);
            String timeMethodName = (String) timeMethodOut[0];

            // First check: cached state pair, refreshed when its timestamp is missing or expired
            Object[] firstState;
            // The inner block is the freshness test. Falling out of it normally reuses the cached
            // pair; breaking out of it runs the rebuild code that follows and then stores a new
            // pair and time.
            firstStateReady: {
                refreshFirstState: {
                    try {
                        // The saved time is a static long field, read with a null receiver.
                        long savedTime = ((Class) HiddenClasses.lookup(View.getDefaultSize(0, 0)
                                + 104, 3 - (ViewConfiguration.getScrollBarSize() >> 8),
                                (char) Gravity.getAbsoluteGravity(0, 0)))
                                .getField(decodeByteString((byte) CIPHER_KEY_BYTES[6], (byte) (CIPHER_KEY_OFFSET & 0x1d4), (byte) (CIPHER_KEY_OFFSET & 0x1c))).getLong(null);
                        // -1 marks that no time has been stored yet, so a rebuild is forced.
                        if (savedTime == -1L) {
                            break refreshFirstState;
                        }
                        // The cached pair stays valid for 2020 clock units. For example, a saved
                        // time of 10000 is reused at a current time of 12020, but at 12021 the sum
                        // 12020 is smaller and the pair is rebuilt.
                        if (savedTime + 2020L < ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null)).longValue()) {
                            break refreshFirstState;
                        }
                    } catch (Exception e) {
                        // Any reflection failure during the freshness test becomes a
                        // RuntimeException with no message and no cause.
                        throw new RuntimeException();
                    }
                    // Reuse path: the cached Object[] is read from a static field and control
                    // jumps straight to the comparison.
                    Class stateHolder = (Class) HiddenClasses.lookup(103
                            - TextUtils.lastIndexOf("", '0', 0), TextUtils.indexOf("", '0', 0, 0) + 4,
                            (char) (TextUtils.indexOf("", '0', 0, 0) + 1));
                    firstState = (Object[]) stateHolder.getField(decodeByteString((byte) (CIPHER_KEY_OFFSET & 0xb5), (byte) (CIPHER_KEY_OFFSET & 0x1d7), (byte) CIPHER_KEY_BYTES[43])).get(null);
                    break firstStateReady;
                }
                // Rebuild path: an instance is created through the looked-up class's declared
                // no-argument constructor, and it becomes the input of the value computed next.
                Object stateSource;
                try {
                    int classIndex = ExpandableListView.getPackedPositionType(0L) + 194;
                    int classLength = 19 - View.resolveSize(0, 0);
                    long packedChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    stateSource = ((Class) HiddenClasses.lookup(classIndex, classLength,
                            (char) ((packedChild < 0L ? -1 : packedChild == 0L ? 0 : 1) + 52487)))
                            .getDeclaredConstructor(null).newInstance(null);
                } catch (Throwable e) {
                    // A failure inside a reflectively called method arrives wrapped, so its cause
                    // is rethrown when present; otherwise the caught throwable itself is rethrown.
                    // The same unwrapping is repeated after every reflective call below.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // A static method on another looked-up class takes that instance and returns the
                // Integer that becomes the expected value.
                int expectedValue;
                try {
                    Object[] args = {stateSource};
                    Class checker = (Class) HiddenClasses.lookup(104
                            - (android.os.Process.myTid() >> 22), (ViewConfiguration.getKeyRepeatDelay() >> 16) + 3,
                            (char) (-1 - ExpandableListView.getPackedPositionChild(0L)));
                    expectedValue = (Integer) checker.getMethod(decodeByteString((byte) CIPHER_KEY_BYTES[43], (byte) CIPHER_KEY_BYTES[43], (byte) CIPHER_KEY_BYTES[33]),
                            (Class) HiddenClasses.lookup(Color.alpha(0) + 107,
                            View.resolveSize(0, 0) + 8, (char) (43332 - TextUtils.lastIndexOf("", '0'))))
                            .invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Slot 0 (actual) is fixed at 0 and slot 1 holds the computed value, so this check
                // agrees only when that value is 0. For example, 0 passes, while 5 gives actual 0
                // against expected 5.
                firstState = new Object[]{new int[1], new int[1]};
                ((int[]) firstState[0])[0] = 0;
                ((int[]) firstState[1])[0] = expectedValue;
                // Storing the pair lets later onCreate calls within the time window reuse it
                // without recomputing.
                long packedChild = ExpandableListView.getPackedPositionForChild(0, 0);
                long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                Class stateHolder = (Class) HiddenClasses.lookup((packedChild < 0L ? -1
                        : packedChild == 0L ? 0 : 1) + 105,
                        4 - (actionKeyTimeout < 0L ? -1 : actionKeyTimeout == 0L ? 0 : 1),
                        (char) (ExpandableListView.getPackedPositionChild(0L) + 1));
                stateHolder.getField(decodeByteString((byte) (CIPHER_KEY_OFFSET & 0xb5), (byte) (CIPHER_KEY_OFFSET & 0x1d7), (byte) CIPHER_KEY_BYTES[43])).set(null, firstState);
                // The time is written after the pair. If storing the pair fails, no fresh time is
                // recorded and the next call rebuilds again rather than trusting a stale pair.
                long now;
                try {
                    now = ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long nowBoxed = now;
                Class timeHolder = (Class) HiddenClasses.lookup(TextUtils.lastIndexOf("", '0')
                        + 105, ExpandableListView.getPackedPositionGroup(0L) + 3,
                        (char) View.MeasureSpec.makeMeasureSpec(0, 0));
                timeHolder.getField(decodeByteString((byte) CIPHER_KEY_BYTES[6], (byte) (CIPHER_KEY_OFFSET & 0x1d4), (byte) (CIPHER_KEY_OFFSET & 0x1c))).set(null, nowBoxed);
            }
            // Both cells are one-element int arrays; slot 1 is the expected value and slot 0 the
            // actual one.
            int firstExpected = ((int[]) firstState[1])[0];
            int firstActual = ((int[]) firstState[0])[0];
            // On a mismatch a MismatchRecord is built with the two values and the tag 4096. The
            // unboxing of a null Integer on the next line then throws NullPointerException before
            // Toast.makeText runs.
            if (firstActual != firstExpected) {
                new MismatchRecord(firstActual, firstExpected, 4096);
                Toast.makeText(null, firstActual + ((Integer) null).intValue(), 1).show();
            }

            // Labeled block, so a missing Context can skip the whole second check, including its
            // cache writes and the comparison.
            secondCheck: {
                Object[] secondState;
                secondStateReady: {
                    refreshSecondState: {
                        try {
                            // Same freshness test as the first check, with the time read from a
                            // field on a different looked-up class.
                            long savedTime = ((Class) HiddenClasses.lookup(115
                                    - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                                    ExpandableListView.getPackedPositionChild(0L) + 33,
                                    (char) (23950 - KeyEvent.normalizeMetaState(0))))
                                    .getField(decodeByteString((byte) (CIPHER_KEY_OFFSET & 0xb5), (byte) (CIPHER_KEY_OFFSET & 0x1d7), (byte) CIPHER_KEY_BYTES[43]))
                                    .getLong(null);
                            if (savedTime == -1L) {
                                break refreshSecondState;
                            }
                            // The window here is 1986 clock units instead of 2020.
                            if (savedTime + 1986L < ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null)).longValue()) {
                                break refreshSecondState;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        // Reuse path for the second check: the cached array is read and control
                        // jumps to the comparison.
                        Class stateHolder = (Class) HiddenClasses.lookup(115
                                - (KeyEvent.getMaxKeyCode() >> 16), 32 - (ViewConfiguration.getScrollBarSize() >> 8),
                                (char) (View.MeasureSpec.getSize(0) + 23950));
                        secondState = (Object[]) stateHolder.getField(decodeByteString((byte) (CIPHER_KEY_OFFSET & 0xc), (byte) (CIPHER_KEY_BYTES[8] + 1), (byte) CIPHER_KEY_BYTES[9])).get(null);
                        break secondStateReady;
                    }
                    // A class name and a static no-argument method name are decoded; calling that
                    // method yields a Context, and its application context is preferred when
                    // available.
                    Object[] contextClassOut = new Object[1];
                    decryptString(new char[]{}, new char[]{}, new char[]{}, (char) (TextUtils.indexOf("", "") + 61901),
                            ImageFormat.getBitsPerPixel(0) + 1, contextClassOut);
                    Class<?> contextClass = Class.forName((String) contextClassOut[0]);
                    Object[] contextMethodOut = new Object[1];
                    decryptString(new char[]{}, new char[]{}, new char[]{}, (char) (KeyEvent.normalizeMetaState(0) + 58366),
                            ViewConfiguration.getMaximumDrawingCacheSize() >> 24, contextMethodOut);
                    Context context = (Context) contextClass.getMethod((String) contextMethodOut[0]).invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    // Without a Context the state cannot be built, so the check is skipped and
                    // nothing is cached.
                    if (context == null) {
                        break secondCheck;
                    }
                    // A static method that takes Object is given this fragment and returns the
                    // Integer used as the identity value; the same call is repeated in the third,
                    // fourth and fifth checks.
                    int identityValue;
                    try {
                        Object[] args = {this};
                        Object[] classNameOut = new Object[1];
                        decryptName((byte) 37, (byte) -cipherBytes[32], (byte) cipherBytes[25], classNameOut);
                        Class<?> identityClass = Class.forName((String) classNameOut[0]);
                        Object[] methodNameOut = new Object[1];
                        decryptName((byte) -cipherBytes[35], (byte) (cipherBytes[30] + 1), (byte) cipherBytes[25], methodNameOut);
                        identityValue = ((Integer) identityClass.getMethod((String) methodNameOut[0], Object.class).invoke(null, args)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // The state array comes from a static method taking (Context, int) on a
                    // looked-up class; slots 0 and 1 of its result are read as int[1] cells below.
                    try {
                        Object[] args = new Object[2];
                        args[1] = identityValue;
                        args[0] = context;
                        double quartDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        secondState = (Object[]) ((Class) HiddenClasses.lookup((quartDegrees
                                > 0.0 ? 1 : quartDegrees == 0.0 ? 0 : -1) + 115,
                                MotionEvent.axisFromString("") + 33, (char) (Drawable.resolveOpacity(0, 0) + 23950)))
                                .getMethod(decodeByteString((byte) CIPHER_KEY_BYTES[6], (byte) (CIPHER_KEY_OFFSET & 0x1d4), (byte) (CIPHER_KEY_OFFSET & 0x1c)), Context.class,
                                int.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // The new pair is stored before its time, as in the first check, so a failed
                    // store leaves the old time and causes a rebuild next time.
                    long packedChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    Class stateHolder = (Class) HiddenClasses.lookup(114
                            - (packedChild < 0L ? -1 : packedChild == 0L ? 0 : 1),
                            31 - ImageFormat.getBitsPerPixel(0), (char) (View.combineMeasuredStates(0, 0) + 23950));
                    stateHolder.getField(decodeByteString((byte) (CIPHER_KEY_OFFSET & 0xc), (byte) (CIPHER_KEY_BYTES[8] + 1), (byte) CIPHER_KEY_BYTES[9])).set(null, secondState);
                    // Records the current time from the same clock method used by the freshness
                    // test.
                    long now;
                    try {
                        now = ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long nowBoxed = now;
                    int classIndex = 115 - View.MeasureSpec.makeMeasureSpec(0, 0);
                    long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                    Class timeHolder = (Class) HiddenClasses.lookup(classIndex,
                            (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1) + 31,
                            (char) (23949 - TextUtils.indexOf("", '0', 0, 0)));
                    timeHolder.getField(decodeByteString((byte) (CIPHER_KEY_OFFSET & 0xb5), (byte) (CIPHER_KEY_OFFSET & 0x1d7), (byte) CIPHER_KEY_BYTES[43])).set(null, nowBoxed);
                }
                // A mismatch builds a MismatchRecord with the tag 512 and then ends in an
                // exception.
                int expected = ((int[]) secondState[1])[0];
                int actual = ((int[]) secondState[0])[0];
                if (actual != expected) {
                    new MismatchRecord(actual, expected, 512);
                    // actual * (actual - 1) is a product of two consecutive integers, so it is
                    // even and the index on the Toast line is always -1. For actual 3, slot 2 is
                    // set and index 3 * 2 % 2 - 1 = -1 throws ArrayIndexOutOfBoundsException.
                    // Actual 0 throws on the assignment, and a negative actual throws
                    // NegativeArraySizeException at allocation.
                    int[] values = new int[actual];
                    int lastIndex = actual - 1;
                    values[lastIndex] = 1;
                    Toast.makeText(null, values[actual * lastIndex % 2 - 1], 1).show();
                }
            }

            // The third check has the same shape as the second, with a window of 2038 units and
            // the mismatch tag 4.
            thirdCheck: {
                Object[] thirdState;
                thirdStateReady: {
                    byte timeFieldKey;
                    byte timeFieldOffset;
                    refreshThirdState: {
                        try {
                            int classIndex = 115 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                            int classLength = 32 - Gravity.getAbsoluteGravity(0, 0);
                            long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            Class timeHolder = (Class) HiddenClasses.lookup(classIndex, classLength,
                                    (char) ((actionKeyTimeout < 0L ? -1 : actionKeyTimeout == 0L ? 0 : 1)
                                    + 23949));
                            // The key and offset are kept in locals so the final time write
                            // targets the same field name read here. Every break into the rebuild
                            // path comes after these assignments, so they are definitely assigned
                            // there.
                            timeFieldKey = (byte) 54;
                            timeFieldOffset = (byte) (timeFieldKey & 0xd);
                            long savedTime = timeHolder.getField(decodeByteString(timeFieldKey, timeFieldOffset, (byte) CIPHER_KEY_BYTES[4])).getLong(null);
                            if (savedTime == -1L) {
                                break refreshThirdState;
                            }
                            // The window here is 2038 clock units.
                            if (savedTime + 2038L < ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null)).longValue()) {
                                break refreshThirdState;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        int classIndex = ImageFormat.getBitsPerPixel(0) + 116;
                        long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        Class stateHolder = (Class) HiddenClasses.lookup(classIndex,
                                (actionKeyTimeout < 0L ? -1 : actionKeyTimeout == 0L ? 0 : 1) + 31,
                                (char) (TextUtils.lastIndexOf("", '0') + 23951));
                        thirdState = (Object[]) stateHolder.getField(decodeByteString((byte) CIPHER_KEY_BYTES[6], (byte) (CIPHER_KEY_OFFSET & 0x1d4), (byte) (CIPHER_KEY_OFFSET & 0x1c))).get(null);
                        break thirdStateReady;
                    }
                    Object[] contextClassOut = new Object[1];
                    decryptString(new char[]{}, new char[]{}, new char[]{},
                            (char) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 61901),
                            TextUtils.lastIndexOf("", '0', 0) + 1, contextClassOut);
                    Class<?> contextClass = Class.forName((String) contextClassOut[0]);
                    char contextMethodKey = (char) (58366 - Color.green(0));
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    // The offset is the sign of the scroll friction minus 1, so a positive
                    // friction gives 0 and zero friction gives -1.
                    int contextMethodOffset = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1;
                    Object[] contextMethodOut = new Object[1];
                    decryptString(new char[]{}, new char[]{}, new char[]{}, contextMethodKey, contextMethodOffset, contextMethodOut);
                    Context context = (Context) contextClass.getMethod((String) contextMethodOut[0]).invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    if (context == null) {
                        break thirdCheck;
                    }
                    int identityValue;
                    try {
                        Object[] args = {this};
                        Object[] classNameOut = new Object[1];
                        decryptName((byte) 37, (byte) -cipherBytes[32], (byte) cipherBytes[25], classNameOut);
                        Class<?> identityClass = Class.forName((String) classNameOut[0]);
                        Object[] methodNameOut = new Object[1];
                        decryptName((byte) -cipherBytes[35], (byte) (cipherBytes[30] + 1), (byte) cipherBytes[25], methodNameOut);
                        identityValue = ((Integer) identityClass.getMethod((String) methodNameOut[0], Object.class).invoke(null, args)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        Object[] args = new Object[2];
                        args[1] = identityValue;
                        args[0] = context;
                        thirdState = (Object[]) ((Class) HiddenClasses.lookup(KeyEvent.keyCodeFromString("")
                                + 115, (android.os.Process.getThreadPriority(0) + 20 >> 6) + 32,
                                (char) (TextUtils.indexOf("", "") + 23950)))
                                .getMethod(decodeByteString((byte) (CIPHER_KEY_OFFSET & 0xc), (byte) (CIPHER_KEY_BYTES[8] + 1), (byte) CIPHER_KEY_BYTES[9]), Context.class,
                                int.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    Class stateHolder = (Class) HiddenClasses.lookup(114
                            - ExpandableListView.getPackedPositionChild(0L),
                            (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 32,
                            (char) (23949 - ExpandableListView.getPackedPositionChild(0L)));
                    stateHolder.getField(decodeByteString((byte) CIPHER_KEY_BYTES[6], (byte) (CIPHER_KEY_OFFSET & 0x1d4), (byte) (CIPHER_KEY_OFFSET & 0x1c))).set(null, thirdState);
                    long now;
                    try {
                        now = ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long nowBoxed = now;
                    ((Class) HiddenClasses.lookup(115
                            - (android.os.Process.getThreadPriority(0) + 20 >> 6),
                            32 - (ViewConfiguration.getTapTimeout() >> 16),
                            (char) (23949 - android.os.Process.getGidForName("")))).getField(decodeByteString(timeFieldKey, timeFieldOffset, (byte) CIPHER_KEY_BYTES[4]))
                            .set(null, nowBoxed);
                }
                int expected = ((int[]) thirdState[1])[0];
                int actual = ((int[]) thirdState[0])[0];
                if (actual != expected) {
                    new MismatchRecord(actual, expected, 4);
                    int[] values = new int[actual];
                    int lastIndex = actual - 1;
                    values[lastIndex] = 1;
                    Toast.makeText(null, values[actual * lastIndex % 2 - 1], 1).show();
                }
            }

            // The fourth check has no labeled outer block and needs no Context: its state is built
            // from the identity value alone. A mismatch cannot be skipped here.
            Object[] fourthState;
            fourthStateReady: {
                refreshFourthState: {
                    try {
                        int classIndex = ExpandableListView.getPackedPositionType(0L) + 115;
                        int classLength = 32 - Color.red(0);
                        float complexValue = TypedValue.complexToFloat(0);
                        Class timeHolder = (Class) HiddenClasses.lookup(classIndex, classLength,
                                (char) (23950 - (complexValue > 0.0F ? 1 : complexValue == 0.0F ? 0 : -1)));
                        long savedTime = timeHolder.getField(decodeByteString((byte) CIPHER_KEY_BYTES[43], (byte) CIPHER_KEY_BYTES[43], (byte) CIPHER_KEY_BYTES[33])).getLong(null);
                        if (savedTime == -1L) {
                            break refreshFourthState;
                        }
                        // The window here is 2019 clock units.
                        if (savedTime + 2019L < ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null)).longValue()) {
                            break refreshFourthState;
                        }
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    int classIndex = TextUtils.lastIndexOf("", '0', 0, 0) + 116;
                    double quartDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    Class stateHolder = (Class) HiddenClasses.lookup(classIndex,
                            (quartDegrees > 0.0 ? 1 : quartDegrees == 0.0 ? 0 : -1) + 32,
                            (char) (AndroidCharacter.getMirror('0') + 23902));
                    // Reuse path for the fourth check, reading the cached array from its static
                    // field.
                    fourthState = (Object[]) stateHolder.getField(decodeByteString((byte) CIPHER_KEY_BYTES[20], (byte) 53, (byte) CIPHER_KEY_BYTES[33])).get(null);
                    break fourthStateReady;
                }
                // Same identity lookup as in the other checks, again passing this fragment.
                int identityValue;
                try {
                    Object[] args = {this};
                    Object[] classNameOut = new Object[1];
                    decryptName((byte) 37, (byte) -cipherBytes[32], (byte) cipherBytes[25], classNameOut);
                    Class<?> identityClass = Class.forName((String) classNameOut[0]);
                    Object[] methodNameOut = new Object[1];
                    decryptName((byte) -cipherBytes[35], (byte) (cipherBytes[30] + 1), (byte) cipherBytes[25], methodNameOut);
                    identityValue = ((Integer) identityClass.getMethod((String) methodNameOut[0], Object.class).invoke(null, args)).intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The factory for this check takes only the identity int.
                try {
                    Object[] args = {identityValue};
                    int classIndex = (byte) KeyEvent.getModifierMetaStateMask() + 116;
                    float complexValue = TypedValue.complexToFloat(0);
                    fourthState = (Object[]) ((Class) HiddenClasses.lookup(classIndex,
                            (complexValue > 0.0F ? 1 : complexValue == 0.0F ? 0 : -1) + 32,
                            (char) ((ViewConfiguration.getKeyRepeatDelay() >> 16) + 23950)))
                            .getMethod(decodeByteString((byte) CIPHER_KEY_BYTES[6], (byte) (CIPHER_KEY_OFFSET & 0x1d4), (byte) (CIPHER_KEY_OFFSET & 0x1c)), int.class)
                            .invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Stores the pair first and the time second, with the same ordering reason as in
                // the earlier checks.
                float scrollFriction = ViewConfiguration.getScrollFriction();
                int classIndex = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 114;
                int classLength = 31 - TextUtils.indexOf("", '0', 0);
                float maxVolume = AudioTrack.getMaxVolume();
                Class stateHolder = (Class) HiddenClasses.lookup(classIndex, classLength,
                        (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 23949));
                stateHolder.getField(decodeByteString((byte) CIPHER_KEY_BYTES[20], (byte) 53, (byte) CIPHER_KEY_BYTES[33])).set(null, fourthState);
                long now;
                try {
                    now = ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long nowBoxed = now;
                int timeClassIndex = View.resolveSizeAndState(0, 0, 0) + 115;
                int timeClassLength = TextUtils.getOffsetAfter("", 0) + 32;
                float complexFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                Class timeHolder = (Class) HiddenClasses.lookup(timeClassIndex, timeClassLength,
                        (char) ((complexFraction > 0.0F ? 1 : complexFraction == 0.0F ? 0 : -1) + 23950));
                timeHolder.getField(decodeByteString((byte) CIPHER_KEY_BYTES[43], (byte) CIPHER_KEY_BYTES[43], (byte) CIPHER_KEY_BYTES[33])).set(null, nowBoxed);
            }
            // The expected and actual cells are compared exactly as in the earlier checks.
            int fourthExpected = ((int[]) fourthState[1])[0];
            int fourthActual = ((int[]) fourthState[0])[0];
            if (fourthActual != fourthExpected) {
                // On a mismatch, slot 2 of the state is read and cast to String, so arrays that
                // fail this comparison must carry a third element. The list that receives it is
                // discarded.
                new ArrayList<>().add((String) fourthState[2]);
                // As in the second check, the index works out to -1, so this branch always ends in
                // an exception before Toast.makeText runs.
                int[] values = new int[fourthActual];
                int lastIndex = fourthActual - 1;
                values[lastIndex] = 1;
                Toast.makeText(null, values[fourthActual * lastIndex % 2 - 1], 1).show();
            }

            // The fifth check is skipped when no Context is found, like the second and third
            // checks, and uses a window of 1905 clock units.
            fifthCheck: {
                Object[] fifthState;
                fifthStateReady: {
                    refreshFifthState: {
                        try {
                            int classIndex = (KeyEvent.getMaxKeyCode() >> 16) + 147;
                            float maxVolume = AudioTrack.getMaxVolume();
                            long uptime = SystemClock.uptimeMillis();
                            long savedTime = ((Class) HiddenClasses.lookup(classIndex,
                                    (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 46,
                                    (char) ((uptime < 0L ? -1 : uptime == 0L ? 0 : 1) - 1)))
                                    .getField(decodeByteString((byte) CIPHER_KEY_BYTES[6], (byte) (CIPHER_KEY_OFFSET & 0x1d4), (byte) (CIPHER_KEY_OFFSET & 0x1c)))
                                    .getLong(null);
                            if (savedTime == -1L) {
                                break refreshFifthState;
                            }
                            // The window here is 1905 clock units.
                            if (savedTime + 1905L < ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null)).longValue()) {
                                break refreshFifthState;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        double quartDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        Class stateHolder = (Class) HiddenClasses.lookup((quartDegrees
                                > 0.0 ? 1 : quartDegrees == 0.0 ? 0 : -1) + 147,
                                KeyEvent.keyCodeFromString("") + 47, (char) View.resolveSize(0, 0));
                        fifthState = (Object[]) stateHolder.getField(decodeByteString((byte) (CIPHER_KEY_OFFSET & 0xc), (byte) (CIPHER_KEY_BYTES[8] + 1), (byte) CIPHER_KEY_BYTES[9])).get(null);
                        break fifthStateReady;
                    }
                    // Resolves the Context by the same decode-and-invoke pattern, with the method
                    // key derived from the mirror of '0'.
                    Object[] contextClassOut = new Object[1];
                    decryptString(new char[]{}, new char[]{}, new char[]{},
                            (char) (ExpandableListView.getPackedPositionGroup(0L) + 61901),
                            ViewConfiguration.getFadingEdgeLength() >> 16, contextClassOut);
                    Class<?> contextClass = Class.forName((String) contextClassOut[0]);
                    char contextMethodKey = (char) (58414 - AndroidCharacter.getMirror('0'));
                    float complexValue = TypedValue.complexToFloat(0);
                    int contextMethodOffset = complexValue > 0.0F ? 1 : complexValue == 0.0F ? 0 : -1;
                    Object[] contextMethodOut = new Object[1];
                    decryptString(new char[]{}, new char[]{}, new char[]{}, contextMethodKey, contextMethodOffset, contextMethodOut);
                    Context context = (Context) contextClass.getMethod((String) contextMethodOut[0]).invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    if (context == null) {
                        break fifthCheck;
                    }
                    int identityValue;
                    try {
                        Object[] args = {this};
                        Object[] classNameOut = new Object[1];
                        decryptName((byte) 37, (byte) -cipherBytes[32], (byte) cipherBytes[25], classNameOut);
                        Class<?> identityClass = Class.forName((String) classNameOut[0]);
                        Object[] methodNameOut = new Object[1];
                        decryptName((byte) -cipherBytes[35], (byte) (cipherBytes[30] + 1), (byte) cipherBytes[25], methodNameOut);
                        identityValue = ((Integer) identityClass.getMethod((String) methodNameOut[0], Object.class).invoke(null, args)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // The factory receives the Context, the identity value and the constant 4, in
                    // that argument order.
                    try {
                        Object[] args = new Object[3];
                        args[2] = 4;
                        args[1] = identityValue;
                        args[0] = context;
                        // The factory's class and method names come from decodeByteStringAlt, with
                        // the same table byte used for all three of its arguments.
                        byte factoryClassKey = (byte) EMPTY_CIPHER_BYTES[75];
                        Class<?> stateFactory = Class.forName(decodeByteStringAlt(factoryClassKey, factoryClassKey, factoryClassKey));
                        byte factoryMethodKey = (byte) EMPTY_CIPHER_BYTES[11];
                        String factoryMethodName = decodeByteStringAlt(factoryMethodKey, factoryMethodKey, factoryMethodKey);
                        // The parameter types must match the factory's signature exactly for
                        // getMethod to find it: a Context type whose name decryptName decodes,
                        // then two ints.
                        Class[] parameterTypes = new Class[3];
                        byte typeKey = (byte) cipherBytes[25];
                        Object[] contextTypeOut = new Object[1];
                        decryptName(typeKey, typeKey, (byte) cipherBytes[9], contextTypeOut);
                        parameterTypes[0] = Class.forName((String) contextTypeOut[0]);
                        parameterTypes[1] = int.class;
                        parameterTypes[2] = int.class;
                        fifthState = (Object[]) stateFactory.getMethod(factoryMethodName, parameterTypes).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    long packedGroup = ExpandableListView.getPackedPositionForGroup(0);
                    Class stateHolder = (Class) HiddenClasses.lookup(147
                            - (packedGroup < 0L ? -1 : packedGroup == 0L ? 0 : 1),
                            47 - (ViewConfiguration.getScrollDefaultDelay() >> 16), (char) View.MeasureSpec.getMode(0));
                    stateHolder.getField(decodeByteString((byte) (CIPHER_KEY_OFFSET & 0xc), (byte) (CIPHER_KEY_BYTES[8] + 1), (byte) CIPHER_KEY_BYTES[9])).set(null, fifthState);
                    long now;
                    try {
                        now = ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long nowBoxed = now;
                    int timeClassIndex = Color.argb(0, 0, 0, 0) + 147;
                    long elapsed = SystemClock.elapsedRealtime();
                    float maxVolume = AudioTrack.getMaxVolume();
                    Class timeHolder = (Class) HiddenClasses.lookup(timeClassIndex,
                            (elapsed < 0L ? -1 : elapsed == 0L ? 0 : 1) + 46,
                            (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1));
                    timeHolder.getField(decodeByteString((byte) CIPHER_KEY_BYTES[6], (byte) (CIPHER_KEY_OFFSET & 0x1d4), (byte) (CIPHER_KEY_OFFSET & 0x1c))).set(null, nowBoxed);
                }
                // A mismatch calls two static methods with the state array, found by their literal
                // names, collects both results in a local list, then throws.
                int expected = ((int[]) fifthState[1])[0];
                int actual = ((int[]) fifthState[0])[0];
                if (actual != expected) {
                    // The collected results are not used after this branch, since it always ends
                    // by throwing.
                    List list = new ArrayList<>();
                    Object firstReport;
                    try {
                        Object[] args = {fifthState};
                        int classIndex = (android.os.Process.myPid() >> 22) + 1374;
                        int classLength = 21 - TextUtils.getOffsetBefore("", 0);
                        long cpuTime = android.os.Process.getElapsedCpuTime();
                        firstReport = ((Class) HiddenClasses.lookup(classIndex, classLength,
                                (char) (1 - (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1))))
                                .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, args);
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
                        Object[] args = {fifthState};
                        secondReport = ((Class) HiddenClasses.lookup(View.combineMeasuredStates(0, 0)
                                + 1374, TextUtils.lastIndexOf("", '0') + 22,
                                (char) (ViewConfiguration.getLongPressTimeout() >> 16)))
                                .getMethod("AudioAttributesCompatParcelizer", Object[].class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    list.add(secondReport);
                    // The exception message is the actual value as text; for example, actual 7
                    // gives the message "7".
                    throw new RuntimeException(String.valueOf(actual));
                }
            }
            // Reached only when every check passed or was skipped.
            super.onCreate(savedInstanceState);
            // State is restored only on recreation; on first creation the configuration keeps its
            // current value.
            if (savedInstanceState != null) {
                onRestoreState(savedInstanceState);
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns. The throw keyword lets the compiler see that this path
            // ends here.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Dismissal is handled by the superclass first, then the listener, if one exists, is told.
     */
    @Override // androidx.fragment.app.DialogFragment
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        // Copied to a local so the null test and the call use the same reference.
        DocumentPrintDialog.write listener2 = this.listener;
        if (listener2 != null) {
            listener2.onDismiss();
        }
    }

    /**
     * Stores the configuration for onRestoreState. A null configuration restores as null, and
     * onRestoreState then builds the default.
     */
    @Override // androidx.fragment.app.Fragment
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putParcelable(BUNDLE_DIALOG_CONFIGURATION, this.configuration);
    }

    /**
     * Result is returned through out[0]. Both key arrays are cloned so callers' arrays stay
     * unchanged, and indices 0 to 3 of each are read, so each needs at least four entries.
     */
    private static void decryptString(char[] encoded, char[] keys, char[] keys1, char keyChar, int keyInt, Object[] out) {
        CipherState state = new CipherState();
        char[] keyState = (char[]) keys.clone();
        char[] seedState = (char[]) keys1.clone();
        // The char key is mixed into the first key slot and the int key is added to the third seed
        // slot before any output is produced.
        keyState[0] = (char) (keyChar ^ keyState[0]);
        seedState[2] += (char) keyInt;
        int length = encoded.length;
        char[] result = new char[length];
        state.index = 0;
        while (state.index < length) {
            // For position i, key slot i % 4 and seed slot (i + 2) % 4 feed the step, and slot (i
            // + 3) % 4 is overwritten. For i = 0 that means key slot 0, seed slot 2 and update
            // slot 3.
            int seedIndex = (state.index + 2) % 4;
            int updateIndex = (state.index + 3) % 4;
            state.key = (char) ((keyState[state.index % 4] * 32718 + seedState[seedIndex]) % 65535);
            // The integer quotient by 65535 acts as the carry into the seed slot for later
            // positions.
            seedState[updateIndex] = (char) ((keyState[updateIndex] * 32718 + seedState[seedIndex]) / 65535);
            keyState[updateIndex] = state.key;
            int position = state.index;
            char encodedChar = encoded[state.index];
            // Each output char is the new key XOR the input char XOR the mask terms. The final
            // (char) cast keeps only the low 16 bits.
            result[position] = (char) (int) (keyState[updateIndex] ^ encodedChar ^ (cipherLong ^ 0xf7ded17a5aa83cc3L)
                    ^ (int) (cipherInt ^ 0xf7ded17a5aa83cc3L)
                    ^ (char) (int) (cipherChar ^ 0xf7ded17a5aa83cc3L));
            state.index++;
        }
        // The result has the same length as the encoded input; an empty input gives an empty
        // string.
        out[0] = new String(result);
    }

    /**
     * Builds a string of length + 4 chars as a running sum. Callers pass byte values, which widen
     * to these parameters.
     */
    private static String decodeByteString(short index, int offset, int length) {
        // The first output byte is index + 65; for example, index 0 gives 65. Reading starts in
        // CIPHER_KEY_BYTES at 87 - offset.
        int value = (index + 65);
        int position = (87 - offset);
        byte[] source = CIPHER_KEY_BYTES;
        // For length 2 the result has 6 bytes, and 5 source bytes are read starting at 87 -
        // offset.
        byte[] result = new byte[length + 4];
        int count = 0;
        int last = result.length - 1;
        if (source == null) {
            value += last - 14;
            ++position;
        }

        // The current value is written before the end test, so the last slot receives the sum
        // without reading one more source byte.
        while (true) {
            result[count] = (byte) value;
            int next = count + 1;
            if (count == last) {
                return new String(result, 0);
            }

            // Each step adds the source byte minus 14 to the running value; only the low 8 bits
            // survive the (byte) cast.
            value += source[position] - 14;
            ++position;
            count = next;
        }
    }

    /**
     * Same running-sum scheme as decodeByteString, but it reads EMPTY_CIPHER_BYTES and adds 2 per
     * step instead of subtracting 14.
     */
    private static String decodeByteStringAlt(short index, short offset, byte param) {
        // The start value is 99 - index * 26 and the start position is 4 + offset * 58. For
        // example, index 1 and offset 1 start at value 73 and position 62.
        int value = (99 - index * 26);
        int position = (4 + offset * 58);
        byte[] source = EMPTY_CIPHER_BYTES;
        // The length is 59 - param * 39: 59 bytes for param 0 and 20 for param 1. A param of 2 or
        // more gives a negative size and throws NegativeArraySizeException.
        byte[] result = new byte[59 - param * 39];
        int count = 0;
        int last = result.length - 1;
        if (source == null) {
            value += position + 2;
            ++position;
        }

        while (true) {
            int next = count + 1;
            result[count] = (byte) value;
            // Stops right after the last slot is filled, so a result of n bytes reads n - 1 source
            // bytes.
            if (next == last + 1) {
                return new String(result, 0);
            }

            // The running value grows by each source byte plus 2.
            value += source[position] + 2;
            ++position;
            count = next;
        }
    }

    /**
     * Result is returned through out[0]. Unlike the other decoders, each step subtracts the source
     * byte plus 4.
     */
    private static void decryptName(byte start, byte seed, byte lengthSeed, Object[] out) {
        // The start value is seed + 97, the length is lengthSeed * 7 + 16 and reading starts at
        // start + 4. For example, lengthSeed 0 gives 16 bytes, read from 15 source bytes.
        int value = seed + 97;
        int length = lengthSeed * 7 + 16;
        int position = start + 4;
        byte[] source = cipherBytes;
        byte[] result = new byte[length];
        // The count starts at -1 because it is pre-incremented on each write, so the first byte
        // goes to slot 0.
        int count = -1;
        int last = result.length - 1;
        if (source == null) {
            int previous = position;
            position = position + 1;
            value -= previous;
            value -= 4;
        }

        while (true) {
            // new String(bytes, 0) maps each byte to a char with a zero high byte, so every char
            // is the byte value and 0xff.
            result[++count] = (byte) value;
            if (count == last) {
                out[0] = new String(result, 0);
                return;
            }

            byte step = source[position];
            ++position;
            // Only the low 8 bits of the running value matter, since each write casts to byte.
            value -= step;
            value -= 4;
        }
    }

    /**
     * The unchecked cast to an inferred type parameter is erased at runtime, so a checked
     * throwable is thrown as is without being wrapped. The RuntimeException return type lets
     * callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
