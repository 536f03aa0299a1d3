/*
 * Starts printing a PdfDocument from a short-lived activity. createIntent stores the document,
 * print settings and processor task in a static map under a freshly obtained key and puts only
 * that key into the intent. onCreate removes the entry again and passes it, with finish as a
 * callback, to Configuration$Builder$WhenMappings.read. Before that, onCreate runs five checks in
 * a fixed order; each reuses or rebuilds a two-slot state kept in a static field reached by
 * reflection, and throws when the slots disagree. The reflected names come from the private
 * decoders, which read the tables and scrambleKey that the static initializer sets.
 */
package com.pspdfkit.document.printing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.SystemClock;
import android.print.PrintManager;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.pspdfkit.document.processor.PdfProcessorTask;
import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.tk;
import com.pspdfkit.internal.uf;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import o.Configuration$Builder$WhenMappings;
import o.OutOfQuotaPolicy;
import o.PdfDocument;
import o.PrintSettings;
import o.WorkDatabase;
import o.WorkDatabase_Impl;

/**
 * Activity used for printing a document.
 */
public class PrintActivity extends Activity {
    /**
     * Read by decodeChars for every decoded character. It is not final and is assigned only by
     * initScrambleKey, which the static initializer calls.
     */
    private static int scrambleKey;
    /**
     * Serves as the table that decodeClassName reads. The fifth check also reads key bytes from it
     * directly before calling decodeClassName.
     */
    public static final byte[] emptyBytes = {};
    public static final int tableKeyA;
    /**
     * Step table for decodeFieldName. onCreate also picks single bytes out of it as that method's
     * seed and length keys, so changing its contents changes every field and method name looked up
     * through decodeFieldName.
     */
    public static final byte[] stringTable;
    /**
     * onCreate masks this value with different constants to form the index key of decodeFieldName.
     * Each mask selects a different start position in stringTable.
     */
    public static final int tableKeyB;
    /**
     * Step table for decodeStringTable, and the source of the key bytes onCreate passes to it.
     * Unlike stringTable it is not final, though only the static initializer assigns it here.
     */
    private static byte[] tableData;
    public static final int tableOffset;
    /**
     * Carries PrintCommand objects from createIntent to onCreate, because the intent extra holds
     * only the key string. Entries leave the map only when onCreate removes them, so each command
     * starts at most one print. A second onCreate with the same intent, for example after the
     * activity is recreated, finds nothing and finishes.
     */
    private static final Map<String, PrintCommand> pendingCommands;

    static {
        // The tables and keys are fixed here. initScrambleKey has to run before the first
        // decodeChars call. Class initialization completes before createIntent or onCreate can
        // run, which guarantees both that order and that the map exists.
        tableKeyA = 215;
        stringTable = new byte[]{};
        tableKeyB = 215;
        tableData = new byte[]{};
        tableOffset = 91;
        initScrambleKey();
        pendingCommands = new HashMap<>();
    }

    /**
     * Registers the print job and builds the intent that starts this activity. The string returned
     * by a() on the result of uf.v() is the key for both the map entry and the intent extra, so
     * onCreate finds the same PrintCommand. HashMap.put replaces an entry stored under an equal
     * key. printSettings and task are stored exactly as given.
     */
    public static Intent createIntent(Context context, PdfDocument document, PrintSettings printSettings,
            PdfProcessorTask task) {
        ik.a(context, "context");
        ik.a(document, "document");
        String commandUid = ((tk) uf.v()).a();
        pendingCommands.put(commandUid, new PrintCommand(document, printSettings, task));
        Intent intent = new Intent(context, PrintActivity.class);
        // The extra name must match the literal onCreate reads back, or the lookup there finds no
        // command and the activity just finishes.
        intent.putExtra("PSPDFKit.PrintActivity.PrintJobCommandUID", commandUid);
        // Keeps this activity out of the recent-apps list.
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        return intent;
    }

