/*
 * Shows a dialog that asks the user to touch the fingerprint sensor to unlock, with a button that
 * closes the dialog so a master password can be used instead. onCreate first runs up to five
 * cached checks through reflection, then sets the dialog style and builds a FingerprintPresenter
 * bound to this view. onCreateView inflates and translates the layout and wraps the system
 * fingerprint service in a FingerprintAuthCallback stored in fingerprintCallback. onResume, hide
 * and showNoFingerprintAlertIfNecessary all read fingerprintCallback, so onCreateView must run
 * before them. onResume starts sensor authentication only once setCryptoObject has supplied a
 * crypto object; onAuthenticated reruns a check, hides the parent lock fragment and dismisses the
 * dialog.
 */
package com.prirero.android.lock.event.fingerprint;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.hardware.fingerprint.FingerprintManager;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.CancellationSignal;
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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bayer.ph.bayerspotme.R;
import com.prirero.android.lock.event.show.ShowLockFragment;

import java.util.ArrayList;
import java.util.List;

import app.FingerprintAuthCallback;
import common.ServiceLocator;
import o.ClassResolver;
import o.FingerprintContract;
import o.FingerprintPresenter;
import o.InitGuard;
import o.IntegrityViolation;
import o.LoopCounter;
import common.Translations;
import o.Localizer;

/**
 * Acts as the view side of the fingerprint contract and as the callback target of
 * FingerprintAuthCallback, so authentication results arrive through onAuthenticated and onError.
 */
public class FingerprintDialog extends DialogFragment implements FingerprintContract.View, FingerprintAuthCallback.Callback {
    /**
     * Translation key for the dialog title; trHelper turns each of these four keys into display
     * text in onCreateView or showNoFingerprintAlertIfNecessary.
     */
    private static final String TITLE_TEXT = "event_lock.label.unlock_event";
    private static final String HINT_TEXT = "event_lock.label.touch_sensor";
    private static final String BUTTON_TEXT = "event_lock.label.enter_master_password";
    /**
     * Shown in the alert text view when the device has no sensor hardware or no enrolled
     * fingerprints.
     */
    private static final String NO_FINGERPRINT_REGISTERED_TEXT = "event_lock.error.fingerprint_setup_android";
    /**
     * Stays null until setCryptoObject is called; while it is null, onResume does not start
     * authentication.
     */
    private FingerprintManager.CryptoObject cryptoObject;
    /**
     * Assigned in onCreateView; onResume, hide and showNoFingerprintAlertIfNecessary dereference
     * it without a null check.
     */
    private FingerprintAuthCallback fingerprintCallback;
    /**
     * Taken from the Translations singleton when the fragment is constructed, so every label goes
     * through the same Localizer.
     */
    private Localizer trHelper = Translations.getInstance();
    /**
     * Created in onCreate with this dialog as its view.
     */
    private FingerprintContract.Presenter userActionListener;

    /**
     * Builds a dialog with no arguments; no state is set here, so the crypto object must be
     * supplied later through setCryptoObject.
     */
    public static FingerprintDialog newInstance() {
        return new FingerprintDialog();
    }