    /**
     * Runs five checks in order and then starts the print. Each check looks up a cached state
     * array and its timestamp in static fields. It rebuilds the state when the timestamp is -1 or
     * older than the check's margin, then compares slot 0 with slot 1. Any mismatch ends onCreate
     * with an exception before super.onCreate is reached.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        // The outer try lets the checked Throwables rethrown from the reflection blocks leave
        // onCreate, which declares none, by passing them through rethrow.
        try {
            char[] encodedClassName = {};
            // These three values are the decodeChars parameters for the name of the class that
            // supplies the current time value. The offset depends on a character of a string
            // resource, so editing that resource changes the decoded name.
            int classNameOffset = getResources().getString(2132017670).substring(2, 4).codePointAt(1) + 92;
            // TextUtils.indexOf finds nothing in an empty string and returns -1, so the length is
            // 22. The rotation on the next line is 17 - (-1) = 18.
            int classNameLength = TextUtils.indexOf("", '0', 0) + 23;
            int classNameRotation = 17 - TextUtils.indexOf("", '0');
            Object[] decodedClassName = new Object[1];
            // decodeChars writes its result into slot 0 of the array instead of returning it, so
            // the caller reads it back from there.
            decodeChars(encodedClassName, classNameOffset, false, classNameLength, classNameRotation, decodedClassName);
            String timeClassName = (String) decodedClassName[0];
            char[] encodedMethodName = {};
            int methodNameOffset = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 196;
            ApplicationInfo info;
            // Obtains an ApplicationInfo by reflection: a class name and a no-argument method name
            // are decoded from tableData, and the method is invoked on this activity. A null
            // parameter-type array counts as an empty one for getMethod. Only targetSdkVersion is
            // used afterwards.
            try {
                byte nameIndex = (byte) (tableData[49] - 1);
                byte nameLength = (byte) tableData[25];
                byte nameSeed = (byte) -tableData[32];
                Object[] contextClassName = new Object[1];
                decodeStringTable(nameIndex, nameLength, nameSeed, contextClassName);
                Class<?> contextClass = Class.forName((String) contextClassName[0]);
                byte methodIndex = (byte) tableData[25];
                byte methodLength = (byte) tableData[41];
                byte methodSeed = (byte) tableData[48];
                Object[] infoMethodName = new Object[1];
                decodeStringTable(methodIndex, methodLength, methodSeed, infoMethodName);
                info = (ApplicationInfo) contextClass.getMethod((String) infoMethodName[0], null).invoke(this, null);
            } catch (Throwable e) {
                // Reflection wraps an exception thrown inside the invoked method in
                // InvocationTargetException. Throwing the cause passes on that original exception.
                // A failure in the lookup itself has no cause and is rethrown as it is. Every
                // reflective block below follows this pattern.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // targetSdkVersion minus 18 is the number of characters decoded, so changing the
            // target SDK changes the decoded method name.
            int methodNameLength = info.targetSdkVersion - 18;
            int methodNameRotation = getResources().getString(2132017276).substring(0, 4).codePointAt(0) - 28;
            Object[] decodedMethodName = new Object[1];
            decodeChars(encodedMethodName, methodNameOffset, false, methodNameLength, methodNameRotation,
                    decodedMethodName);
            String timeMethodName = (String) decodedMethodName[0];
            // Holds the state of the first check. Slots 0 and 1 each wrap a single int in an
            // int[1], and the check passes only when the two ints are equal.
            Object[] firstState;
            // The labelled blocks encode three outcomes. break firstLookup jumps to the rebuild
            // below. break firstCheck skips the rebuild because a cached state was loaded. An
            // exception leaves onCreate.
            firstCheck: {
                firstLookup: {
                    try {
                        // Arguments for WorkDatabase_Impl.AudioAttributesCompatParcelizer, whose
                        // result is used as a Class. On the next line, 2 - lastIndexOf on an empty
                        // string is 2 - (-1) = 3. The char argument is built from the sign of the
                        // scroll friction.
                        int classIndex = 152 - AndroidCharacter.getMirror('0');
                        int classSize = 2 - TextUtils.lastIndexOf("", '0');
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        // The timestamp is a static long read with getLong(null). Its field name
                        // and the state's field name are decoded from stringTable with two
                        // different key triples. The rebuild path writes back under those same two
                        // names.
                        long timestamp = ((Class) WorkDatabase_Impl.AudioAttributesCompatParcelizer(classIndex, classSize,
                                (char) (1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1))))
                                .getField(decodeFieldName((byte) (stringTable[34] - 1), (byte) stringTable[15],
                                        (byte) (tableKeyB & 0x178))).getLong(null);
                        // -1 marks a timestamp that has never been set, which forces a rebuild.
                        if (timestamp == -1L) {
                            break firstLookup;
                        }
                        // The cached state is reused only while the stored timestamp plus 2017 is
                        // not below the current time value. A stored 10000 is reused at 12017,
                        // because 12017 < 12017 is false, but rebuilt at 12018. Each check has its
                        // own margin.
                        if (timestamp + 2017L < ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName)
                                .invoke(null)).longValue()) {
                            break firstLookup;
                        }
                    } catch (Exception e) {
                        // Any failure while reading or comparing the timestamp becomes a
                        // RuntimeException with no message and no cause, so the caller does not
                        // see the original error.
                        throw new RuntimeException();
                    }
                    // Shifting the touch slop right by 8 and the pressed-state duration right by
                    // 16 gives 0 for values below 256 and 65536, which makes these 104 and 3,
                    // matching the lookup above.
                    int classIndex = 104 - (ViewConfiguration.getTouchSlop() >> 8);
                    int classSize = 3 - (ViewConfiguration.getPressedStateDuration() >> 16);
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    Class holder = (Class) WorkDatabase_Impl.AudioAttributesCompatParcelizer(classIndex, classSize,
                            (char) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) - 1));
                    byte[] table = stringTable;
                    firstState = (Object[]) holder.getField(decodeFieldName((byte) table[84], (byte) table[33],
                            (byte) (tableKeyB & 0x17b))).get(null);
                    break firstCheck;
                }
                // The cached state is missing or outdated, so it is computed again.
                Object checker;
                // Builds the object that the check value is computed from. A class returned by
                // AudioAttributesCompatParcelizer is instantiated through its no-argument
                // constructor. View.getDefaultSize(0, 0) is 0, so the size argument is 19.
                try {
                    int classIndex = 193 - TextUtils.indexOf("", '0', 0);
                    int classSize = 19 - View.getDefaultSize(0, 0);
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    checker = ((Class) WorkDatabase_Impl.AudioAttributesCompatParcelizer(classIndex, classSize,
                            (char) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 52485)))
                            .getDeclaredConstructor(null).newInstance(null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int checkValue;
                // The check value is the Integer returned by a static method of another returned
                // class, called with the new instance as its only argument. The parameter type is
                // itself a class from AudioAttributesCompatParcelizer, so getMethod must find
                // exactly that signature.
                try {
                    Object[] checkArgs = {checker};
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    Class holder = (Class) WorkDatabase_Impl.AudioAttributesCompatParcelizer((elapsedCpuTime < 0L ? -1
                            : elapsedCpuTime == 0L ? 0 : 1) + 103, 2 - (byte) KeyEvent.getModifierMetaStateMask(),
                            (char) (ViewConfiguration.getTouchSlop() >> 8));
                    byte fieldKey = (byte) stringTable[43];
                    checkValue = (Integer) holder.getMethod(decodeFieldName((byte) 54, fieldKey, (byte) fieldKey),
                            (Class) WorkDatabase_Impl.AudioAttributesCompatParcelizer(View.MeasureSpec.getSize(0) + 107,
                            8 - KeyEvent.keyCodeFromString(""), (char) (43333 - View.MeasureSpec.getMode(0))))
                            .invoke(null, checkArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Slot 0 of the rebuilt state is fixed at 0, so this check passes only when the
                // computed value is 0. A value of 7 gives {0} and {7}, which fail the comparison
                // below.
                firstState = new Object[]{new int[1], new int[1]};
                ((int[]) firstState[0])[0] = 0;
                ((int[]) firstState[1])[0] = checkValue;
                // Color.rgb(0, 0, 0) is opaque black, 0xFF000000 or -16777216. The size argument
                // is therefore -16777213 + 16777216 = 3, the same as in the cached-state lookup.
                Class holder = (Class) WorkDatabase_Impl.AudioAttributesCompatParcelizer(104
                        - View.MeasureSpec.makeMeasureSpec(0, 0), -16777213 - Color.rgb(0, 0, 0),
                        (char) View.resolveSize(0, 0));
                byte[] table = stringTable;
                // The state is stored before the timestamp. If reading the time fails after this,
                // the new state stays in place with the old timestamp, so the next onCreate
                // rebuilds it again.
                holder.getField(decodeFieldName((byte) table[84], (byte) table[33], (byte) (tableKeyB & 0x17b)))
                        .set(null, firstState);
                // Uses the same reflected method as the freshness test, so the stored and the
                // compared values come from one source.
                long currentTime;
                try {
                    currentTime = ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null))
                            .longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long now = currentTime;
                // Writing the time last marks the state as fresh, so later onCreate calls within
                // the margin load it instead of rebuilding it.
                Class timeHolder = (Class) WorkDatabase_Impl.AudioAttributesCompatParcelizer(
                        (ViewConfiguration.getKeyRepeatDelay() >> 16) + 104,
                        3 - (ViewConfiguration.getFadingEdgeLength() >> 16),
                        (char) ExpandableListView.getPackedPositionGroup(0L));
                byte[] timeTable = stringTable;
                timeHolder.getField(decodeFieldName((byte) (timeTable[34] - 1), (byte) timeTable[15],
                        (byte) (tableKeyB & 0x178))).set(null, now);
            }
            // Both paths arrive here with firstState set, either loaded from the static field or
            // just rebuilt.
            int firstExpected = ((int[]) firstState[1])[0];
            int firstActual = ((int[]) firstState[0])[0];
            if (firstActual != firstExpected) {
                // On a mismatch a WorkDatabase is built from both values and 4096. The Toast call
                // then unboxes a null Integer, which throws NullPointerException, so onCreate
                // stops here.
                new WorkDatabase(firstActual, firstExpected, 4096);
                Toast.makeText(null, firstActual + ((Integer) null).intValue(), 1).show();
            }
            // Differs from the first check in two ways. The state comes from a static method
            // taking an application Context and an int. The whole check is skipped when no Context
            // can be found.
            secondCheck: {
                Object[] secondState;
                secondLoaded: {
                    secondLookup: {
                        try {
                            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                            long timestamp = ((Class) WorkDatabase_Impl.AudioAttributesCompatParcelizer(
                                    (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 114,
                                    View.MeasureSpec.getSize(0) + 32, (char) (23950 - TextUtils.indexOf("", ""))))
                                    .getField(decodeFieldName((byte) stringTable[84], (byte) stringTable[33],
                                            (byte) (tableKeyB & 0x17b))).getLong(null);
                            if (timestamp == -1L) {
                                break secondLookup;
                            }
                            // Same freshness rule as the first check, with a margin of 2014.
                            if (timestamp + 2014L < ((Long) Class.forName(timeClassName)
                                    .getDeclaredMethod(timeMethodName).invoke(null)).longValue()) {
                                break secondLookup;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        // lastIndexOf on an empty string is -1, giving 115. getAbsoluteGravity(0,
                        // 0) is 0, giving 32. getTrimmedLength("") is 0, giving 23950.
                        secondState = (Object[]) ((Class) WorkDatabase_Impl.AudioAttributesCompatParcelizer(
                                TextUtils.lastIndexOf("", '0') + 116, Gravity.getAbsoluteGravity(0, 0) + 32,
                                (char) (23950 - TextUtils.getTrimmedLength(""))))
                                .getField(decodeFieldName((byte) 46, (byte) stringTable[30], (byte) (tableKeyB & 0x3f)))
                                .get(null);
                        break secondLoaded;
                    }
                    // The base context is normally attached by the time onCreate runs. The
                    // fallback below runs only if getBaseContext returns null. It invokes a static
                    // no-argument getter on a class, and both the class name and the getter name
                    // come from decodeChars with reversal turned on.
                    Context baseContext = getBaseContext();
                    if (baseContext == null) {
                        char[] encodedHolderName = {};
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        int holderNameOffset = 193 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
                        int holderNameLength = getPackageName().codePointAt(6) - 95;
                        int holderNameRotation = getPackageName().length() - 3;
                        Object[] decodedHolderName = new Object[1];
                        decodeChars(encodedHolderName, holderNameOffset, true, holderNameLength, holderNameRotation,
                                decodedHolderName);
                        Class<?> holderClass = Class.forName((String) decodedHolderName[0]);
                        char[] encodedGetterName = {};
                        int getterNameOffset = 199 - TextUtils.getCapsMode("", 0, 0);
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        int getterNameLength = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 17;
                        int getterNameRotation = getPackageName().length() - 20;
                        Object[] decodedGetterName = new Object[1];
                        decodeChars(encodedGetterName, getterNameOffset, true, getterNameLength, getterNameRotation,
                                decodedGetterName);
                        baseContext = (Context) holderClass.getMethod((String) decodedGetterName[0])
                                .invoke(null, (Object[]) null);
                    }
                    // An application Context is used in either case. If both sources give null,
                    // break secondCheck abandons this check and onCreate continues with the next
                    // one.
                    if (baseContext != null) {
                        baseContext = baseContext.getApplicationContext();
                    }
                    if (baseContext == null) {
                        break secondCheck;
                    }
                    int checkValue;
                    try {
                        // The check value comes from a static method taking Object, invoked with
                        // this activity. Its class name is decoded from tableData, and its method
                        // name uses the literal index key 30. The third, fourth and fifth checks
                        // repeat this lookup unchanged.
                        Object[] hashArgs = {this};
                        byte nameIndex = (byte) -tableData[31];
                        byte nameLength = (byte) tableData[30];
                        byte nameSeed = (byte) tableData[25];
                        Object[] helperClassName = new Object[1];
                        decodeStringTable(nameIndex, nameLength, nameSeed, helperClassName);
                        Class<?> helperClass = Class.forName((String) helperClassName[0]);
                        byte methodLength = (byte) tableData[30];
                        byte methodSeed = (byte) tableData[9];
                        Object[] helperMethodName = new Object[1];
                        decodeStringTable((short) 30, methodLength, methodSeed, helperMethodName);
                        checkValue = ((Integer) helperClass.getMethod((String) helperMethodName[0], Object.class)
                                .invoke(null, hashArgs)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        // The argument order must match the parameter types Context and int given
                        // to getMethod. The int is boxed to Integer for invoke and unboxed again
                        // by reflection.
                        Object[] stateArgs = new Object[2];
                        stateArgs[1] = checkValue;
                        stateArgs[0] = baseContext;
                        secondState = (Object[]) ((Class) WorkDatabase_Impl.AudioAttributesCompatParcelizer(114
                                - TextUtils.lastIndexOf("", '0', 0, 0), TextUtils.indexOf("", '0', 0, 0) + 33,
                                (char) (23950 - Color.argb(0, 0, 0, 0))))
                                .getMethod(decodeFieldName((byte) (stringTable[34] - 1), (byte) stringTable[15],
                                        (byte) (tableKeyB & 0x178)), Context.class, int.class).invoke(null, stateArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // AudioTrack.getMinVolume() is 0.0, so its sign term is 0 and the index is
                    // 115.
                    float minVolume = AudioTrack.getMinVolume();
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    ((Class) WorkDatabase_Impl.AudioAttributesCompatParcelizer(115
                            - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                            (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 31,
                            (char) (23950 - (android.os.Process.myTid() >> 22))))
                            .getField(decodeFieldName((byte) 46, (byte) stringTable[30], (byte) (tableKeyB & 0x3f)))
                            .set(null, secondState);
                    long currentTime;
                    try {
                        currentTime = ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName)
                                .invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long now = currentTime;
                    Class timeHolder = (Class) WorkDatabase_Impl.AudioAttributesCompatParcelizer(115
                            - TextUtils.indexOf("", "", 0), 32 - ExpandableListView.getPackedPositionGroup(0L),
                            (char) ((ViewConfiguration.getLongPressTimeout() >> 16) + 23950));
                    byte[] table = stringTable;
                    timeHolder.getField(decodeFieldName((byte) table[84], (byte) table[33], (byte) (tableKeyB & 0x17b)))
                            .set(null, now);
                }
                int secondExpected = ((int[]) secondState[1])[0];
                int secondActual = ((int[]) secondState[0])[0];
                if (secondActual != secondExpected) {
                    // On a mismatch a WorkDatabase is built from both values and 512 before the
                    // array steps that follow.
                    new WorkDatabase(secondActual, secondExpected, 512);
                    // new int[secondActual] throws for a negative value. Otherwise the index
                    // secondActual * last % 2 - 1 is always -1, because the product of two
                    // consecutive ints is even even after overflow. For 5: trap has 5 slots,
                    // trap[4] is set, 5 * 4 = 20 and 20 % 2 - 1 = -1, so the read throws
                    // ArrayIndexOutOfBoundsException. A value of 0 already fails at trap[-1].
                    int[] trap = new int[secondActual];
                    int last = secondActual - 1;
                    trap[last] = 1;
                    Toast.makeText(null, trap[secondActual * last % 2 - 1], 1).show();
                }
            }
            // Same structure as the second check, with a margin of 1957 and other key triples for
            // the timestamp and state field names.
            thirdCheck: {
                Object[] thirdState;
                thirdLoaded: {
                    thirdLookup: {
                        try {
                            // Drawable.resolveOpacity(0, 0) returns 0 for two equal opacities, and
                            // View.getDefaultSize(0, 0) is 0, so this lookup uses 115, 32 and
                            // 23950.
                            long timestamp = ((Class) WorkDatabase_Impl.AudioAttributesCompatParcelizer(115
                                    - Drawable.resolveOpacity(0, 0), 31 - TextUtils.indexOf("", '0'),
                                    (char) (View.getDefaultSize(0, 0) + 23950)))
                                    .getField(decodeFieldName((byte) stringTable[43], (byte) stringTable[65],
                                            (byte) (tableKeyB & 0xc))).getLong(null);
                            if (timestamp == -1L) {
                                break thirdLookup;
                            }
                            if (timestamp + 1957L < ((Long) Class.forName(timeClassName)
                                    .getDeclaredMethod(timeMethodName).invoke(null)).longValue()) {
                                break thirdLookup;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        // getAbsoluteGravity(0, 0) is 0 and complexToFraction of 0 is 0.0, giving
                        // 115 and 32. The char is 23949 plus the sign of the uptime, which is
                        // 23950 whenever the uptime is positive.
                        int classIndex = Gravity.getAbsoluteGravity(0, 0) + 115;
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        long uptimeMillis = SystemClock.uptimeMillis();
                        Class holder = (Class) WorkDatabase_Impl.AudioAttributesCompatParcelizer(classIndex,
                                (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 32,
                                (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 23949));
                        byte[] table = stringTable;
                        thirdState = (Object[]) holder.getField(decodeFieldName((byte) (table[34] - 1), (byte) table[15],
                                (byte) (tableKeyB & 0x178))).get(null);
                        break thirdLoaded;
                    }
                    Context baseContext = getBaseContext();
                    if (baseContext == null) {
                        char[] encodedHolderName = {};
                        // substring(0, 4) either throws or has length 4, so the length is 26
                        // whenever this line completes. The offset 192 is passed as a literal.
                        int holderNameLength = getResources().getString(2132017276).substring(0, 4).length() + 22;
                        int holderNameRotation = getPackageName().length() - 3;
                        Object[] decodedHolderName = new Object[1];
                        decodeChars(encodedHolderName, 192, true, holderNameLength, holderNameRotation,
                                decodedHolderName);
                        Class<?> holderClass = Class.forName((String) decodedHolderName[0]);
                        char[] encodedGetterName = {};
                        ApplicationInfo appInfo;
                        try {
                            // Same ApplicationInfo lookup as at the start of onCreate. Here
                            // targetSdkVersion plus 166 becomes the getter-name offset.
                            byte nameIndex = (byte) (tableData[49] - 1);
                            byte nameLength = (byte) tableData[25];
                            byte nameSeed = (byte) -tableData[32];
                            Object[] contextClassName = new Object[1];
                            decodeStringTable(nameIndex, nameLength, nameSeed, contextClassName);
                            Class<?> contextClass = Class.forName((String) contextClassName[0]);
                            byte methodIndex = (byte) tableData[25];
                            byte methodLength = (byte) tableData[41];
                            byte methodSeed = (byte) tableData[48];
                            Object[] infoMethodName = new Object[1];
                            decodeStringTable(methodIndex, methodLength, methodSeed, infoMethodName);
                            appInfo = (ApplicationInfo) contextClass.getMethod((String) infoMethodName[0], null)
                                    .invoke(this, null);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        int getterNameOffset = appInfo.targetSdkVersion + 166;
                        int getterNameLength = getResources().getString(2132017495).substring(0, 2).codePointAt(0) - 54;
                        int getterNameRotation = getPackageName().codePointAt(10) - 108;
                        Object[] decodedGetterName = new Object[1];
                        decodeChars(encodedGetterName, getterNameOffset, true, getterNameLength, getterNameRotation,
                                decodedGetterName);
                        baseContext = (Context) holderClass.getMethod((String) decodedGetterName[0])
                                .invoke(null, (Object[]) null);
                    }
                    if (baseContext != null) {
                        baseContext = baseContext.getApplicationContext();
                    }
                    if (baseContext == null) {
                        break thirdCheck;
                    }
                    int checkValue;
                    try {
                        Object[] hashArgs = {this};
                        byte nameIndex = (byte) -tableData[31];
                        byte nameLength = (byte) tableData[30];
                        byte nameSeed = (byte) tableData[25];
                        Object[] helperClassName = new Object[1];
                        decodeStringTable(nameIndex, nameLength, nameSeed, helperClassName);
                        Class<?> helperClass = Class.forName((String) helperClassName[0]);
                        byte methodLength = (byte) tableData[30];
                        byte methodSeed = (byte) tableData[9];
                        Object[] helperMethodName = new Object[1];
                        decodeStringTable((short) 30, methodLength, methodSeed, helperMethodName);
                        checkValue = ((Integer) helperClass.getMethod((String) helperMethodName[0], Object.class)
                                .invoke(null, hashArgs)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        Object[] stateArgs = new Object[2];
                        stateArgs[1] = checkValue;
                        stateArgs[0] = baseContext;
                        // ImageFormat.getBitsPerPixel(0) returns -1 for the unknown format, so the
                        // index is 115.
                        int classIndex = 114 - ImageFormat.getBitsPerPixel(0);
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        // With positive elapsed real time and CPU time the other two arguments are
                        // 32 and 23950, the values this check uses everywhere else.
                        thirdState = (Object[]) ((Class) WorkDatabase_Impl.AudioAttributesCompatParcelizer(classIndex,
                                33 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                                (char) (23951 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1))))
                                .getMethod(decodeFieldName((byte) 46, (byte) stringTable[30], (byte) (tableKeyB & 0x3f)),
                                        Context.class, int.class).invoke(null, stateArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // Color.red(0) is 0, so the index is 115.
                    Class holder = (Class) WorkDatabase_Impl.AudioAttributesCompatParcelizer(115 - Color.red(0),
                            (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 32,
                            (char) (23950 - (ViewConfiguration.getWindowTouchSlop() >> 8)));
                    byte[] table = stringTable;
                    holder.getField(decodeFieldName((byte) (table[34] - 1), (byte) table[15], (byte) (tableKeyB & 0x178)))
                            .set(null, thirdState);
                    long currentTime;
                    try {
                        currentTime = ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName)
                                .invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long now = currentTime;
                    int classIndex = (ViewConfiguration.getJumpTapTimeout() >> 16) + 115;
                    int classSize = KeyEvent.getDeadChar(0, 0) + 32;
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    Class timeHolder = (Class) WorkDatabase_Impl.AudioAttributesCompatParcelizer(classIndex, classSize,
                            (char) ((complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 23950));
                    byte[] timeTable = stringTable;
                    timeHolder.getField(decodeFieldName((byte) timeTable[43], (byte) timeTable[65],
                            (byte) (tableKeyB & 0xc))).set(null, now);
                }
                int thirdExpected = ((int[]) thirdState[1])[0];
                int thirdActual = ((int[]) thirdState[0])[0];
                if (thirdActual != thirdExpected) {
                    // Same failure path as the second check, with 4 passed to WorkDatabase.
                    new WorkDatabase(thirdActual, thirdExpected, 4);
                    int[] trap = new int[thirdActual];
                    int last = thirdActual - 1;
                    trap[last] = 1;
                    Toast.makeText(null, trap[thirdActual * last % 2 - 1], 1).show();
                }
            }
            // The fourth check needs no Context. Its state comes from a static method taking only
            // the int check value, and its failure path also reads slot 2.
            Object[] fourthState;
            fourthCheck: {
                // Declared outside the lookup so that the rebuild path writes the timestamp under
                // the name the lookup read it from. Definite assignment holds because every way
                // into the rebuild passes the assignment inside the try first.
                byte timeFieldSeed;
                fourthLookup: {
                    try {
                        // PointF.length(0, 0) and Color.argb(0, 0, 0, 0) are both 0, and
                        // complexToFraction of 0 is 0.0, so the arguments are 115, 32 and 23950.
                        float length = PointF.length(0.0F, 0.0F);
                        int classIndex = (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 115;
                        int classSize = Color.argb(0, 0, 0, 0) + 32;
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        Class holder = (Class) WorkDatabase_Impl.AudioAttributesCompatParcelizer(classIndex, classSize,
                                (char) ((complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 23950));
                        timeFieldSeed = (byte) 54;
                        byte fieldKey = (byte) stringTable[43];
                        long timestamp = holder.getField(decodeFieldName(timeFieldSeed, fieldKey, (byte) fieldKey))
                                .getLong(null);
                        if (timestamp == -1L) {
                            break fourthLookup;
                        }
                        // Same freshness rule, with a margin of 1990.
                        if (timestamp + 1990L < ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName)
                                .invoke(null)).longValue()) {
                            break fourthLookup;
                        }
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    // Thread priorities lie between -20 and 19, so priority + 20 is below 64 and
                    // the shift by 6 gives 0, leaving 115.
                    int classIndex = 115 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                    int classSize = 32 - KeyEvent.keyCodeFromString("");
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    Class holder = (Class) WorkDatabase_Impl.AudioAttributesCompatParcelizer(classIndex, classSize,
                            (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 23949));
                    byte fieldKey = (byte) stringTable[43];
                    // The state field name uses fieldKey | 0x35 as its index key while the
                    // timestamp name uses fieldKey itself, so the two names start at different
                    // positions of stringTable.
                    fourthState = (Object[]) holder.getField(decodeFieldName((byte) 42, fieldKey, (byte) (fieldKey | 0x35)))
                            .get(null);
                    break fourthCheck;
                }
                int checkValue;
                try {
                    Object[] hashArgs = {this};
                    byte nameIndex = (byte) -tableData[31];
                    byte nameLength = (byte) tableData[30];
                    byte nameSeed = (byte) tableData[25];
                    Object[] helperClassName = new Object[1];
                    decodeStringTable(nameIndex, nameLength, nameSeed, helperClassName);
                    Class<?> helperClass = Class.forName((String) helperClassName[0]);
                    byte methodLength = (byte) tableData[30];
                    byte methodSeed = (byte) tableData[9];
                    Object[] helperMethodName = new Object[1];
                    decodeStringTable((short) 30, methodLength, methodSeed, helperMethodName);
                    checkValue = ((Integer) helperClass.getMethod((String) helperMethodName[0], Object.class)
                            .invoke(null, hashArgs)).intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    // One boxed int, matching the single int parameter given to getMethod.
                    Object[] stateArgs = {checkValue};
                    float complexToFloat = TypedValue.complexToFloat(0);
                    fourthState = (Object[]) ((Class) WorkDatabase_Impl.AudioAttributesCompatParcelizer(115
                            - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                            32 - Drawable.resolveOpacity(0, 0), (char) (View.combineMeasuredStates(0, 0) + 23950)))
                            .getMethod(decodeFieldName((byte) (stringTable[34] - 1), (byte) stringTable[15],
                                    (byte) (tableKeyB & 0x178)), int.class)
                            .invoke(null, stateArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // AudioTrack.getMaxVolume() is 1.0 and getMinVolume() is 0.0, so the index and
                // size are 115 and 32.
                float maxVolume = AudioTrack.getMaxVolume();
                float minVolume = AudioTrack.getMinVolume();
                Class holder = (Class) WorkDatabase_Impl.AudioAttributesCompatParcelizer((maxVolume > 0.0F ? 1
                        : maxVolume == 0.0F ? 0 : -1) + 114, 32 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                        (char) (AndroidCharacter.getMirror('0') + 23902));
                byte fieldKey = (byte) stringTable[43];
                holder.getField(decodeFieldName((byte) 42, fieldKey, (byte) (fieldKey | 0x35))).set(null, fourthState);
                long currentTime;
                try {
                    currentTime = ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null))
                            .longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long now = currentTime;
                int classIndex = (ViewConfiguration.getWindowTouchSlop() >> 8) + 115;
                float timeMinVolume = AudioTrack.getMinVolume();
                Class timeHolder = (Class) WorkDatabase_Impl.AudioAttributesCompatParcelizer(classIndex,
                        32 - (timeMinVolume > 0.0F ? 1 : timeMinVolume == 0.0F ? 0 : -1),
                        (char) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 23950));
                byte timeFieldKey = (byte) stringTable[43];
                // Reuses timeFieldSeed and the same stringTable byte, so the name written here
                // equals the one the lookup read.
                timeHolder.getField(decodeFieldName(timeFieldSeed, timeFieldKey, (byte) timeFieldKey)).set(null, now);
            }
            int fourthExpected = ((int[]) fourthState[1])[0];
            int fourthActual = ((int[]) fourthState[0])[0];
            if (fourthActual != fourthExpected) {
                // The failure path casts slot 2 to String. A value of another type throws
                // ClassCastException before the array steps, which otherwise throw as in the
                // second check.
                new ArrayList<>().add((String) fourthState[2]);
                int[] trap = new int[fourthActual];
                int last = fourthActual - 1;
                trap[last] = 1;
                Toast.makeText(null, trap[fourthActual * last % 2 - 1], 1).show();
            }
            // Same structure as the second check, with a margin of 1906. The state method takes a
            // class decoded from tableData and two ints, and the failure path is different.
            fifthCheck: {
                Object[] fifthState;
                fifthLoaded: {
                    fifthLookup: {
                        try {
                            float complexToFloat = TypedValue.complexToFloat(0);
                            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            // complexToFloat of 0 is 0.0, so the index is 147. With both clocks
                            // positive, the size is 46 + 1 = 47 and the char is 1 - 1 = 0.
                            long timestamp = ((Class) WorkDatabase_Impl.AudioAttributesCompatParcelizer((complexToFloat
                                    > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 147,
                                    (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 46,
                                    (char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1)))
                                    .getField(decodeFieldName((byte) (stringTable[34] - 1), (byte) stringTable[15],
                                            (byte) (tableKeyB & 0x178)))
                                    .getLong(null);
                            if (timestamp == -1L) {
                                break fifthLookup;
                            }
                            if (timestamp + 1906L < ((Long) Class.forName(timeClassName)
                                    .getDeclaredMethod(timeMethodName).invoke(null)).longValue()) {
                                break fifthLookup;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        int classIndex = 147 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                        int classSize = 47 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        fifthState = (Object[]) ((Class) WorkDatabase_Impl.AudioAttributesCompatParcelizer(classIndex,
                                classSize,
                                (char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)))
                                .getField(decodeFieldName((byte) 46, (byte) stringTable[30], (byte) (tableKeyB & 0x3f)))
                                .get(null);
                        break fifthLoaded;
                    }
                    Context baseContext = getBaseContext();
                    if (baseContext == null) {
                        char[] encodedHolderName = {};
                        // lastIndexOf on an empty string gives -1, so the offset is 192.
                        int holderNameOffset = 191 - TextUtils.lastIndexOf("", '0', 0);
                        ApplicationInfo appInfo;
                        try {
                            byte nameIndex = (byte) (tableData[49] - 1);
                            byte nameLength = (byte) tableData[25];
                            byte nameSeed = (byte) -tableData[32];
                            Object[] contextClassName = new Object[1];
                            decodeStringTable(nameIndex, nameLength, nameSeed, contextClassName);
                            Class<?> contextClass = Class.forName((String) contextClassName[0]);
                            byte methodIndex = (byte) tableData[25];
                            byte methodLength = (byte) tableData[41];
                            byte methodSeed = (byte) tableData[48];
                            Object[] infoMethodName = new Object[1];
                            decodeStringTable(methodIndex, methodLength, methodSeed, infoMethodName);
                            appInfo = (ApplicationInfo) contextClass.getMethod((String) infoMethodName[0], null)
                                    .invoke(this, null);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        // targetSdkVersion minus 7 is the number of characters decoded for the
                        // holder class name.
                        int holderNameLength = appInfo.targetSdkVersion - 7;
                        int holderNameRotation = getResources().getString(2132017680).substring(1, 2).codePointAt(0) - 32;
                        Object[] decodedHolderName = new Object[1];
                        decodeChars(encodedHolderName, holderNameOffset, true, holderNameLength, holderNameRotation,
                                decodedHolderName);
                        Class<?> holderClass = Class.forName((String) decodedHolderName[0]);
                        char[] encodedGetterName = {};
                        // getBitsPerPixel(0) is -1, so the offset is 199.
                        int getterNameOffset = 198 - ImageFormat.getBitsPerPixel(0);
                        int getterNameLength = getPackageName().length() - 6;
                        // substring(1, 2) has length 1 whenever it succeeds, so the rotation is 4.
                        int getterNameRotation = getResources().getString(2132017679).substring(1, 2).length() + 3;
                        Object[] decodedGetterName = new Object[1];
                        decodeChars(encodedGetterName, getterNameOffset, true, getterNameLength, getterNameRotation,
                                decodedGetterName);
                        baseContext = (Context) holderClass.getMethod((String) decodedGetterName[0])
                                .invoke(null, (Object[]) null);
                    }
                    if (baseContext != null) {
                        baseContext = baseContext.getApplicationContext();
                    }
                    if (baseContext == null) {
                        break fifthCheck;
                    }
                    int checkValue;
                    try {
                        Object[] hashArgs = {this};
                        byte nameIndex = (byte) -tableData[31];
                        byte nameLength = (byte) tableData[30];
                        byte nameSeed = (byte) tableData[25];
                        Object[] helperClassName = new Object[1];
                        decodeStringTable(nameIndex, nameLength, nameSeed, helperClassName);
                        Class<?> helperClass = Class.forName((String) helperClassName[0]);
                        byte methodLength = (byte) tableData[30];
                        byte methodSeed = (byte) tableData[9];
                        Object[] helperMethodName = new Object[1];
                        decodeStringTable((short) 30, methodLength, methodSeed, helperMethodName);
                        checkValue = ((Integer) helperClass.getMethod((String) helperMethodName[0], Object.class)
                                .invoke(null, hashArgs)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        // The arguments are the application Context, the check value and the
                        // literal 4, in the order of the parameter types built below.
                        Object[] stateArgs = new Object[3];
                        stateArgs[2] = 4;
                        stateArgs[1] = checkValue;
                        stateArgs[0] = baseContext;
                        byte classSeed = (byte) -emptyBytes[23];
                        // The state class and method names come from decodeClassName reading
                        // emptyBytes. The first parameter type is the class whose name is decoded
                        // from tableData with the same three keys as in the ApplicationInfo
                        // lookup.
                        Class<?> stateClass = Class.forName(decodeClassName(classSeed, (byte) (classSeed - 1),
                                (byte) -emptyBytes[23]));
                        byte methodSeed = (byte) (emptyBytes[23] + 1);
                        byte methodLengthKey = (byte) -emptyBytes[23];
                        String stateMethodName = decodeClassName(methodSeed, methodLengthKey,
                                (byte) (methodLengthKey - 1));
                        Class[] parameterTypes = new Class[3];
                        byte nameIndex = (byte) (tableData[49] - 1);
                        byte nameLength = (byte) tableData[25];
                        byte nameSeed = (byte) -tableData[32];
                        Object[] contextClassName = new Object[1];
                        decodeStringTable(nameIndex, nameLength, nameSeed, contextClassName);
                        parameterTypes[0] = Class.forName((String) contextClassName[0]);
                        parameterTypes[1] = int.class;
                        parameterTypes[2] = int.class;
                        fifthState = (Object[]) stateClass.getMethod(stateMethodName, parameterTypes)
                                .invoke(null, stateArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    ((Class) WorkDatabase_Impl.AudioAttributesCompatParcelizer(TextUtils.getCapsMode("", 0, 0) + 147,
                            KeyEvent.normalizeMetaState(0) + 47, (char) (TextUtils.lastIndexOf("", '0', 0) + 1)))
                            .getField(decodeFieldName((byte) 46, (byte) stringTable[30], (byte) (tableKeyB & 0x3f)))
                            .set(null, fifthState);
                    long currentTime;
                    try {
                        currentTime = ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName)
                                .invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long now = currentTime;
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    // A positive CPU time makes the index 147. TextUtils.getOffsetAfter("", 0) is
                    // 0, giving 47.
                    int classIndex = 148 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
                    int classSize = 47 - TextUtils.getOffsetAfter("", 0);
                    long uptimeMillis = SystemClock.uptimeMillis();
                    Class timeHolder = (Class) WorkDatabase_Impl.AudioAttributesCompatParcelizer(classIndex, classSize,
                            (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1));
                    byte[] table = stringTable;
                    timeHolder.getField(decodeFieldName((byte) (table[34] - 1), (byte) table[15],
                            (byte) (tableKeyB & 0x178))).set(null, now);
                }
                int fifthExpected = ((int[]) fifthState[1])[0];
                int fifthActual = ((int[]) fifthState[0])[0];
                // On a mismatch, two report objects are obtained from static methods named by
                // literals. Each call wraps the state array in a one-element array so that
                // reflection passes it as a single Object[] argument instead of spreading its
                // elements. Then a RuntimeException with fifthActual as its message ends onCreate.
                if (fifthActual != fifthExpected) {
                    List reports = new ArrayList<>();
                    Object firstReport;
                    try {
                        Object[] reportArgs = {fifthState};
                        // getBitsPerPixel(0) is -1 and View.resolveSizeAndState(0, 0, 0) is 0, so
                        // this class lookup uses 1374, 21 and char 0.
                        firstReport = ((Class) WorkDatabase_Impl.AudioAttributesCompatParcelizer(
                                ImageFormat.getBitsPerPixel(0) + 1375, View.resolveSizeAndState(0, 0, 0) + 21,
                                (char) Color.argb(0, 0, 0, 0)))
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
                        Object[] reportArgs = {fifthState};
                        secondReport = ((Class) WorkDatabase_Impl.AudioAttributesCompatParcelizer(
                                TextUtils.lastIndexOf("", '0') + 1375, 21 - TextUtils.indexOf("", "", 0),
                                (char) (ImageFormat.getBitsPerPixel(0) + 1)))
                                .getMethod("AudioAttributesCompatParcelizer", Object[].class).invoke(null, reportArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    reports.add(secondReport);
                    throw new RuntimeException(String.valueOf(fifthActual));
                }
            }
            // Reached only after every check has passed or been skipped. When a check throws,
            // Activity's own creation never runs.
            super.onCreate(bundle);
            // "print" is the value of Context.PRINT_SERVICE.
            PrintManager printManager = (PrintManager) getSystemService("print");
            // remove both fetches and drops the command, so it is used once. A missing extra
            // yields null, which finds no entry unless one was stored under null.
            PrintCommand command = pendingCommands.remove(getIntent()
                    .getStringExtra("PSPDFKit.PrintActivity.PrintJobCommandUID"));
            // With no print service or no command there is nothing to print, so the activity
            // finishes at once.
            if (printManager != null && command != null) {
                // write is called with no arguments before read receives the document, settings
                // and task. finish is passed as a method reference rather than called, so the
                // activity stays open until that reference is invoked.
                Configuration$Builder$WhenMappings.write();
                Configuration$Builder$WhenMappings.read(this, command.document, command.site, command.task,
                        this::finish);
                return;
            }
            finish();
        } catch (Throwable thrown) {
            // rethrow lets any Throwable, checked or not, leave onCreate without being wrapped.
            throw rethrow(thrown);
        }
    }

    /** Decodes a string from shifted characters, with optional rotation and reversal. */
    private static void decodeChars(char[] chars, int localOffset, boolean reverse, int cutLength, int forward,
            Object[] rotateChars) {
        // pr's fields hold the loop index (AudioAttributesCompatParcelizer), the current input
        // char (read) and the rotation count (write). chars must hold at least cutLength entries,
        // and the result goes into rotateChars[0].
        OutOfQuotaPolicy pr = new OutOfQuotaPolicy();
        char[] decodeChars = new char[cutLength];

        for (pr.AudioAttributesCompatParcelizer = 0; pr.AudioAttributesCompatParcelizer < cutLength; pr.AudioAttributesCompatParcelizer++) {
            pr.read = chars[pr.AudioAttributesCompatParcelizer];

            // Each output char is the input plus localOffset, minus the low 32 bits of scrambleKey
            // XORed with a long constant. The char casts keep only the low 16 bits, so the
            // arithmetic wraps modulo 65536.
            decodeChars[pr.AudioAttributesCompatParcelizer] = (char) (pr.read + localOffset);

            decodeChars[pr.AudioAttributesCompatParcelizer] =
                    (char) ((int) decodeChars[pr.AudioAttributesCompatParcelizer]
                            - (int) (scrambleKey ^ 0x7759113fc5dfff7cL));
        }

        // A positive forward rotates left by that many places: "abcde" with 2 moves the first two
        // chars to the end, giving "cdeab". A forward larger than cutLength makes arraycopy throw
        // IndexOutOfBoundsException. Zero or a negative value leaves the order unchanged.
        if (forward > 0) {

            pr.write = forward;

            char[] copy = new char[cutLength];

            System.arraycopy(decodeChars, 0, copy, 0, cutLength);

            System.arraycopy(copy, 0, decodeChars, cutLength - pr.write, pr.write);

            System.arraycopy(copy, pr.write, decodeChars, 0, cutLength - pr.write);
        }

        // Reversal runs after the rotation, so "cdeab" becomes "baedc".
        if (reverse) {
            char[] reversed = new char[cutLength];
            for (pr.AudioAttributesCompatParcelizer = 0;
                 pr.AudioAttributesCompatParcelizer < cutLength;
                 pr.AudioAttributesCompatParcelizer++) {
                reversed[pr.AudioAttributesCompatParcelizer]
                        = decodeChars[cutLength - pr.AudioAttributesCompatParcelizer - 1];
            }

            decodeChars = reversed;
        }

        rotateChars[0] = new String(decodeChars);
    }

    /** Decodes a field or method name from the string table. */
    private static String decodeFieldName(byte seed, int lengthKey, byte indexKey) {
        // Builds 31 - lengthKey bytes. The first byte is 119 - seed. Each following byte adds the
        // table byte at the current index, starting at 87 - indexKey, and subtracts 14. For
        // example, seed 22 gives 97, and a table byte of 20 then gives 97 + 20 - 14 = 103. A
        // lengthKey of 31 or more gives an empty or negative array and throws.
        byte[] table = stringTable;
        int value = 119 - seed;
        int index = 87 - indexKey;
        int length = 31 - lengthKey;
        byte[] result = new byte[length];
        int last = length - 1;
        int position;
        if (table == null) {
            value = value + last - 14;
            position = 0;
            index++;
        } else {
            position = 0;
        }
        while (true) {
            result[position] = (byte) value;
            if (position == last) {
                // String(byte[], int) is the deprecated constructor that uses each byte as the low
                // 8 bits of a char with the given high byte, here 0. Bytes 0x80 to 0xFF therefore
                // become chars 128 to 255, not negative values.
                return new String(result, 0);
            }
            position++;
            value = value + table[index] - 14;
            index++;
        }
    }

    /** Decodes a class or method name from the byte table. */
    private static String decodeClassName(byte seed, int lengthKey, byte indexKey) {
        // The value starts at seed * 46 + 65 and the length is lengthKey * 6 + 25. The index
        // starts at 27 - indexKey * 24 but is incremented before each read, so the first table
        // byte used is at 28 - indexKey * 24. Each further byte is the previous one plus that
        // table byte minus 14. A lengthKey of 0 gives 25 bytes, and -4 is the lowest that still
        // gives one byte.
        int value = seed * 46 + 65;
        byte[] table = emptyBytes;
        int length = lengthKey * 6 + 25;
        int index = 27 - indexKey * 24;
        byte[] result = new byte[length];
        int last = length - 1;
        int position;
        if (table == null) {
            value = value + index - 14;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            index++;
            result[position] = (byte) value;
            if (position == last) {
                return new String(result, 0);
            }
            byte next = table[index];
            position++;
            value = value + next - 14;
        }
    }