    /**
     * Runs the cached checks before super.onCreate, so a thrown check stops the fragment before
     * its style and presenter are set up.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The outer try catches every Throwable, including checked exceptions thrown by reflective
        // calls, and hands it to rethrow so it propagates unchanged.
        try {
            // All five checks run only when charData holds at least one element; otherwise control
            // goes straight to super.onCreate.
            if (charData.length > 0) {
            // Color.rgb(0, 0, 0) is 0xFF000000, which as an int is -16777216, so the offset here
            // is 0.
            int timeClassOffset = Color.rgb(0, 0, 0) + 16777216;
            char timeClassKey = (char) (33203 - (ViewConfiguration.getJumpTapTimeout() >> 16));
            // With a tap timeout below 65536 the shift yields 0, so the length is 22.
            int timeClassLength = 22 - (ViewConfiguration.getTapTimeout() >> 16);
            Object[] timeClassResult = new Object[1];
            // decodeChars writes its string into timeClassResult[0]; the name is later loaded with
            // Class.forName to obtain the clock used for every timestamp below.
            decodeChars(timeClassOffset, timeClassKey, timeClassLength, timeClassResult);
            String timeClassName = (String) timeClassResult[0];
            // The timeout and slop shifts contribute 0, so the method offset works out to 22.
            int timeMethodOffset = 22 - (ViewConfiguration.getWindowTouchSlop() >> 8);
            float scrollFriction = ViewConfiguration.getScrollFriction();
            // Maps the sign of the scroll friction to 1, 0 or -1; a positive friction gives sign 1
            // and therefore a key of 0.
            char timeMethodKey = (char) (1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1));
            // MeasureSpec.getMode(0) is 0, so the method name is 15 characters long.
            int timeMethodLength = View.MeasureSpec.getMode(0) + 15;
            Object[] timeMethodResult = new Object[1];
            decodeChars(timeMethodOffset, timeMethodKey, timeMethodLength, timeMethodResult);
            // Resolved once and reused by the first, second, third, fourth and fifth checks to
            // read the current time through a static no-argument method.
            String timeMethodName = (String) timeMethodResult[0];
            // Integrity checks: a cached result is reused until it is missing or stale,
            // otherwise it is recomputed and stored together with a fresh timestamp
            byte nameLengthCode;
            // Holds an Object[] whose element 0 is an int[1] with the expected value and whose
            // element 1 is an int[1] with the computed value.
            Object[] firstResult;
            // Leaving firstResultReady by break skips the recompute path; leaving firstRefresh by
            // break runs it.
            firstResultReady: {
                firstRefresh: {
                    try {
                        // complexToFloat(0) is 0, so the sign term subtracts nothing from 104.
                        float complexToFloat = TypedValue.complexToFloat(0);
                        Class checkClass = (Class) ClassResolver.resolve(104
                                - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                                Color.rgb(0, 0, 0) + 16777219, (char) View.MeasureSpec.getSize(0));
                        // nameLengthCode is assigned 24 here and reused by later checks; every
                        // path that leaves this try normally passes through this assignment, which
                        // keeps it definitely assigned for the compiler.
                        nameLengthCode = (byte) 24;
                        // Reads a long timestamp from a static field of the resolved class; -1
                        // marks a result that has never been computed.
                        long lastCheckTime = checkClass.getField(decodeMemberName(nameLengthCode, (byte) (memberNameSeed & 6), (byte) memberNameData[38])).getLong(null);
                        // A timestamp of -1 sends control to the recompute path.
                        if (lastCheckTime == -1L) {
                            break firstRefresh;
                        }
                        // A stored time more than 1855 units older than the current reading counts
                        // as stale; for example a stored 10000 against a current 12000 recomputes,
                        // while 11000 against 12000 reuses the cached result.
                        if (lastCheckTime + 1855L < ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null)).longValue()) {
                            break firstRefresh;
                        }
                    } catch (Exception e) {
                        // Any reflective failure while reading the timestamp or the clock is
                        // replaced by a RuntimeException with no message or cause.
                        throw new RuntimeException();
                    }
                    // Fresh cache: the stored Object[] is read from a static field of another
                    // resolved class and used as the result.
                    Class resultClass = (Class) ClassResolver.resolve(104
                            - Drawable.resolveOpacity(0, 0), 3 - TextUtils.indexOf("", "", 0, 0),
                            (char) (ViewConfiguration.getTouchSlop() >> 8));
                    byte[] names = memberNameData;
                    byte lengthCode = (byte) names[43];
                    byte offsetCode = (byte) names[4];
                    // The field name is decoded from memberNameData with lengthCode and offsetCode
                    // taken from fixed positions of that table.
                    firstResult = (Object[]) resultClass.getField(decodeMemberName(lengthCode, offsetCode, (byte) (offsetCode & 0x31))).get(null);
                    break firstResultReady;
                }
                // Recompute path: a resolved class is instantiated through its no-argument
                // constructor and passed to a static check method.
                Object checkSource;
                try {
                    // The minimum volume is 0, so the sign term leaves 194 unchanged.
                    float minVolume = AudioTrack.getMinVolume();
                    checkSource = ((Class) ClassResolver.resolve(194
                            - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1), Drawable.resolveOpacity(0, 0) + 19,
                            (char) (52486 - View.resolveSizeAndState(0, 0, 0)))).getDeclaredConstructor(null)
                            .newInstance(null);
                } catch (Throwable e) {
                    // Reflection wraps exceptions thrown by the target, so the cause is rethrown
                    // when present to surface the original exception instead of the wrapper.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int checkValue;
                try {
                    Object[] checkArgs = {checkSource};
                    // Invokes a static method that takes the instance created above and returns an
                    // Integer, which is unboxed into checkValue.
                    checkValue = (Integer) ((Class) ClassResolver.resolve((ViewConfiguration.getMaximumFlingVelocity()
                            >> 16) + 104, View.MeasureSpec.makeMeasureSpec(0, 0) + 3,
                            (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16)))
                            .getMethod(decodeMemberName((byte) -memberNameData[33], (byte) 82, (byte) memberNameData[43]),
                            (Class) ClassResolver.resolve(107 - Color.red(0),
                            (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 8,
                            (char) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 43333))).invoke(null, checkArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Builds the result locally: element 0 holds 0 as the expected value and element 1
                // holds checkValue, so this check passes only when the method returned 0.
                firstResult = new Object[]{new int[1], new int[1]};
                ((int[]) firstResult[0])[0] = 0;
                ((int[]) firstResult[1])[0] = checkValue;
                Class resultClass = (Class) ClassResolver.resolve((ViewConfiguration.getLongPressTimeout()
                        >> 16) + 104, 3 - View.resolveSizeAndState(0, 0, 0), (char) (KeyEvent.getMaxKeyCode() >> 16));
                byte[] names = memberNameData;
                byte lengthCode = (byte) names[43];
                byte offsetCode = (byte) names[4];
                // Stores the new result in the same static field the fresh-cache path reads, so
                // calls within the time window reuse it.
                resultClass.getField(decodeMemberName(lengthCode, offsetCode, (byte) (offsetCode & 0x31))).set(null, firstResult);
                long now;
                try {
                    // Reads the current time with the same decoded clock method used for the
                    // staleness test.
                    now = ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                // Boxed because Field.set takes an Object; it is written to the timestamp field
                // read at the top of this check.
                Long checkTime = now;
                ((Class) ClassResolver.resolve(103 - TextUtils.indexOf("", '0'),
                        3 - TextUtils.indexOf("", ""), (char) (android.os.Process.myPid() >> 22)))
                        .getField(decodeMemberName(nameLengthCode, (byte) (memberNameSeed & 6), (byte) memberNameData[38])).set(null, checkTime);
            }
            // Both the cached and the recomputed paths end here with firstResult set; element 1 is
            // the computed value.
            int firstActual = ((int[]) firstResult[1])[0];
            int firstExpected = ((int[]) firstResult[0])[0];
            // A mismatch between expected and computed values leads into the failure path, which
            // records the pair with code 4096.
            if (firstExpected != firstActual) {
                new IntegrityViolation(firstExpected, firstActual, 4096);
                Toast.makeText(null, firstExpected + ((Integer) null).intValue(), 1).show();
            }
            // Breaking out of secondCheck skips this whole check, including its comparison, when
            // no application context can be obtained.
            secondCheck: {
                Object[] secondResult;
                secondResultReady: {
                    secondRefresh: {
                        try {
                            // Resolves the class that holds this check's timestamp field.
                            Class timeFieldClass = (Class) ClassResolver.resolve(114
                                    - TextUtils.lastIndexOf("", '0', 0),
                                    32 - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                                    (char) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 23950));
                            byte lengthCode = (byte) memberNameData[43];
                            byte offsetCode = (byte) memberNameData[4];
                            // Reads this check's timestamp, with -1 meaning the result was never
                            // computed.
                            long lastCheckTime = timeFieldClass.getField(decodeMemberName(lengthCode, offsetCode, (byte) (offsetCode & 0x31))).getLong(null);
                            if (lastCheckTime == -1L) {
                                break secondRefresh;
                            }
                            // This check allows 1896 units between the stored time and the current
                            // reading before it recomputes.
                            if (lastCheckTime + 1896L < ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null)).longValue()) {
                                break secondRefresh;
                            }
                        } catch (Exception e) {
                            // Reflective failures while reading the timestamp or the clock become
                            // a RuntimeException with no message.
                            throw new RuntimeException();
                        }
                        // getPackedPositionForChild(0, 0) returns a packed long whose sign picks
                        // the offset passed to ClassResolver.
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        Class resultClass = (Class) ClassResolver.resolve(114
                                - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                                32 - (android.os.Process.myTid() >> 22),
                                (char) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 23950));
                        byte lengthCode = (byte) -memberNameData[9];
                        byte offsetCode = (byte) (lengthCode | 0x2b);
                        // The cached result field name comes from memberNameData[9], negated, with
                        // the offset code formed by OR-ing 0x2b into it.
                        secondResult = (Object[]) resultClass.getField(decodeMemberName(lengthCode, offsetCode, (byte) (offsetCode & 0xc))).get(null);
                        break secondResultReady;
                    }
                    // Color.alpha(0) is 0, so the class name starts at offset 37 of charData.
                    int contextClassOffset = Color.alpha(0) + 37;
                    char contextClassKey = (char) TextUtils.indexOf("", "", 0, 0);
                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    // convertQuartSecToDecDegrees(0) is 0.0, so the sign term is 0 and the name
                    // has 26 characters.
                    int contextClassLength = 26 - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1);
                    Object[] contextClassResult = new Object[1];
                    decodeChars(contextClassOffset, contextClassKey, contextClassLength, contextClassResult);
                    // Loads the class whose static no-argument method supplies a Context.
                    Class<?> contextClass = Class.forName((String) contextClassResult[0]);
                    int contextMethodOffset = (ViewConfiguration.getJumpTapTimeout() >> 16) + 63;
                    char contextMethodKey = (char) ((android.os.Process.myTid() >> 22) + 4272);
                    int contextMethodLength = 18 - (ViewConfiguration.getTouchSlop() >> 8);
                    Object[] contextMethodResult = new Object[1];
                    decodeChars(contextMethodOffset, contextMethodKey, contextMethodLength, contextMethodResult);
                    // Invokes the decoded static method with no arguments and casts its return
                    // value to Context.
                    Context context = (Context) contextClass.getMethod((String) contextMethodResult[0]).invoke(null, (Object[]) null);
                    // The application context is used instead of the returned one.
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    // A null context ends this check early, with nothing computed, cached or
                    // compared.
                    if (context == null) {
                        break secondCheck;
                    }
                    int instanceCode;
                    try {
                        // The dialog instance itself is the only argument to a decoded static
                        // method that returns an int code.
                        Object[] instanceArgs = {this};
                        byte codeClassLength = (byte) stringData[25];
                        byte codeClassSeed = (byte) stringData[32];
                        Object[] codeClassResult = new Object[1];
                        // The class name length code and seed come from stringData[25] and
                        // stringData[32]; the offset is the seed shifted left by 2 and truncated
                        // to a byte.
                        decodeString(codeClassLength, codeClassSeed, (byte) (codeClassSeed << 2), codeClassResult);
                        Class<?> codeClass = Class.forName((String) codeClassResult[0]);
                        byte codeMethodLength = (byte) stringData[25];
                        byte codeMethodOffset = (byte) (stringSeed + 2);
                        Object[] codeMethodResult = new Object[1];
                        // The method name uses the same length code, that code OR 8 as seed, and
                        // stringSeed plus 2 as offset.
                        decodeString(codeMethodLength, (byte) (codeMethodLength | 8), codeMethodOffset, codeMethodResult);
                        // The Integer returned through reflection is unboxed here; a null return
                        // would throw NullPointerException.
                        instanceCode = ((Integer) codeClass.getMethod((String) codeMethodResult[0], Object.class).invoke(null, instanceArgs)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        // The check method takes a Context and an int, in that order, matching the
                        // parameter types requested in getMethod.
                        Object[] checkArgs = new Object[2];
                        checkArgs[1] = instanceCode;
                        checkArgs[0] = context;
                        // The method's return value is cast to Object[] and becomes this check's
                        // result.
                        secondResult = (Object[]) ((Class) ClassResolver.resolve(View.MeasureSpec.getMode(0)
                                + 115, (ViewConfiguration.getKeyRepeatDelay() >> 16) + 32,
                                (char) (TextUtils.getTrimmedLength("") + 23950)))
                                .getMethod(decodeMemberName(nameLengthCode, (byte) (memberNameSeed & 6), (byte) memberNameData[38]), Context.class, int.class)
                                .invoke(null, checkArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // The pressed-state shift adds 0, so the offset is 115.
                    int resultClassOffset = (ViewConfiguration.getPressedStateDuration() >> 16) + 115;
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    Class resultClass = (Class) ClassResolver.resolve(resultClassOffset,
                            31 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                            (char) (MotionEvent.axisFromString("") + 23951));
                    byte lengthCode = (byte) -memberNameData[9];
                    byte offsetCode = (byte) (lengthCode | 0x2b);
                    // Caches the fresh result under the same field name the cached path reads.
                    resultClass.getField(decodeMemberName(lengthCode, offsetCode, (byte) (offsetCode & 0xc))).set(null, secondResult);
                    long now;
                    try {
                        now = ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long checkTime = now;
                    // Color.rgb(0, 0, 0) plus 16777331 is 115, the same class offset used when the
                    // timestamp is read.
                    int timeFieldClassOffset = Color.rgb(0, 0, 0) + 16777331;
                    // complexToFraction(0, 0, 0) is 0, so the length stays 32.
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    Class timeFieldClass = (Class) ClassResolver.resolve(timeFieldClassOffset,
                            (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 32,
                            (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 23951));
                    byte[] names = memberNameData;
                    byte timeLengthCode = (byte) names[43];
                    byte timeOffsetCode = (byte) names[4];
                    // Stamps the cache with the current time so the next call within 1896 units
                    // takes the cached path.
                    timeFieldClass.getField(decodeMemberName(timeLengthCode, timeOffsetCode, (byte) (timeOffsetCode & 0x31))).set(null, checkTime);
                }
                // Element 1 is the computed value and element 0 the expected value, as in the
                // first check.
                int secondActual = ((int[]) secondResult[1])[0];
                int secondExpected = ((int[]) secondResult[0])[0];
                // A mismatch leads into the failure path, which records the pair with code 512.
                if (secondExpected != secondActual) {
                    new IntegrityViolation(secondExpected, secondActual, 512);
                    int[] values = new int[secondExpected];
                    int lastIndex = secondExpected - 1;
                    values[lastIndex] = 1;
                    Toast.makeText(null, values[secondExpected * lastIndex % 2 - 1], 1).show();
                }
            }
            // Like the second check, this one is skipped entirely when no application context is
            // available.
            thirdCheck: {
                Object[] thirdResult;
                thirdResultReady: {
                    // nameSeedCode is assigned inside the try and reused when the fresh timestamp
                    // is written back.
                    byte nameSeedCode;
                    thirdRefresh: {
                        try {
                            // Color.blue(0) is 0 and getPackedPositionType(0L) is 0, so the
                            // arguments are 115 and 32.
                            Class timeFieldClass = (Class) ClassResolver.resolve(Color.blue(0) + 115,
                                    32 - ExpandableListView.getPackedPositionType(0L),
                                    (char) (23950 - KeyEvent.getDeadChar(0, 0)));
                            byte lengthCode = (byte) memberNameData[11];
                            byte offsetCode = (byte) (memberNameSeed + 3);
                            // Every path out of this try that reaches the recompute code has set
                            // nameSeedCode to 54 first, so the write-back uses the same field name
                            // as this read.
                            nameSeedCode = (byte) 54;
                            long lastCheckTime = timeFieldClass.getField(decodeMemberName(lengthCode, offsetCode, nameSeedCode)).getLong(null);
                            if (lastCheckTime == -1L) {
                                break thirdRefresh;
                            }
                            // The staleness window for this check is 2007 units.
                            if (lastCheckTime + 2007L < ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null)).longValue()) {
                                break thirdRefresh;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        int resultClassOffset = 115 - Drawable.resolveOpacity(0, 0);
                        int resultClassLength = 32 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                        float minVolume = AudioTrack.getMinVolume();
                        // Fresh cache: the stored result is read from a field named with
                        // nameLengthCode, which the first check set to 24.
                        thirdResult = (Object[]) ((Class) ClassResolver.resolve(resultClassOffset, resultClassLength,
                                (char) ((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 23950)))
                                .getField(decodeMemberName(nameLengthCode, (byte) (memberNameSeed & 6), (byte) memberNameData[38])).get(null);
                        break thirdResultReady;
                    }
                    // The elapsed-realtime nanoseconds are positive after boot, so the sign term
                    // subtracts 1 and the class offset becomes 37.
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    int contextClassOffset = 38 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
                    char contextClassKey = (char) Gravity.getAbsoluteGravity(0, 0);
                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    int contextClassLength = (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 26;
                    Object[] contextClassResult = new Object[1];
                    decodeChars(contextClassOffset, contextClassKey, contextClassLength, contextClassResult);
                    Class<?> contextClass = Class.forName((String) contextClassResult[0]);
                    // getMode(0) is 0, so the method name offset is 63.
                    int contextMethodOffset = 63 - View.MeasureSpec.getMode(0);
                    char contextMethodKey = (char) (4272 - View.MeasureSpec.makeMeasureSpec(0, 0));
                    int contextMethodLength = TextUtils.getOffsetBefore("", 0) + 18;
                    Object[] contextMethodResult = new Object[1];
                    decodeChars(contextMethodOffset, contextMethodKey, contextMethodLength, contextMethodResult);
                    // Same Context lookup as in the second check: a static no-argument call whose
                    // result is narrowed to the application context.
                    Context context = (Context) contextClass.getMethod((String) contextMethodResult[0]).invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    // Without a context the check is abandoned before any result is computed or
                    // compared.
                    if (context == null) {
                        break thirdCheck;
                    }
                    int instanceCode;
                    try {
                        // The same instance code is derived from this dialog as in the second
                        // check.
                        Object[] instanceArgs = {this};
                        byte codeClassLength = (byte) stringData[25];
                        byte codeClassSeed = (byte) stringData[32];
                        Object[] codeClassResult = new Object[1];
                        decodeString(codeClassLength, codeClassSeed, (byte) (codeClassSeed << 2), codeClassResult);
                        Class<?> codeClass = Class.forName((String) codeClassResult[0]);
                        byte codeMethodLength = (byte) stringData[25];
                        byte codeMethodOffset = (byte) (stringSeed + 2);
                        Object[] codeMethodResult = new Object[1];
                        decodeString(codeMethodLength, (byte) (codeMethodLength | 8), codeMethodOffset, codeMethodResult);
                        instanceCode = ((Integer) codeClass.getMethod((String) codeMethodResult[0], Object.class).invoke(null, instanceArgs)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        Object[] checkArgs = new Object[2];
                        checkArgs[1] = instanceCode;
                        checkArgs[0] = context;
                        // Resolves the check class; the tid shift and fading-edge shift give 0, so
                        // the arguments are 115 and 32.
                        Class checkClass = (Class) ClassResolver.resolve(115
                                - (android.os.Process.myTid() >> 22),
                                32 - (ViewConfiguration.getFadingEdgeLength() >> 16),
                                (char) (23950 - View.getDefaultSize(0, 0)));
                        byte lengthCode = (byte) -memberNameData[9];
                        byte offsetCode = (byte) (lengthCode | 0x2b);
                        // The method name decoded here is the name the second check uses for its
                        // cached result field.
                        thirdResult = (Object[]) checkClass.getMethod(decodeMemberName(lengthCode, offsetCode, (byte) (offsetCode & 0xc)), Context.class, int.class)
                                .invoke(null, checkArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    ((Class) ClassResolver.resolve((ViewConfiguration.getScrollBarFadeDuration()
                            >> 16) + 115, (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 32,
                            (char) (23950 - (KeyEvent.getMaxKeyCode() >> 16))))
                            .getField(decodeMemberName(nameLengthCode, (byte) (memberNameSeed & 6), (byte) memberNameData[38])).set(null, thirdResult);
                    // The current time is read only after the new result has been stored.
                    long now;
                    try {
                        now = ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long checkTime = now;
                    ((Class) ClassResolver.resolve(115 - Drawable.resolveOpacity(0, 0),
                            (ViewConfiguration.getPressedStateDuration() >> 16) + 32,
                            (char) (KeyEvent.keyCodeFromString("") + 23950)))
                            .getField(decodeMemberName((byte) memberNameData[11], (byte) (memberNameSeed + 3), nameSeedCode)).set(null, checkTime);
                }
                // Compares the expected and computed values of the third result.
                int thirdActual = ((int[]) thirdResult[1])[0];
                int thirdExpected = ((int[]) thirdResult[0])[0];
                // A mismatch leads into the failure path, which records the pair with code 4.
                if (thirdExpected != thirdActual) {
                    new IntegrityViolation(thirdExpected, thirdActual, 4);
                    int[] values = new int[thirdExpected];
                    int lastIndex = thirdExpected - 1;
                    values[lastIndex] = 1;
                    Toast.makeText(null, values[thirdExpected * lastIndex % 2 - 1], 1).show();
                }
            }
            // Unlike the second, third and fifth checks, this one has no outer label and needs no
            // Context, so it runs whenever charData is non-empty.
            Object[] fourthResult;
            fourthResultReady: {
                // nameOffsetCode is assigned 82 inside the try and reused when the timestamp is
                // written back at the end of the recompute path.
                byte nameOffsetCode;
                fourthRefresh: {
                    try {
                        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        // The sign term is 0, so the timestamp class offset is 115.
                        int timeFieldClassOffset = (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1)
                                + 115;
                        // lastIndexOf on an empty string returns -1, so the length is 32.
                        int timeFieldClassLength = TextUtils.lastIndexOf("", '0', 0, 0) + 33;
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        Class timeFieldClass = (Class) ClassResolver.resolve(timeFieldClassOffset, timeFieldClassLength,
                                (char) (23949
                                - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)));
                        byte lengthCode = (byte) -memberNameData[33];
                        nameOffsetCode = (byte) 82;
                        long lastCheckTime = timeFieldClass.getField(decodeMemberName(lengthCode, nameOffsetCode, (byte) memberNameData[43])).getLong(null);
                        if (lastCheckTime == -1L) {
                            break fourthRefresh;
                        }
                        // This check tolerates 2019 units before the cached result is considered
                        // stale.
                        if (lastCheckTime + 2019L < ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null)).longValue()) {
                            break fourthRefresh;
                        }
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    // getBitsPerPixel(0) is -1 for an unknown format, so the offset is 115.
                    int resultClassOffset = ImageFormat.getBitsPerPixel(0) + 116;
                    long uptimeMillis = SystemClock.uptimeMillis();
                    Class resultClass = (Class) ClassResolver.resolve(resultClassOffset,
                            (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 31,
                            (char) (MotionEvent.axisFromString("") + 23951));
                    byte[] names = memberNameData;
                    // The cached result field name is built from three entries of memberNameData,
                    // two of them negated.
                    fourthResult = (Object[]) resultClass.getField(decodeMemberName((byte) -names[33], (byte) names[18], (byte) -names[20])).get(null);
                    break fourthResultReady;
                }
                int instanceCode;
                try {
                    // The instance code is again computed from this dialog through the decoded
                    // static method.
                    Object[] instanceArgs = {this};
                    byte codeClassLength = (byte) stringData[25];
                    byte codeClassSeed = (byte) stringData[32];
                    Object[] codeClassResult = new Object[1];
                    decodeString(codeClassLength, codeClassSeed, (byte) (codeClassSeed << 2), codeClassResult);
                    Class<?> codeClass = Class.forName((String) codeClassResult[0]);
                    byte codeMethodLength = (byte) stringData[25];
                    byte codeMethodOffset = (byte) (stringSeed + 2);
                    Object[] codeMethodResult = new Object[1];
                    decodeString(codeMethodLength, (byte) (codeMethodLength | 8), codeMethodOffset, codeMethodResult);
                    instanceCode = ((Integer) codeClass.getMethod((String) codeMethodResult[0], Object.class).invoke(null, instanceArgs)).intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    // This check method takes only the int instance code, matching the single
                    // int.class parameter requested.
                    Object[] checkArgs = {instanceCode};
                    fourthResult = (Object[]) ((Class) ClassResolver.resolve(115 - Color.blue(0),
                            (ViewConfiguration.getWindowTouchSlop() >> 8) + 32,
                            (char) (23949 - TextUtils.indexOf("", '0', 0, 0))))
                            .getMethod(decodeMemberName(nameLengthCode, (byte) (memberNameSeed & 6), (byte) memberNameData[38]), int.class).invoke(null, checkArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                Class resultClass = (Class) ClassResolver.resolve(ExpandableListView.getPackedPositionGroup(0L)
                        + 115, KeyEvent.keyCodeFromString("") + 32,
                        (char) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 23950));
                byte[] names = memberNameData;
                // Stores the fresh result under the same field name the cached path reads.
                resultClass.getField(decodeMemberName((byte) -names[33], (byte) names[18], (byte) -names[20])).set(null, fourthResult);
                long now;
                try {
                    now = ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long checkTime = now;
                Class timeFieldClass = (Class) ClassResolver.resolve(115
                        - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                        (ViewConfiguration.getTapTimeout() >> 16) + 32,
                        (char) (23950 - (ViewConfiguration.getTouchSlop() >> 8)));
                byte[] timeNames = memberNameData;
                // The timestamp field name reuses nameOffsetCode from the read above, so write and
                // read refer to the same field.
                timeFieldClass.getField(decodeMemberName((byte) -timeNames[33], nameOffsetCode, (byte) timeNames[43])).set(null, checkTime);
            }
            // Compares the expected and computed values of the fourth result.
            int fourthActual = ((int[]) fourthResult[1])[0];
            int fourthExpected = ((int[]) fourthResult[0])[0];
            if (fourthExpected != fourthActual) {
                new ArrayList<>().add((String) fourthResult[2]);
                int[] values = new int[fourthExpected];
                int lastIndex = fourthExpected - 1;
                values[lastIndex] = 1;
                Toast.makeText(null, values[fourthExpected * lastIndex % 2 - 1], 1).show();
            }
            // Skipped entirely when no application context is available, as with the second and
            // third checks.
            fifthCheck: {
                Object[] fifthResult;
                fifthResultReady: {
                    fifthRefresh: {
                        try {
                            // The shifts and getThreadPriority(0) + 20 shifted by 6 contribute 0
                            // for normal priorities, so the class is resolved with 147, 47 and key
                            // 0.
                            long lastCheckTime = ((Class) ClassResolver.resolve((ViewConfiguration.getScrollBarFadeDuration()
                                    >> 16) + 147, View.MeasureSpec.makeMeasureSpec(0, 0) + 47,
                                    (char) (android.os.Process.getThreadPriority(0) + 20 >> 6)))
                                    .getField(decodeMemberName(nameLengthCode, (byte) (memberNameSeed & 6), (byte) memberNameData[38])).getLong(null);
                            if (lastCheckTime == -1L) {
                                break fifthRefresh;
                            }
                            // The staleness window for this check is 1941 units.
                            if (lastCheckTime + 1941L < ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null)).longValue()) {
                                break fifthRefresh;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        // Resolves the class holding the cached result with the same 147 and 47
                        // arguments as the timestamp lookup.
                        Class resultClass = (Class) ClassResolver.resolve(147
                                - ExpandableListView.getPackedPositionGroup(0L), 47 - View.getDefaultSize(0, 0),
                                (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 1));
                        byte lengthCode = (byte) -memberNameData[9];
                        byte offsetCode = (byte) (lengthCode | 0x2b);
                        fifthResult = (Object[]) resultClass.getField(decodeMemberName(lengthCode, offsetCode, (byte) (offsetCode & 0xc))).get(null);
                        break fifthResultReady;
                    }
                    // The pid shift is 0 for pids below 4194304, so the class name offset is 37.
                    int contextClassOffset = 37 - (android.os.Process.myPid() >> 22);
                    char contextClassKey = (char) View.MeasureSpec.getSize(0);
                    int contextClassLength = (ViewConfiguration.getTapTimeout() >> 16) + 26;
                    Object[] contextClassResult = new Object[1];
                    decodeChars(contextClassOffset, contextClassKey, contextClassLength, contextClassResult);
                    Class<?> contextClass = Class.forName((String) contextClassResult[0]);
                    int contextMethodOffset = 63 - TextUtils.getOffsetAfter("", 0);
                    char contextMethodKey = (char) (4272 - Color.alpha(0));
                    int contextMethodLength = Color.blue(0) + 18;
                    Object[] contextMethodResult = new Object[1];
                    decodeChars(contextMethodOffset, contextMethodKey, contextMethodLength, contextMethodResult);
                    // Same Context lookup as the other checks that need one.
                    Context context = (Context) contextClass.getMethod((String) contextMethodResult[0]).invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    if (context == null) {
                        break fifthCheck;
                    }
                    int instanceCode;
                    try {
                        Object[] instanceArgs = {this};
                        byte codeClassLength = (byte) stringData[25];
                        byte codeClassSeed = (byte) stringData[32];
                        Object[] codeClassResult = new Object[1];
                        decodeString(codeClassLength, codeClassSeed, (byte) (codeClassSeed << 2), codeClassResult);
                        Class<?> codeClass = Class.forName((String) codeClassResult[0]);
                        byte codeMethodLength = (byte) stringData[25];
                        byte codeMethodOffset = (byte) (stringSeed + 2);
                        Object[] codeMethodResult = new Object[1];
                        decodeString(codeMethodLength, (byte) (codeMethodLength | 8), codeMethodOffset, codeMethodResult);
                        instanceCode = ((Integer) codeClass.getMethod((String) codeMethodResult[0], Object.class).invoke(null, instanceArgs)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        // The fifth check method takes three arguments: the Context, the instance
                        // code and the constant 4.
                        Object[] checkArgs = new Object[3];
                        checkArgs[2] = 4;
                        checkArgs[1] = instanceCode;
                        checkArgs[0] = context;
                        byte classSeed = (byte) reflectionNameData[39];
                        byte classOffset = (byte) classSeed;
                        // The check class and method names come from reflectionNameData through
                        // decodeReflectionName, each passing one table byte as seed, offset and
                        // length code.
                        Class<?> checkClass = Class.forName(decodeReflectionName(classSeed, classOffset, (byte) classOffset));
                        byte methodSeed = (byte) reflectionNameData[37];
                        byte methodOffset = (byte) methodSeed;
                        String checkMethodName = decodeReflectionName(methodSeed, methodOffset, (byte) methodOffset);
                        Class[] parameterTypes = new Class[3];
                        byte typeLength = (byte) stringData[7];
                        byte typeSeed = (byte) stringData[25];
                        byte typeOffset = (byte) stringData[9];
                        Object[] typeResult = new Object[1];
                        decodeString(typeLength, typeSeed, typeOffset, typeResult);
                        // The first parameter type is loaded by name from stringData so getMethod
                        // matches the method's declared signature.
                        parameterTypes[0] = Class.forName((String) typeResult[0]);
                        parameterTypes[1] = int.class;
                        parameterTypes[2] = int.class;
                        // The method's return value is cast to Object[] and becomes this check's
                        // result.
                        fifthResult = (Object[]) checkClass.getMethod(checkMethodName, parameterTypes).invoke(null, checkArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // complexToFloat(0) is 0, so the class offset stays 147.
                    float complexToFloat = TypedValue.complexToFloat(0);
                    Class resultClass = (Class) ClassResolver.resolve(147
                            - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                            (ViewConfiguration.getTouchSlop() >> 8) + 47, (char) TextUtils.indexOf("", ""));
                    byte lengthCode = (byte) -memberNameData[9];
                    byte offsetCode = (byte) (lengthCode | 0x2b);
                    // Caches the result under the field name used by the cached path of this
                    // check.
                    resultClass.getField(decodeMemberName(lengthCode, offsetCode, (byte) (offsetCode & 0xc))).set(null, fifthResult);
                    long now;
                    try {
                        now = ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long checkTime = now;
                    // The shifts give 0, so the timestamp class is resolved with 147 and 47,
                    // matching the read at the start of this check.
                    int timeFieldClassOffset = 147 - (ViewConfiguration.getPressedStateDuration() >> 16);
                    int timeFieldClassLength = 47 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                    float friction = ViewConfiguration.getScrollFriction();
                    ((Class) ClassResolver.resolve(timeFieldClassOffset, timeFieldClassLength,
                            (char) (1 - (friction > 0.0F ? 1 : friction == 0.0F ? 0 : -1))))
                            .getField(decodeMemberName(nameLengthCode, (byte) (memberNameSeed & 6), (byte) memberNameData[38])).set(null, checkTime);
                }
                // Compares the expected and computed values of the fifth result.
                int fifthActual = ((int[]) fifthResult[1])[0];
                int fifthExpected = ((int[]) fifthResult[0])[0];
                // Unlike the other checks, a mismatch here builds two report objects from the
                // result and then throws a RuntimeException carrying the expected value as its
                // message.
                if (fifthExpected != fifthActual) {
                    List reports = new ArrayList<>();
                    Object firstReport;
                    try {
                        Object[] reportArgs = {fifthResult};
                        int reportClassOffset = MotionEvent.axisFromString("") + 1375;
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        // The first report comes from a static method, found by its literal name,
                        // that takes the whole result array as an Object[].
                        firstReport = ((Class) ClassResolver.resolve(reportClassOffset,
                                20 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                                (char) View.MeasureSpec.getSize(0)))
                                .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, reportArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    reports.add(firstReport);
                    Object secondReport;
                    try {
                        Object[] reportArgs = {fifthResult};
                        // The second report comes from another static method found by its literal
                        // name on a class resolved from different arguments.
                        secondReport = ((Class) ClassResolver.resolve(AndroidCharacter.getMirror('0')
                                + 1326, 21 - View.resolveSize(0, 0), (char) TextUtils.getOffsetBefore("", 0)))
                                .getMethod("AudioAttributesCompatParcelizer", Object[].class).invoke(null, reportArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    reports.add(secondReport);
                    String message = String.valueOf(fifthExpected);
                    // The message is the expected value rendered as text, for example "0" when the
                    // expected value is 0.
                    throw new RuntimeException(message);
                }
            }
            }
            // Runs only after every enabled check has passed or been skipped.
            super.onCreate(savedInstanceState);

            // Uses the platform Material light dialog theme with the normal dialog style.
            setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Material_Light_Dialog);

            // Reading the static INSTANCE field forces InitGuard's class initialization if it has
            // not already happened.
            InitGuard initGuard = InitGuard.INSTANCE;

            // The presenter is created only after the checks, with this dialog as its view.
            userActionListener = new FingerprintPresenter(this);
        } catch (Throwable undeclared) {
            // rethrow throws the caught object itself; the surrounding throw only tells the
            // compiler this path ends.
            throw rethrow(undeclared);
        }
    }

    /**
     * Builds the layout, translates its labels and creates the authentication callback that
     * onResume and hide depend on.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstanceState) {

        // getDialog() is non-null here only when the fragment is shown as a dialog, as
        // show(FragmentManager) does.
        getDialog().setTitle(trHelper.translate(TITLE_TEXT));
        // Back presses and outside touches do not close the dialog; it closes only through the
        // button or a successful authentication.
        setCancelable(false);

        // Inflates the dialog layout without attaching it to the container; the dialog attaches
        // the returned view itself.
        View inflate = inflater.inflate(2131624069, container, false);
        ((TextView) inflate.findViewById(R.id.fingerprintHint)).setText(trHelper.translate(HINT_TEXT));
        Button button = (Button) inflate.findViewById(R.id.use_master_button);
        button.setText(trHelper.translate(BUTTON_TEXT));
        // The button only hides this dialog: it cancels any running authentication but leaves the
        // parent lock view in place.
        button.setOnClickListener(v -> hide());

        // Gets the system fingerprint service through the application context from ServiceLocator
        // and wraps it so its manager can be passed on.
        FingerprintAuthCallback.FingerprintWrapper builder = new FingerprintAuthCallback.FingerprintWrapper((FingerprintManager) ServiceLocator.getContext().getSystemService("fingerprint"));
        ImageView imageView = (ImageView) inflate.findViewById(R.id.fingerprintIcon);
        TextView textView = (TextView) inflate.findViewById(R.id.fingerprintHint);

        // The callback receives the fingerprint manager, the icon and hint views it can update,
        // and this dialog as the target for authentication results.
        fingerprintCallback = new FingerprintAuthCallback(builder.manager, imageView, textView, this, (byte) 0);
        // Must come after fingerprintCallback is assigned, because the check reads its fingerprint
        // manager.
        showNoFingerprintAlertIfNecessary(inflate);

        return inflate;
    }

    /**
     * Shows the translated alert when sensor hardware is missing or no fingerprint is enrolled,
     * and hides it with GONE otherwise.
     */
    private void showNoFingerprintAlertIfNecessary(View v) {
        // Both conditions must hold for the alert to stay hidden; for example hardware present
        // with no enrolled fingerprints still shows it.
        if (!(fingerprintCallback.fingerprintManager.isHardwareDetected()
                && fingerprintCallback.fingerprintManager.hasEnrolledFingerprints())) {
            TextView textView = (TextView) v.findViewById(R.id.noFingerprintAlertTextView);
            textView.setText(trHelper.translate(NO_FINGERPRINT_REGISTERED_TEXT));
            textView.setVisibility(View.VISIBLE);
        } else {
            v.findViewById(R.id.noFingerprintAlertTextView).setVisibility(View.GONE);
        }
    }