    static void initScrambleKey() {
        // Sets the key decodeChars mixes into each char. The method is package-visible and could
        // be called again, but only the static initializer calls it here.
        scrambleKey = -975175903;
    }

    /** Decodes a string from the table data into the first slot of the given array. */
    private static void decodeStringTable(short indexKey, byte lengthKey, short valueKey, Object[] out) {
        // Works like decodeFieldName but subtracts. The first byte is 106 - valueKey, and each
        // next byte is the previous one minus the table byte minus 4. The index advances before
        // each read, so the first table byte used is at 56 - indexKey. The length is 23 -
        // lengthKey. With valueKey 6 the first byte is 100, and a table byte of 10 makes the next
        // 100 - 10 - 4 = 86. The result goes into out[0] as a String built with high byte 0.
        int value = 106 - valueKey;
        int index = 55 - indexKey;
        int length = 23 - lengthKey;
        byte[] table = tableData;
        byte[] result = new byte[length];
        int position = -1;
        int last = length - 1;
        if (table == null) {
            position = -1;
            value = value - last - 4;
        }
        while (true) {
            position++;
            result[position] = (byte) value;
            index++;
            if (position == last) {
                out[0] = new String(result, 0);
                return;
            }
            value = value - table[index] - 4;
        }
    }

    /**
     * Each of these overrides only delegates to Activity. onCreate calls getBaseContext and
     * getResources through them, so a change here alters which context and which strings the
     * checks see.
     */
    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(context);
    }

    @Override
    public Context getApplicationContext() {
        return super.getApplicationContext();
    }

    @Override
    public Context getBaseContext() {
        return super.getBaseContext();
    }

    @Override
    public Resources getResources() {
        return super.getResources();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /** Throws the given throwable without declaring it. */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, and T is inferred as RuntimeException at the call
        // site, so the compiler accepts any Throwable while the original object is thrown
        // unchanged. The RuntimeException return type lets callers write throw rethrow(x), so the
        // compiler treats that path as ending.
        throw (T) thrown;
    }

    /** Helper class for bundling command data. */
    static final class PrintCommand {
        /**
         * Held only between createIntent and the onCreate that removes it. site carries the
         * PrintSettings passed to createIntent.
         */
        final PdfDocument document;
        final PrintSettings site;
        final PdfProcessorTask task;

        public PrintCommand(PdfDocument document, PrintSettings site, PdfProcessorTask task) {
            this.document = document;
            this.site = site;
            this.task = task;
        }
    }
}