    /**
     * Returns the enclosing fragment, or null when the dialog was not shown from a child fragment
     * manager.
     */
    public Fragment getParentView() {
        return getParentFragment();
    }

    /**
     * Starts a new authentication attempt on each resume, but only with a crypto object and a
     * sensor that has enrolled fingerprints.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (cryptoObject != null && fingerprintCallback.fingerprintManager.isHardwareDetected()
                && fingerprintCallback.fingerprintManager.hasEnrolledFingerprints()) {
            // Stores a fresh CancellationSignal on the callback so hide can cancel this attempt
            // later.
            CancellationSignal signal = fingerprintCallback.cancellationSignal = new CancellationSignal();
            // Clears the error flag that hide sets, so the new attempt starts without an error
            // state.
            fingerprintCallback.hasError = false;
            // Passes flags 0 and a null handler, and registers fingerprintCallback as the receiver
            // of authentication events.
            fingerprintCallback.fingerprintManager.authenticate(cryptoObject, signal, 0, fingerprintCallback, null);
            // Resets the icon to the default fingerprint image at the start of each attempt.
            fingerprintCallback.icon.setImageResource(R.drawable.ic_fp_40px);
        }
    }

    /**
     * Called through the callback after a successful match; it reruns one cached check before
     * closing the lock.
     */
    @Override
    public void onAuthenticated() {
        try {
            // The check runs only when charData is non-empty; otherwise the lock is dismissed at
            // once.
            if (charData.length > 0) {
            // Integrity check, same scheme as in onCreate
            Object[] checkResult;
            resultReady: {
                // nameOffsetCode is set to 82 in the try and reused to write the fresh timestamp.
                byte nameOffsetCode;
                refresh: {
                    try {
                        Class timeFieldClass = (Class) ClassResolver.resolve(115
                                - (android.os.Process.myTid() >> 22), 32 - TextUtils.indexOf("", ""),
                                (char) (TextUtils.indexOf("", "", 0, 0) + 23950));
                        byte lengthCode = (byte) -memberNameData[33];
                        nameOffsetCode = (byte) 82;
                        // Reads the same timestamp field as the fourth check in onCreate, so a
                        // result computed there can be reused here.
                        long lastCheckTime = timeFieldClass.getField(decodeMemberName(lengthCode, nameOffsetCode, (byte) memberNameData[43])).getLong(null);
                        if (lastCheckTime == -1L) {
                            break refresh;
                        }
                        // lastIndexOf on an empty string returns -1, so the offset is 0, the same
                        // class name offset used in onCreate.
                        int timeClassOffset = -1 - TextUtils.lastIndexOf("", '0', 0, 0);
                        char timeClassKey = (char) (Color.blue(0) + 33203);
                        int timeClassLength = TextUtils.lastIndexOf("", '0') + 23;
                        Object[] timeClassResult = new Object[1];
                        decodeChars(timeClassOffset, timeClassKey, timeClassLength, timeClassResult);
                        // The clock class is decoded locally here because the names from onCreate
                        // are local to that method.
                        Class<?> timeClass = Class.forName((String) timeClassResult[0]);
                        int timeMethodOffset = View.MeasureSpec.getSize(0) + 22;
                        float maxVolume = AudioTrack.getMaxVolume();
                        // The maximum volume is positive, so the key is 0, matching the method key
                        // used in onCreate.
                        char timeMethodKey = (char) (1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1));
                        int timeMethodLength = Color.argb(0, 0, 0, 0) + 15;
                        Object[] timeMethodResult = new Object[1];
                        decodeChars(timeMethodOffset, timeMethodKey, timeMethodLength, timeMethodResult);
                        // This check allows 1942 units between the stored time and the current
                        // reading.
                        if (lastCheckTime + 1942L < ((Long) timeClass.getDeclaredMethod((String) timeMethodResult[0]).invoke(null)).longValue()) {
                            break refresh;
                        }
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    int resultClassOffset = TextUtils.lastIndexOf("", '0', 0, 0) + 116;
                    int resultClassLength = (ViewConfiguration.getEdgeSlop() >> 16) + 32;
                    float length = PointF.length(0.0F, 0.0F);
                    Class resultClass = (Class) ClassResolver.resolve(resultClassOffset, resultClassLength,
                            (char) ((length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 23950));
                    byte[] names = memberNameData;
                    // Fresh cache: reads the stored result from the same field that the fourth
                    // check in onCreate writes.
                    checkResult = (Object[]) resultClass.getField(decodeMemberName((byte) -names[33], (byte) names[18], (byte) -names[20])).get(null);
                    break resultReady;
                }
                int instanceCode;
                try {
                    Object[] instanceArgs = {this};
                    byte codeClassLength = (byte) stringData[25];
                    byte codeClassSeed = (byte) stringData[32];
                    Object[] codeClassResult = new Object[1];
                    decodeString(codeClassLength, codeClassSeed, (byte) (codeClassSeed << 2), codeClassResult);
                    Class<?> codeClass = Class.forName((String) codeClassResult[0]);
                    byte codeMethodLength = (byte) stringData[25];
                    byte codeMethodOffset = (byte) (stringSeed + 2);
                    Object[] codeMethodResult = new Object[1];
                    decodeString(codeMethodLength, (byte) (codeMethodLength | 8), codeMethodOffset, codeMethodResult);
                    instanceCode = ((Integer) codeClass.getMethod((String) codeMethodResult[0], Object.class).invoke(null, instanceArgs)).intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    // The check method takes only the int instance code.
                    Object[] checkArgs = {instanceCode};
                    int checkClassOffset = TextUtils.getOffsetAfter("", 0) + 115;
                    int checkClassLength = KeyEvent.getDeadChar(0, 0) + 32;
                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    checkResult = (Object[]) ((Class) ClassResolver.resolve(checkClassOffset, checkClassLength,
                            (char) (23950
                            - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1))))
                            .getMethod(decodeMemberName((byte) 24, (byte) (memberNameSeed & 6), (byte) memberNameData[38]), int.class).invoke(null, checkArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                Class resultClass = (Class) ClassResolver.resolve(114
                        - android.os.Process.getGidForName(""), 32 - (android.os.Process.myTid() >> 22),
                        (char) (View.resolveSizeAndState(0, 0, 0) + 23950));
                byte[] names = memberNameData;
                // Caches the fresh result for later calls of either this method or onCreate.
                resultClass.getField(decodeMemberName((byte) -names[33], (byte) names[18], (byte) -names[20])).set(null, checkResult);
                long now;
                try {
                    // resolveSize(0, 0) is 0, so the clock class name starts at offset 0.
                    int timeClassOffset = View.resolveSize(0, 0);
                    char timeClassKey = (char) (TextUtils.indexOf("", "", 0, 0) + 33203);
                    int timeClassLength = 22 - (KeyEvent.getMaxKeyCode() >> 16);
                    Object[] timeClassResult = new Object[1];
                    decodeChars(timeClassOffset, timeClassKey, timeClassLength, timeClassResult);
                    Class<?> timeClass = Class.forName((String) timeClassResult[0]);
                    float length = PointF.length(0.0F, 0.0F);
                    int timeMethodOffset = (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 22;
                    char timeMethodKey = (char) (ViewConfiguration.getLongPressTimeout() >> 16);
                    int timeMethodLength = 15 - Drawable.resolveOpacity(0, 0);
                    Object[] timeMethodResult = new Object[1];
                    decodeChars(timeMethodOffset, timeMethodKey, timeMethodLength, timeMethodResult);
                    now = ((Long) timeClass.getDeclaredMethod((String) timeMethodResult[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long checkTime = now;
                // elapsedRealtime is positive after boot, so the sign term subtracts 1 and the
                // offset becomes 115.
                long elapsedRealtime = SystemClock.elapsedRealtime();
                Class timeFieldClass = (Class) ClassResolver.resolve(116
                        - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                        (ViewConfiguration.getLongPressTimeout() >> 16) + 32,
                        (char) (View.MeasureSpec.getMode(0) + 23950));
                byte[] timeNames = memberNameData;
                // Writes the new timestamp under the field name read at the top of this check.
                timeFieldClass.getField(decodeMemberName((byte) -timeNames[33], nameOffsetCode, (byte) timeNames[43])).set(null, checkTime);
            }
            // Compares the expected and computed values of the result.
            int actual = ((int[]) checkResult[1])[0];
            int expected = ((int[]) checkResult[0])[0];
            if (expected != actual) {
                new ArrayList<>().add((String) checkResult[2]);
                Toast.makeText(null, expected / ((expected - 1) * expected % 2), 0).show();
            }
            }
            // Hides the parent lock view before the dialog itself is dismissed.
            dismissLockView();
            // hide also cancels the finished authentication's signal and clears it from the
            // callback.
            hide();
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override
    public void onError() {
    }

    /**
     * Stores the crypto object that onResume passes to authenticate; it has no effect until the
     * next onResume.
     */
    @Override
    public void setCryptoObject(FingerprintManager.CryptoObject cryptoObject) {
        this.cryptoObject = cryptoObject;
    }

    /**
     * Casts the parent fragment to ShowLockFragment, so a parent of any other type throws
     * ClassCastException; a missing parent does nothing.
     */
    private void dismissLockView() {
        if (getParentFragment() != null) {
            ((ShowLockFragment) getParentFragment()).hideView();
        }
    }

    /**
     * Shows the dialog under the tag "fingerprint_dialog" in the given manager.
     */
    @Override
    public void show(final FragmentManager manager) {
        show(manager, "fingerprint_dialog");
    }

    /**
     * Cancels any authentication in progress and then always dismisses the dialog.
     */
    public void hide() {
        CancellationSignal signal = fingerprintCallback.cancellationSignal;
        if (signal != null) {
            // Sets the callback's error flag before cancelling; onResume clears it again when the
            // next attempt starts.
            fingerprintCallback.hasError = true;
            signal.cancel();
            // Clearing the signal means a second hide call skips cancellation and only dismisses.
            fingerprintCallback.cancellationSignal = null;
        }
        dismiss();
    }

    /**
     * Byte tables and seeds read by the decoders below; every index used with them must stay
     * inside the arrays or decoding throws ArrayIndexOutOfBoundsException.
     */
    public static final byte[] reflectionNameData = {};
    public static final int reflectionNameSeed;
    public static final byte[] memberNameData;
    public static final int memberNameSeed;
    private static byte[] stringData;
    public static final int stringSeed;
    /**
     * Mixed with the fixed constant in decodeChars to build the per-position mask.
     */
    private static long xorKey = -3285351984112261938L;
    /**
     * Source of the names decoded by decodeChars; the checks in onCreate and onAuthenticated run
     * only when it holds data.
     */
    private static char[] charData;

    static {
        reflectionNameSeed = 233;
        memberNameData = new byte[]{};
        memberNameSeed = 75;
        stringData = new byte[]{};
        stringSeed = 19;
        charData = new char[]{};
    }

    // Decodes a string from charData, masked with xorKey and the given key
    private static void decodeChars(int offset, char key, int length, Object[] result) {
        // LoopCounter holds the loop index for both passes over the characters.
        LoopCounter counter = new LoopCounter();
        // Requires offset plus length to be at most charData.length; a negative length throws
        // NegativeArraySizeException, and 0 gives an empty string.
        long[] decoded = new long[length];
        counter.index = 0;
        while (counter.index < length) {
            // Each character is XORed with the constant and cut to 16 bits, then XORed with the
            // index times the constant combined with xorKey, and finally with key; for example,
            // index 0 adds no index term, so only the cut value and key apply.
            decoded[counter.index] = (char) (int) (charData[counter.index + offset]
                    ^ 0xdbe75636ea575359L) ^ counter.index * (0xdbe75636ea575359L ^ xorKey) ^ key;
            counter.index++;
        }
        char[] chars = new char[length];
        counter.index = 0;
        while (counter.index < length) {
            // Only the low 16 bits of each mixed long become the output character.
            chars[counter.index] = (char) (int) decoded[counter.index];
            counter.index++;
        }
        result[0] = new String(chars);
    }

    // Decodes a member name from memberNameData
    private static String decodeMemberName(byte lengthCode, int offsetCode, byte seed) {
        // The name has lengthCode + 4 bytes; a lengthCode of -4 gives length 0, which fails at the
        // first write, so lengthCode must be at least -3.
        int length = lengthCode + 4;
        int index = offsetCode + 4;
        byte[] data = memberNameData;
        // The first byte is seed + 65; for example, seed 0 gives 65.
        int current = seed + 65;
        byte[] bytes = new byte[length];
        int position = -1;
        int last = length - 1;
        if (data == null) {
            int previousIndex;
            index = previousIndex = index;
            current = last + -previousIndex - 14;
        }
        // Each later byte is the previous value minus the next table entry minus 14; with a
        // previous value of 65 and an entry of -15 the next byte is 66.
        while (true) {
            position++;
            bytes[position] = (byte) current;
            if (position == last) {
                // The String(byte[], int) constructor with hibyte 0 maps each byte to the
                // character with the same unsigned value.
                return new String(bytes, 0);
            }
            index++;
            // The first table entry read is at offsetCode + 5, and the last at offsetCode + 3 +
            // length.
            current = current + -data[index] - 14;
        }
    }

    // Decodes a class or method name from reflectionNameData
    private static String decodeReflectionName(int seedCode, short offsetCode, int lengthCode) {
        // The start index is 30 - 27 × offsetCode; for example, an offsetCode of 1 gives 3.
        int index = 30 - offsetCode * 27;
        // The first byte is 99 - 17 × seedCode; a seedCode of 5 gives 14.
        int current = 99 - seedCode * 17;
        byte[] data = reflectionNameData;
        // The length is 95 - 67 × lengthCode; a lengthCode of 1 gives 28, and codes of 2 or more
        // give a negative size and throw.
        int length = 95 - lengthCode * 67;
        byte[] bytes = new byte[length];
        int last = length - 1;
        int position;
        if (data == null) {
            current = last + -index - 7;
            position = 0;
        } else {
            position = 0;
        }
        // Each later byte is the previous value minus the next table entry minus 7, with the index
        // advanced before each read.
        while (true) {
            bytes[position] = (byte) current;
            index++;
            if (position == last) {
                // As in the other decoders, hibyte 0 turns each byte into the character with the
                // same unsigned value.
                return new String(bytes, 0);
            }
            byte step = data[index];
            position++;
            current = current + -step - 7;
        }
    }

    // Decodes a string from stringData
    private static void decodeString(int lengthCode, byte seed, int offset, Object[] result) {
        // The first byte is seed + 97; a seed of 0 gives 97.
        int current = seed + 97;
        int index = offset + 4;
        // The length is 7 × lengthCode + 16; for example, 0 gives 16, -2 gives 2, and -3 gives -5,
        // which throws NegativeArraySizeException.
        int length = lengthCode * 7 + 16;
        byte[] data = stringData;
        byte[] bytes = new byte[length];
        int position = -1;
        int last = length - 1;
        if (data == null) {
            position = -1;
            current = current + last - 4;
        }
        // Each later byte is the previous value plus the next table entry minus 4; the first table
        // entry read is at offset + 5.
        while (true) {
            position++;
            index++;
            bytes[position] = (byte) current;
            if (position == last) {
                result[0] = new String(bytes, 0);
                return;
            }
            current = current + data[index] - 4;
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased at run time, so the original throwable object itself is thrown
        // unchanged.
        throw (T) thrown;
    }
}
