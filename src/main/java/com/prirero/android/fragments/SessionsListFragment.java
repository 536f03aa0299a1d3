/*
 * Shows a navigation document's sessions as an expandable list and narrows it by search text and
 * filter selections that arrive as local broadcasts. newInstance puts the nav document in the
 * arguments and keeps the rows, search text, template and filters in fields. onCreate registers
 * the two broadcast receivers, and onCreateView builds the view holder, SearchHandler and
 * SessionsModelAdapter, then replays the stored template, search and filters. search() and
 * filter() post message 0 to SearchHandler, which runs the adapter's filter, and
 * onFilteringFinished hides the progress bar and shows or hides the no-match placeholder. onCreate
 * also holds five reflective check stages inside an if (false) block, with the static decoder
 * helpers at the end of the class.
 */
package com.prirero.android.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bayer.ph.bayerspotme.R;
import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.adapters.listviews.FilterableModelAdapter;
import com.prirero.android.adapters.listviews.FilteringFinishedListener;
import com.prirero.android.adapters.listviews.SessionsModelAdapter;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.FiltersDocument;
import com.prirero.android.models.NoDataPlaceholder;
import com.prirero.android.models.navdoc.SessionsNavDoc;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.utils.RenderValues;

import java.util.ArrayList;
import java.util.List;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.MainApplication;
import common.AppLogger;
import common.CipherState;
import common.ClassResolver;
import common.IntegrityFailure;
import o.NavScreenView;

/**
 * Implements FilteringFinishedListener; onCreateView passes this fragment into the
 * SessionsModelAdapter constructor, and onFilteringFinished switches between the loading state,
 * the list and the no-match placeholder for each result it receives.
 */
public class SessionsListFragment extends CoreFragment implements FilteringFinishedListener
{
    /**
     * Action strings for the two local broadcasts; onCreate builds the IntentFilters from them, so
     * a sender must use exactly these actions. They are non-final statics, so changing them after
     * registration does not move receivers that are already registered.
     */
    public static String FILTER_RECEIVER = "filter-receiver";
    public static String SEARCH_RECEIVER = "search-receiver";

    /**
     * Reads the Serializable extra "filter" as a FiltersDocument and forwards it to filter(); a
     * missing extra passes null, which filter() stores and hands to the adapter's filter
     * unchanged.
     */
    private BroadcastReceiver mFilterReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            FiltersDocument filtersDocument = (FiltersDocument) intent.getSerializableExtra("filter");
            SessionsListFragment.this.filter(filtersDocument);
        }
    };
    /**
     * Forwards the "search" string extra to search(), which drops it while onCreateView has not
     * yet built the adapter.
     */
    private BroadcastReceiver mSearchReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            SessionsListFragment.this.search(intent.getStringExtra("search"));
        }
    };
    /**
     * Created in onCreateView just before the adapter; search() and filter() dereference it once
     * the adapter is non-null, so the two must be created together and in this order.
     */
    protected SearchHandler searchHandler;
    /**
     * Null until onCreateView runs with non-null session data; setSearchTemplate, search and
     * filter return early while it is null.
     */
    protected SessionsModelAdapter sessionsModelAdapter;
    /**
     * Last search text; set by newInstance and by search(), and replayed through search() when
     * onCreateView builds the view.
     */
    protected String searchText;
    /**
     * Search template from the nav document, set by newInstance and applied to the adapter's
     * filter in onCreateView.
     */
    protected String searchTemplate;
    /**
     * Last filter selection; set by newInstance and by filter(), and replayed through filter() in
     * onCreateView.
     */
    protected FiltersDocument filtersDocument;
    /**
     * Key table read by decryptToArray, which clones it and reads indexes 0 to 17; initKeyInts
     * sets it during class initialization.
     */
    private static int[] keyInts;
    /**
     * Step table for decodeLiteralB; each entry read is subtracted from the running byte value.
     */
    public static final byte[] encodedPartsD = {};
    public static final int seedE = 102;
    /**
     * Step table for decodeLiteralA; onCreate also reads single bytes from fixed indexes of it to
     * form the arguments for that decoder.
     */
    public static final byte[] encodedBytesA = {};
    public static final int seedB = 200;
    /**
     * Step table for decodeName; onCreate reads bytes at fixed indexes of it to form the length,
     * start and seed arguments.
     */
    private static byte[] decodeKey = {};
    /**
     * ANDed with 0x2e in onCreate to form a seed byte for decodeName: 25 & 0x2e is 0b011001 &
     * 0b101110, which is 0b001000, that is 8.
     */
    public static final int mask = 25;
    /**
     * Cached view holder; once set, onCreateView returns its view instead of inflating again, so
     * the adapter, handler and click listeners are built once per fragment instance.
     */
    private com.prirero.android.fragments.SessionsListFragment.SessionsListViewHolder sessionsListViewHolder;
    /**
     * Rows handed over by newInstance; while this is null onCreateView returns no view at all.
     */
    protected List<BaseRowInfo> sessionsData = null;

    static {
        initKeyInts();
    }

    static void initKeyInts() {
        keyInts = new int[]{};
    }

    public List<BaseRowInfo> getSessionsData() {
        return this.sessionsData;
    }

    /**
     * Reads the nav document back from the arguments Bundle, where newInstance stored it; unlike
     * the plain fields, the arguments are kept when the system re-creates the fragment.
     */
    public SessionsNavDoc getNavDoc() {
        return (SessionsNavDoc) getArguments().getSerializable("nav_doc");
    }

    /**
     * Only the nav document goes into the arguments; rows, search text, template and filters live
     * in fields, so an instance the system re-creates with the no-arg constructor has null
     * sessionsData and onCreateView then returns null.
     */
    public static SessionsListFragment newInstance(SessionsNavDoc navDoc, List<BaseRowInfo> list, String search, FiltersDocument filtersDocument){
        final SessionsListFragment sessionsListFragment = new SessionsListFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("nav_doc", navDoc);
        sessionsListFragment.setArguments(arguments);
        // Calls navDoc.getSearchTemplate() after putting navDoc in the Bundle, so navDoc must be
        // non-null or this throws NullPointerException.
        sessionsListFragment.searchTemplate = navDoc.getSearchTemplate();
        sessionsListFragment.searchText = search;
        sessionsListFragment.filtersDocument = filtersDocument;
        sessionsListFragment.sessionsData = list;
        return sessionsListFragment;
    }

    /**
     * Clears hasToolbar, runs the superclass onCreate and registers the search and filter
     * receivers; every throwable raised in the body, checked ones included, leaves through rethrow
     * with its original type.
     */
    @Override
    public void onCreate(Bundle bundle) {
        // The catch below takes any Throwable, so the checked exceptions thrown by the reflective
        // calls and by the throw cause statements need no throws clause on onCreate.
        try {
            // The checks below decode class and member names from stripped (empty) key arrays and can only throw: plain path.
            if (false) {
            int[] nowClassData = {};
            // Length for decryptToArray, which cuts its decrypted chars to this many; it must not
            // exceed twice the data length, or the final new String call throws.
            int nowClassLength = 22 - (ViewConfiguration.getScrollBarSize() >> 8);
            Object[] nowClassOut = new Object[1];
            decryptToArray(nowClassData, nowClassLength, nowClassOut);
            String nowClassName = (String) nowClassOut[0];
            int[] nowMethodData = {};
            long elapsedRealtime = SystemClock.elapsedRealtime();
            // Signum of elapsedRealtime plus 14; with a positive elapsed time since boot this is 1
            // + 14, which is 15.
            int nowMethodLength = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 14;
            Object[] nowMethodOut = new Object[1];
            decryptToArray(nowMethodData, nowMethodLength, nowMethodOut);
            String nowMethodName = (String) nowMethodOut[0];
            // Integrity checks: each stage reuses a cached state unless its stored timestamp is unset or
            // expired, otherwise recomputes and caches it; a state whose two values differ aborts the app.
            byte fieldSeed;
            // Holds two one-element int arrays: index 0 is the expected value and index 1 the
            // actual one, as the comparison after the labelled block reads them.
            Object[] firstState;
            // Labelled blocks give two exits: break firstStateStale skips the cached read and
            // recomputes the state, while break firstStateReady skips the recompute and goes
            // straight to the comparison.
            firstStateReady: {
                firstStateStale: {
                    try {
                        Class stateClass = (Class) ClassResolver.resolve((android.os.Process.myTid()
                                >> 22) + 104, 3 - View.resolveSizeAndState(0, 0, 0),
                                (char) TextUtils.getOffsetBefore("", 0));
                        byte nameByte = (byte) encodedBytesA[62];
                        fieldSeed = (byte) 37;
                        // Reads a static long timestamp by reflection; -1 marks it as never set
                        // and forces a recompute.
                        long timestamp = stateClass.getField(decodeLiteralA(nameByte, (byte) nameByte, fieldSeed)).getLong(null);
                        if (timestamp == -1L) {
                            break firstStateStale;
                        }
                        // The cached state is reused only while now is within 1991 of the stored
                        // timestamp; for example a stored 1000 with now 3000 gives 2991 < 3000, so
                        // the stage recomputes.
                        if (timestamp + 1991L < ((Long) Class.forName(nowClassName).getDeclaredMethod(nowMethodName).invoke(null)).longValue()) {
                            break firstStateStale;
                        }
                    } catch (Exception e) {
                        // Any failure while checking freshness becomes a bare RuntimeException and
                        // the original cause is dropped.
                        throw new RuntimeException();
                    }
                    // Fresh path: loads the cached Object[] state from a static field and leaves
                    // the labelled block without recomputing.
                    Class stateClass = (Class) ClassResolver.resolve(View.resolveSize(0, 0) + 104,
                            KeyEvent.normalizeMetaState(0) + 3, (char) (ViewConfiguration.getWindowTouchSlop() >> 8));
                    byte[] encoded = encodedBytesA;
                    firstState = (Object[]) stateClass.getField(decodeLiteralA((byte) -encoded[33], (byte) encoded[43], (byte) -encoded[84])).get(null);
                    break firstStateReady;
                }
                Object checker;
                try {
                    // Creates an instance through its no-arg constructor; on failure the cause,
                    // such as the target exception of an InvocationTargetException, is rethrown
                    // instead of the wrapper, and each reflective call below repeats this
                    // unwrapping.
                    checker = ((Class) ClassResolver.resolve(194 - Color.alpha(0),
                            19 - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                            (char) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 52486)))
                            .getDeclaredConstructor(null).newInstance(null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int checkValue;
                try {
                    Object[] checkArgs = {checker};
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    float maxVolume = AudioTrack.getMaxVolume();
                    // Resolves a class whose static method takes the new instance and returns an
                    // Integer that becomes this stage's actual value.
                    Class checkClass = (Class) ClassResolver.resolve(105
                            - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                            (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 2,
                            (char) ExpandableListView.getPackedPositionType(0L));
                    byte nameByte = (byte) encodedBytesA[43];
                    checkValue = (Integer) checkClass.getMethod(decodeLiteralA(nameByte, (byte) (nameByte | 0x53), (byte) 54),
                            (Class) ClassResolver.resolve((ViewConfiguration.getMinimumFlingVelocity()
                            >> 16) + 107, 8 - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                            (char) ((ViewConfiguration.getKeyRepeatDelay() >> 16) + 43333))).invoke(null, checkArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // New state with expected 0 and actual checkValue, so this stage passes only when
                // the check method returned 0.
                firstState = new Object[]{new int[1], new int[1]};
                ((int[]) firstState[0])[0] = 0;
                ((int[]) firstState[1])[0] = checkValue;
                int classSeed = (ViewConfiguration.getTouchSlop() >> 8) + 104;
                int classLength = 3 - View.resolveSize(0, 0);
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                Class stateClass = (Class) ClassResolver.resolve(classSeed, classLength,
                        (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 1));
                byte[] encoded = encodedBytesA;
                // Caches the new state in the static field read by the fresh path before the
                // timestamp is written.
                stateClass.getField(decodeLiteralA((byte) -encoded[33], (byte) encoded[43], (byte) -encoded[84])).set(null, firstState);
                long now;
                try {
                    // The time source is looked up by name on each use; any reflection failure
                    // becomes a bare RuntimeException.
                    now = ((Long) Class.forName(nowClassName).getDeclaredMethod(nowMethodName).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long timestamp = now;
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                Class timestampClass = (Class) ClassResolver.resolve((complexToFraction > 0.0F ? 1
                        : complexToFraction == 0.0F ? 0 : -1) + 104, 3 - (ViewConfiguration.getTapTimeout() >> 16),
                        (char) (TextUtils.indexOf("", '0') + 1));
                byte nameByte = (byte) encodedBytesA[62];
                // Writes now into the field read at the top of this stage, so calls within the
                // next 1991 reuse the cached state.
                timestampClass.getField(decodeLiteralA(nameByte, (byte) nameByte, fieldSeed)).set(null, timestamp);
            }
            // Compares actual against expected; equal values let onCreate continue to the second
            // stage.
            int firstActual = ((int[]) firstState[1])[0];
            int firstExpected = ((int[]) firstState[0])[0];
            if (firstExpected != firstActual) {
                // On a mismatch an IntegrityFailure is built, then unboxing the null Integer
                // throws NullPointerException before any Toast is created, so onCreate exits
                // through rethrow.
                new IntegrityFailure(firstExpected, firstActual, 4096);
                Toast.makeText(null, firstExpected + ((Integer) null).intValue(), 1).show();
            }
            // Second stage repeats the cache-or-recompute pattern with a 1970 window, but builds
            // its state from an application Context and a value computed from this fragment.
            secondCheckDone: {
                Object[] secondState;
                secondStateLoaded: {
                    secondStateStale: {
                        try {
                            int classSeed = 114 - TextUtils.lastIndexOf("", '0', 0, 0);
                            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            long timestamp = ((Class) ClassResolver.resolve(classSeed,
                                    (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 31,
                                    (char) (23951
                                    - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1))))
                                    .getField(decodeLiteralA((byte) -encodedBytesA[33], (byte) encodedBytesA[43], (byte) -encodedBytesA[84])).getLong(null);
                            if (timestamp == -1L) {
                                break secondStateStale;
                            }
                            // Stale when the stored timestamp plus 1970 is below now; for example
                            // 500 + 1970 = 2470 < 2500 recomputes, while now 2400 reuses the
                            // cache.
                            if (timestamp + 1970L < ((Long) Class.forName(nowClassName).getDeclaredMethod(nowMethodName).invoke(null)).longValue()) {
                                break secondStateStale;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        int classSeed = Color.argb(0, 0, 0, 0) + 115;
                        int classLength = 32 - TextUtils.getOffsetAfter("", 0);
                        float minVolume = AudioTrack.getMinVolume();
                        secondState = (Object[]) ((Class) ClassResolver.resolve(classSeed, classLength,
                                (char) (23950 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1))))
                                .getField(decodeLiteralA((byte) -encodedBytesA[30], (byte) 60, (byte) 46)).get(null);
                        break secondStateLoaded;
                    }
                    int[] contextClassData = {};
                    int contextClassLength = (ViewConfiguration.getFadingEdgeLength() >> 16) + 26;
                    Object[] contextClassOut = new Object[1];
                    decryptToArray(contextClassData, contextClassLength, contextClassOut);
                    Class<?> contextProvider = Class.forName((String) contextClassOut[0]);
                    int[] contextMethodData = {};
                    int contextMethodLength = 18 - (KeyEvent.getMaxKeyCode() >> 16);
                    Object[] contextMethodOut = new Object[1];
                    decryptToArray(contextMethodData, contextMethodLength, contextMethodOut);
                    // Calls a no-argument static method on the resolved class and expects a
                    // Context, narrowing it to the application context when one is returned.
                    Context context = (Context) contextProvider.getMethod((String) contextMethodOut[0]).invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    // Without a Context this stage is skipped through break secondCheckDone, so no
                    // state is cached and no comparison happens.
                    if (context == null) {
                        break secondCheckDone;
                    }
                    int checkValue;
                    try {
                        Object[] checkArgs = {this};
                        // Class and method names come from decodeName with bytes taken from fixed
                        // indexes of decodeKey; the method takes one Object and receives this
                        // fragment.
                        byte classKeyByte = (byte) decodeKey[25];
                        byte classSeedByte = (byte) decodeKey[32];
                        Object[] checkClassOut = new Object[1];
                        decodeName(classKeyByte, (byte) (classKeyByte | 0x24), classSeedByte, checkClassOut);
                        Class<?> checkClass = Class.forName((String) checkClassOut[0]);
                        byte methodKeyByte = (byte) decodeKey[25];
                        byte methodSeedByte = (byte) (mask & 0x2e);
                        Object[] checkMethodOut = new Object[1];
                        decodeName(methodKeyByte, (byte) (methodKeyByte | 0x15), methodSeedByte, checkMethodOut);
                        checkValue = ((Integer) checkClass.getMethod((String) checkMethodOut[0], Object.class).invoke(null, checkArgs)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        // The state factory takes (Context, int) in that order; stateArgs is
                        // filled back to front, but each index matches its parameter type.
                        Object[] stateArgs = new Object[2];
                        stateArgs[1] = checkValue;
                        stateArgs[0] = context;
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        Class stateClass = (Class) ClassResolver.resolve(115
                                - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                                32 - KeyEvent.getDeadChar(0, 0), (char) (23949 - ImageFormat.getBitsPerPixel(0)));
                        byte nameByte = (byte) encodedBytesA[62];
                        // The factory's Object[] result has the same expected and actual layout as
                        // firstState.
                        secondState = (Object[]) stateClass.getMethod(decodeLiteralA(nameByte, (byte) nameByte, fieldSeed), Context.class, int.class).invoke(null, stateArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    int classSeed = 114 - MotionEvent.axisFromString("");
                    int classLength = android.os.Process.getGidForName("") + 33;
                    float complexToFloat = TypedValue.complexToFloat(0);
                    ((Class) ClassResolver.resolve(classSeed, classLength,
                            (char) (23950 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1))))
                            .getField(decodeLiteralA((byte) -encodedBytesA[30], (byte) 60, (byte) 46)).set(null, secondState);
                    long now;
                    try {
                        now = ((Long) Class.forName(nowClassName).getDeclaredMethod(nowMethodName).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long timestamp = now;
                    Class timestampClass = (Class) ClassResolver.resolve(View.MeasureSpec.getMode(0)
                            + 115, (android.os.Process.myTid() >> 22) + 32,
                            (char) (TextUtils.indexOf("", '0', 0, 0) + 23951));
                    byte[] encoded = encodedBytesA;
                    // Stores now so the 1970 window starts from this recompute.
                    timestampClass.getField(decodeLiteralA((byte) -encoded[33], (byte) encoded[43], (byte) -encoded[84])).set(null, timestamp);
                }
                int secondActual = ((int[]) secondState[1])[0];
                int secondExpected = ((int[]) secondState[0])[0];
                // On a mismatch the trap always throws: n*(n-1) is even for any int, so the index
                // is -1; for example expected 3 gives lastIndex 2 and 3*2%2-1 = -1, and a negative
                // expected fails earlier when the array is created.
                if (secondExpected != secondActual) {
                    new IntegrityFailure(secondExpected, secondActual, 512);
                    int[] trap = new int[secondExpected];
                    int lastIndex = secondExpected - 1;
                    trap[lastIndex] = 1;
                    Toast.makeText(null, trap[secondExpected * lastIndex % 2 - 1], 1).show();
                }
            }
            // Third stage uses a 1905 window and the same Context and fragment-based check as the
            // second stage, and is likewise skipped when no Context is returned.
            thirdCheckDone: {
                Object[] thirdState;
                thirdStateLoaded: {
                    byte thirdSeed;
                    thirdStateStale: {
                        try {
                            int classSeed = KeyEvent.getDeadChar(0, 0) + 115;
                            int classLength = 32 - TextUtils.getCapsMode("", 0, 0);
                            double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                            Class timestampClass = (Class) ClassResolver.resolve(classSeed, classLength,
                                    (char) (23950 - (convertQuartSecToDecDegrees > 0.0 ? 1
                                    : convertQuartSecToDecDegrees == 0.0 ? 0 : -1)));
                            byte nameByte = (byte) -encodedBytesA[65];
                            // thirdSeed is assigned before either break, so the timestamp write at
                            // the end of this stage can rebuild the same field name.
                            thirdSeed = (byte) 79;
                            long timestamp = timestampClass.getField(decodeLiteralA(nameByte, thirdSeed, (byte) encodedBytesA[43])).getLong(null);
                            if (timestamp == -1L) {
                                break thirdStateStale;
                            }
                            // Stale when the stored timestamp plus 1905 is below now; for example
                            // 100 + 1905 = 2005 < 2010 recomputes the state.
                            if (timestamp + 1905L < ((Long) Class.forName(nowClassName).getDeclaredMethod(nowMethodName).invoke(null)).longValue()) {
                                break thirdStateStale;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        int classSeed = 114 - TextUtils.lastIndexOf("", '0');
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        Class stateClass = (Class) ClassResolver.resolve(classSeed,
                                33 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                                (char) (TextUtils.indexOf("", '0') + 23951));
                        byte nameByte = (byte) encodedBytesA[62];
                        thirdState = (Object[]) stateClass.getField(decodeLiteralA(nameByte, (byte) nameByte, fieldSeed)).get(null);
                        break thirdStateLoaded;
                    }
                    int[] contextClassData = {};
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    int contextClassLength = (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 27;
                    Object[] contextClassOut = new Object[1];
                    decryptToArray(contextClassData, contextClassLength, contextClassOut);
                    Class<?> contextProvider = Class.forName((String) contextClassOut[0]);
                    int[] contextMethodData = {};
                    int contextMethodLength = ExpandableListView.getPackedPositionGroup(0L) + 18;
                    Object[] contextMethodOut = new Object[1];
                    decryptToArray(contextMethodData, contextMethodLength, contextMethodOut);
                    Context context = (Context) contextProvider.getMethod((String) contextMethodOut[0]).invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    // A missing Context skips this stage through break thirdCheckDone, leaving
                    // both the cached state and the timestamp unchanged.
                    if (context == null) {
                        break thirdCheckDone;
                    }
                    int checkValue;
                    try {
                        Object[] checkArgs = {this};
                        byte classKeyByte = (byte) decodeKey[25];
                        byte classSeedByte = (byte) decodeKey[32];
                        Object[] checkClassOut = new Object[1];
                        decodeName(classKeyByte, (byte) (classKeyByte | 0x24), classSeedByte, checkClassOut);
                        Class<?> checkClass = Class.forName((String) checkClassOut[0]);
                        byte methodKeyByte = (byte) decodeKey[25];
                        byte methodSeedByte = (byte) (mask & 0x2e);
                        Object[] checkMethodOut = new Object[1];
                        decodeName(methodKeyByte, (byte) (methodKeyByte | 0x15), methodSeedByte, checkMethodOut);
                        checkValue = ((Integer) checkClass.getMethod((String) checkMethodOut[0], Object.class).invoke(null, checkArgs)).intValue();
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
                        stateArgs[0] = context;
                        // The factory is called with (Context, int) and returns the Object[] state
                        // that is cached below.
                        thirdState = (Object[]) ((Class) ClassResolver.resolve(115
                                - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                                32 - (ViewConfiguration.getScrollBarSize() >> 8), (char) (23950 - Color.green(0))))
                                .getMethod(decodeLiteralA((byte) -encodedBytesA[30], (byte) 60, (byte) 46), Context.class, int.class)
                                .invoke(null, stateArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    Class stateClass = (Class) ClassResolver.resolve(115
                            - TextUtils.indexOf("", "", 0), TextUtils.indexOf("", '0', 0, 0) + 33,
                            (char) (TextUtils.lastIndexOf("", '0', 0) + 23951));
                    byte nameByte = (byte) encodedBytesA[62];
                    stateClass.getField(decodeLiteralA(nameByte, (byte) nameByte, fieldSeed)).set(null, thirdState);
                    long now;
                    try {
                        now = ((Long) Class.forName(nowClassName).getDeclaredMethod(nowMethodName).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long timestamp = now;
                    Class timestampClass = (Class) ClassResolver.resolve(115
                            - TextUtils.indexOf("", "", 0), TextUtils.indexOf("", "") + 32,
                            (char) (23950 - Gravity.getAbsoluteGravity(0, 0)));
                    byte[] encoded = encodedBytesA;
                    // Rebuilds the timestamp field name from thirdSeed and fixed table bytes,
                    // matching the field read at the top of this stage.
                    timestampClass.getField(decodeLiteralA((byte) -encoded[65], thirdSeed, (byte) encoded[43])).set(null, timestamp);
                }
                int thirdActual = ((int[]) thirdState[1])[0];
                int thirdExpected = ((int[]) thirdState[0])[0];
                // A mismatch ends in the same index trap as the second stage, which throws for
                // every expected value.
                if (thirdExpected != thirdActual) {
                    new IntegrityFailure(thirdExpected, thirdActual, 4);
                    int[] trap = new int[thirdExpected];
                    int lastIndex = thirdExpected - 1;
                    trap[lastIndex] = 1;
                    Toast.makeText(null, trap[thirdExpected * lastIndex % 2 - 1], 1).show();
                }
            }
            // Fourth stage has a 1982 window and no Context step and cannot be skipped: its state
            // factory takes only the int computed from this fragment.
            Object[] fourthState;
            fourthStateLoaded: {
                byte fourthSeed;
                fourthStateStale: {
                    try {
                        Class timestampClass = (Class) ClassResolver.resolve(115
                                - (ViewConfiguration.getScrollDefaultDelay() >> 16), 31 - TextUtils.indexOf("", '0', 0),
                                (char) (23950 - Gravity.getAbsoluteGravity(0, 0)));
                        byte nameByte = (byte) encodedBytesA[43];
                        // fourthSeed is assigned before either break and reused for the timestamp
                        // write at the end of this stage.
                        fourthSeed = (byte) 54;
                        long timestamp = timestampClass.getField(decodeLiteralA(nameByte, (byte) (nameByte | 0x53), fourthSeed)).getLong(null);
                        if (timestamp == -1L) {
                            break fourthStateStale;
                        }
                        // Stale when the stored timestamp plus 1982 is below now; for example 0 +
                        // 1982 < 2000 recomputes the state.
                        if (timestamp + 1982L < ((Long) Class.forName(nowClassName).getDeclaredMethod(nowMethodName).invoke(null)).longValue()) {
                            break fourthStateStale;
                        }
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Class stateClass = (Class) ClassResolver.resolve((android.os.Process.getThreadPriority(0)
                            + 20 >> 6) + 115, 32 - (ViewConfiguration.getPressedStateDuration() >> 16),
                            (char) (23949 - TextUtils.indexOf("", '0', 0, 0)));
                    byte nameByte = (byte) encodedBytesA[43];
                    fourthState = (Object[]) stateClass.getField(decodeLiteralA(nameByte, (byte) (nameByte | 0x1e), (byte) 42)).get(null);
                    break fourthStateLoaded;
                }
                int checkValue;
                try {
                    Object[] checkArgs = {this};
                    byte classKeyByte = (byte) decodeKey[25];
                    byte classSeedByte = (byte) decodeKey[32];
                    Object[] checkClassOut = new Object[1];
                    decodeName(classKeyByte, (byte) (classKeyByte | 0x24), classSeedByte, checkClassOut);
                    Class<?> checkClass = Class.forName((String) checkClassOut[0]);
                    byte methodKeyByte = (byte) decodeKey[25];
                    byte methodSeedByte = (byte) (mask & 0x2e);
                    Object[] checkMethodOut = new Object[1];
                    decodeName(methodKeyByte, (byte) (methodKeyByte | 0x15), methodSeedByte, checkMethodOut);
                    checkValue = ((Integer) checkClass.getMethod((String) checkMethodOut[0], Object.class).invoke(null, checkArgs)).intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    // This factory takes a single int argument, unlike the (Context, int)
                    // factories of the second and third stages.
                    Object[] stateArgs = {checkValue};
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    Class stateClass = (Class) ClassResolver.resolve((scrollFriction > 0.0F ? 1
                            : scrollFriction == 0.0F ? 0 : -1) + 114, 32 - (android.os.Process.myTid() >> 22),
                            (char) (23950 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)));
                    byte nameByte = (byte) encodedBytesA[62];
                    fourthState = (Object[]) stateClass.getMethod(decodeLiteralA(nameByte, (byte) nameByte, fieldSeed), int.class).invoke(null, stateArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                Class stateClass = (Class) ClassResolver.resolve(TextUtils.lastIndexOf("", '0', 0, 0)
                        + 116, 32 - Color.red(0), (char) (Color.rgb(0, 0, 0) + 16801166));
                byte nameByte = (byte) encodedBytesA[43];
                stateClass.getField(decodeLiteralA(nameByte, (byte) (nameByte | 0x1e), (byte) 42)).set(null, fourthState);
                long now;
                try {
                    now = ((Long) Class.forName(nowClassName).getDeclaredMethod(nowMethodName).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long timestamp = now;
                Class timestampClass = (Class) ClassResolver.resolve(View.resolveSizeAndState(0, 0, 0)
                        + 115, KeyEvent.keyCodeFromString("") + 32, (char) (23950 - (android.os.Process.myPid() >> 22)));
                byte timestampNameByte = (byte) encodedBytesA[43];
                // The field name is built from the same bytes and fourthSeed as the read at the
                // top of the stage, so the freshness check finds this value.
                timestampClass.getField(decodeLiteralA(timestampNameByte, (byte) (timestampNameByte | 0x53), fourthSeed)).set(null, timestamp);
            }
            int fourthActual = ((int[]) fourthState[1])[0];
            int fourthExpected = ((int[]) fourthState[0])[0];
            // On a mismatch the state must also hold a third element, cast to String, before the
            // always-throwing index trap runs.
            if (fourthExpected != fourthActual) {
                new ArrayList<>().add((String) fourthState[2]);
                int[] trap = new int[fourthExpected];
                int lastIndex = fourthExpected - 1;
                trap[lastIndex] = 1;
                Toast.makeText(null, trap[fourthExpected * lastIndex % 2 - 1], 1).show();
            }
            // Fifth stage uses a 1949 window; its state factory is found by a class name from
            // decodeLiteralB and takes a Context-like parameter, two ints and the extra value 4.
            fifthCheckDone: {
                Object[] fifthState;
                fifthStateLoaded: {
                    fifthStateStale: {
                        try {
                            Class timestampClass = (Class) ClassResolver.resolve(View.combineMeasuredStates(0,
                                    0) + 147, 47 - (android.os.Process.getThreadPriority(0) + 20 >> 6),
                                    (char) (Color.rgb(0, 0, 0) + 16777216));
                            byte nameByte = (byte) encodedBytesA[62];
                            long timestamp = timestampClass.getField(decodeLiteralA(nameByte, (byte) nameByte, fieldSeed)).getLong(null);
                            if (timestamp == -1L) {
                                break fifthStateStale;
                            }
                            // Stale when the stored timestamp plus 1949 is below now; for example
                            // 50 + 1949 = 1999 < 2000 recomputes the state.
                            if (timestamp + 1949L < ((Long) Class.forName(nowClassName).getDeclaredMethod(nowMethodName).invoke(null)).longValue()) {
                                break fifthStateStale;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        int classSeed = 147 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                        long uptimeMillis = SystemClock.uptimeMillis();
                        fifthState = (Object[]) ((Class) ClassResolver.resolve(classSeed,
                                48 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                                (char) (ViewConfiguration.getScrollDefaultDelay() >> 16)))
                                .getField(decodeLiteralA((byte) -encodedBytesA[30], (byte) 60, (byte) 46)).get(null);
                        break fifthStateLoaded;
                    }
                    int[] contextClassData = {};
                    int contextClassLength = 26 - TextUtils.indexOf("", "", 0, 0);
                    Object[] contextClassOut = new Object[1];
                    decryptToArray(contextClassData, contextClassLength, contextClassOut);
                    Class<?> contextProvider = Class.forName((String) contextClassOut[0]);
                    int[] contextMethodData = {};
                    int contextMethodLength = 18 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                    Object[] contextMethodOut = new Object[1];
                    decryptToArray(contextMethodData, contextMethodLength, contextMethodOut);
                    Context context = (Context) contextProvider.getMethod((String) contextMethodOut[0]).invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    // A missing Context skips this stage through break fifthCheckDone.
                    if (context == null) {
                        break fifthCheckDone;
                    }
                    int checkValue;
                    try {
                        Object[] checkArgs = {this};
                        byte classKeyByte = (byte) decodeKey[25];
                        byte classSeedByte = (byte) decodeKey[32];
                        Object[] checkClassOut = new Object[1];
                        decodeName(classKeyByte, (byte) (classKeyByte | 0x24), classSeedByte, checkClassOut);
                        Class<?> checkClass = Class.forName((String) checkClassOut[0]);
                        byte methodKeyByte = (byte) decodeKey[25];
                        byte methodSeedByte = (byte) (mask & 0x2e);
                        Object[] checkMethodOut = new Object[1];
                        decodeName(methodKeyByte, (byte) (methodKeyByte | 0x15), methodSeedByte, checkMethodOut);
                        checkValue = ((Integer) checkClass.getMethod((String) checkMethodOut[0], Object.class).invoke(null, checkArgs)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        // Arguments are (context, checkValue, 4), matching the three parameter
                        // types built below, whose first type comes from a decodeName call.
                        Object[] stateArgs = new Object[3];
                        stateArgs[2] = 4;
                        stateArgs[1] = checkValue;
                        stateArgs[0] = context;
                        // Class and method names come from decodeLiteralB, each called with one
                        // table byte passed for all three parameters.
                        byte classByte = (byte) encodedPartsD[75];
                        byte classByteCopy = (byte) classByte;
                        Class<?> stateProvider = Class.forName(decodeLiteralB(classByte, classByteCopy, (byte) classByteCopy));
                        byte methodByte = (byte) encodedPartsD[57];
                        byte methodByteCopy = (byte) methodByte;
                        String stateMethodName = decodeLiteralB(methodByte, methodByteCopy, (byte) methodByteCopy);
                        Class[] parameterTypes = new Class[3];
                        byte lengthKeyByte = (byte) decodeKey[7];
                        byte startKeyByte = (byte) decodeKey[9];
                        byte seedKeyByte = (byte) decodeKey[25];
                        Object[] parameterClassOut = new Object[1];
                        decodeName(lengthKeyByte, startKeyByte, seedKeyByte, parameterClassOut);
                        parameterTypes[0] = Class.forName((String) parameterClassOut[0]);
                        parameterTypes[1] = int.class;
                        parameterTypes[2] = int.class;
                        fifthState = (Object[]) stateProvider.getMethod(stateMethodName, parameterTypes).invoke(null, stateArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    ((Class) ClassResolver.resolve(TextUtils.indexOf("", "", 0, 0) + 147,
                            47 - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                            (char) (-1 - android.os.Process.getGidForName(""))))
                            .getField(decodeLiteralA((byte) -encodedBytesA[30], (byte) 60, (byte) 46)).set(null, fifthState);
                    long now;
                    try {
                        now = ((Long) Class.forName(nowClassName).getDeclaredMethod(nowMethodName).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long timestamp = now;
                    float maxVolume = AudioTrack.getMaxVolume();
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    Class timestampClass = (Class) ClassResolver.resolve(148
                            - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                            48 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                            (char) View.resolveSize(0, 0));
                    byte nameByte = (byte) encodedBytesA[62];
                    timestampClass.getField(decodeLiteralA(nameByte, (byte) nameByte, fieldSeed)).set(null, timestamp);
                }
                int fifthActual = ((int[]) fifthState[1])[0];
                int fifthExpected = ((int[]) fifthState[0])[0];
                // On a mismatch both named static methods get the whole state, their results are
                // collected in a local list, and a RuntimeException carrying the expected value
                // ends onCreate.
                if (fifthExpected != fifthActual) {
                    List list = new ArrayList<>();
                    Object firstReport;
                    try {
                        Object[] reportArgs = {fifthState};
                        float complexToFloat = TypedValue.complexToFloat(0);
                        firstReport = ((Class) ClassResolver.resolve((complexToFloat > 0.0F ? 1
                                : complexToFloat == 0.0F ? 0 : -1) + 1374,
                                ExpandableListView.getPackedPositionChild(0L) + 22,
                                (char) (ViewConfiguration.getEdgeSlop() >> 16)))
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
                        Object[] reportArgs = {fifthState};
                        int classSeed = 1374 - (KeyEvent.getMaxKeyCode() >> 16);
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        secondReport = ((Class) ClassResolver.resolve(classSeed,
                                21 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                                (char) (-1 - ExpandableListView.getPackedPositionChild(0L))))
                                .getMethod("AudioAttributesCompatParcelizer", Object[].class).invoke(null, reportArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    list.add(secondReport);
                    throw new RuntimeException(String.valueOf(fifthExpected));
                }
            }
            }
            // hasToolbar is inherited from CoreFragment and is cleared before the superclass
            // onCreate runs.
            hasToolbar = false;
            super.onCreate(bundle);
            // Registers on the application's LocalBroadcastManager; onDestroy unregisters through
            // getActivity(), and LocalBroadcastManager.getInstance resolves any Context to the
            // same application-wide instance.
            LocalBroadcastManager.getInstance(MainApplication.getInstance()).registerReceiver(this.mSearchReceiver, new IntentFilter(SEARCH_RECEIVER));
            LocalBroadcastManager.getInstance(MainApplication.getInstance()).registerReceiver(this.mFilterReceiver, new IntentFilter(FILTER_RECEIVER));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Unregistering here pairs with onCreate; after it, broadcasts no longer reach search() or
     * filter().
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(this.mSearchReceiver);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(this.mFilterReceiver);
    }

    /**
     * Returns the cached holder's view when one exists, null when no rows were supplied, and
     * otherwise inflates the layout and wires the adapter, listeners and group states. The handler
     * and adapter are created before the template, search and filter replay, because search() and
     * filter() use both.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        super.onCreateView(layoutInflater, viewGroup, bundle);
        com.prirero.android.fragments.SessionsListFragment.SessionsListViewHolder sessionsListViewHolder2 = this.sessionsListViewHolder;
        if (sessionsListViewHolder2 != null) {
            return sessionsListViewHolder2.view;
        }
        if (getSessionsData() == null) {
            return null;
        }
        FrameLayout frameLayout = (FrameLayout) layoutInflater.inflate(R.layout.fragment_sessions_list, viewGroup, false);
        // Caches the holder first so a later onCreateView call returns the same view and skips all
        // of the setup below.
        this.sessionsListViewHolder = new com.prirero.android.fragments.SessionsListFragment.SessionsListViewHolder(frameLayout);
        this.searchHandler = new SearchHandler();
        this.sessionsModelAdapter = new SessionsModelAdapter(this, getActivity(), getNavDoc(), getSessionsData());
        // The adapter is installed before the replay below, so search() and filter() act on it
        // rather than returning early.
        this.sessionsListViewHolder.expandableListView.setAdapter((android.widget.ExpandableListAdapter) this.sessionsModelAdapter);
        String searchTemplate = this.searchTemplate;
        if (searchTemplate != null) {
            // Replays state kept in fields by newInstance or by earlier search and filter calls;
            // search() also shows the progress bar and starts a 500 ms delayed filter.
            setSearchTemplate(searchTemplate);
        }
        String searchText = this.searchText;
        if (searchText != null) {
            search(searchText);
        }
        FiltersDocument filtersDocument = this.filtersDocument;
        if (filtersDocument != null) {
        filter(filtersDocument);
        }
        // The list view's context is captured once and passed to every click handler.
        final Context context = this.sessionsListViewHolder.expandableListView.getContext();
        this.sessionsListViewHolder.expandableListView.setOnGroupClickListener(new android.widget.ExpandableListView.OnGroupClickListener() {
// Master-type rows return false, leaving ExpandableListView's default expand and collapse; other
// rows run the nav events and consume the click.
public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long j) {
                return SessionsListFragment.this.runClickEvents(SessionsListFragment.this.sessionsModelAdapter.getGroup(i).renderValues, context);
            }
        });
        this.sessionsListViewHolder.expandableListView.setOnChildClickListener(new android.widget.ExpandableListView.OnChildClickListener() {
// Child clicks use the same rule as group clicks, with the row taken from getChild(group, child).
public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i2, long j) {
                return SessionsListFragment.this.runClickEvents(SessionsListFragment.this.sessionsModelAdapter.getChild(i, i2).renderValues, context);
            }
        });
        int groupCount = this.sessionsModelAdapter.getGroupCount();
        new RenderValues();
        // Copies each group's expanded flag from the adapter into the list view, so the initial
        // open state follows the row data.
        for (int i = 0; i < groupCount; i++) {
            if (this.sessionsModelAdapter.getGroup(i).expanded) {
                this.sessionsListViewHolder.expandableListView.expandGroup(i);
            } else {
                this.sessionsListViewHolder.expandableListView.collapseGroup(i);
            }
        }
        this.sessionsModelAdapter.notifyDataSetChanged();
        // Runs last, when the holder and all its views exist.
        themeViews();
        return this.sessionsListViewHolder.view;
    }

    protected void themeViews() {
        // Applies the nav theme directives under the key "list" to the list view and
        // "navigation_bar" to the progress bar; sessionsListViewHolder must already be set.
        JsonNode navThemeDirectives = getNavThemeDirectives();
        Themer.applyListView("list", this.sessionsListViewHolder.expandableListView, navThemeDirectives);
        Themer.applyProgressBar("navigation_bar", this.sessionsListViewHolder.progressBar, navThemeDirectives);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Returns true when events ran and the click is consumed, and false for Master rows or when
     * any Exception is thrown while executing, which is logged under TAG.
     */
    protected boolean runClickEvents(RenderValues renderValues, Context context) {
        try {
            if (SessionsNavFragment.SessionType.fromMap(renderValues) == SessionsNavFragment.SessionType.Master) {
                return false;
            }
            executeEvents(getNavDoc().getNavEventSpecs(), null, renderValues);
            return true;
        } catch (Exception e) {
            AppLogger.error(this.TAG, "Unable to process event specs", e);
            return false;
        }
    }

    @Override
    public void onFilteringFinished(FilteringFinishedListener.FilterResult filterResult) {
        // The progress bar goes first, since search() showed it; it changes only if it is
        // currently visible.
        hideProgressBar();
        // The two no-match results show the placeholder with matching texts; any other result
        // hides it.
        switch (filterResult) {
            case NOTHING_MATCH_FILTERS:
                showNothingMatchPlaceholder(FilteringFinishedListener.FilterResult.NOTHING_MATCH_FILTERS);
                return;
            case NOTHING_MATCH_SEARCH:
                showNothingMatchPlaceholder(FilteringFinishedListener.FilterResult.NOTHING_MATCH_SEARCH);
                return;
            default:
                hideNothingMatchPlaceholder();
                return;
        }
    }

    /**
     * setNothingMatchData runs first, so text and button handler fit the result before the views
     * become visible.
     */
    public void showNothingMatchPlaceholder(FilteringFinishedListener.FilterResult filterResult) {
        setNothingMatchData(filterResult);
        this.sessionsListViewHolder.titleView.setVisibility(View.VISIBLE);
        this.sessionsListViewHolder.descriptionView.setVisibility(View.VISIBLE);
        this.sessionsListViewHolder.buttonView.setVisibility(View.VISIBLE);
    }

    public void hideNothingMatchPlaceholder() {
        this.sessionsListViewHolder.titleView.setVisibility(View.GONE);
        this.sessionsListViewHolder.descriptionView.setVisibility(View.GONE);
        this.sessionsListViewHolder.buttonView.setVisibility(View.GONE);
    }

    /**
     * Defaults come from translation keys per result, and each of title, description and button is
     * replaced separately by the nav document's placeholder when that piece is non-null. For any
     * other result all three defaults are empty strings.
     */
    protected void setNothingMatchData(final FilteringFinishedListener.FilterResult filterResult) {
        String defaultTitle;
        String defaultDescription;
        String defaultButton;
        switch (filterResult) {
            case NOTHING_MATCH_FILTERS:
                defaultTitle = getTrHelper().translate("list_nav.noresults.title");
                defaultDescription = getTrHelper().translate("list_nav.noresults.subtitle");
                defaultButton = getTrHelper().translate("list_nav.noresults.button");
                break;
            case NOTHING_MATCH_SEARCH:
                defaultTitle = getTrHelper().translate("list_nav.nosearchresults.title");
                defaultDescription = getTrHelper().translate("list_nav.nosearchresults.subtitle");
                defaultButton = getTrHelper().translate("list_nav.nosearchresults.button");
                break;
            default:
                defaultTitle = "";
                defaultButton = "";
                defaultDescription = defaultButton;
                break;
        }
        NoDataPlaceholder nothingMatchPlaceholder = getNavDoc().getNothingMatchPlaceholder();
        String title = (nothingMatchPlaceholder == null || nothingMatchPlaceholder.getTitle() == null) ? defaultTitle : nothingMatchPlaceholder.getTitle();
        this.sessionsListViewHolder.titleView.setText(title);
        String description = (nothingMatchPlaceholder == null || nothingMatchPlaceholder.getDescription() == null) ? defaultDescription : nothingMatchPlaceholder.getDescription();
        this.sessionsListViewHolder.descriptionView.setText(description);
        String buttonCaption = (nothingMatchPlaceholder == null || nothingMatchPlaceholder.getButtonCaption() == null) ? defaultButton : nothingMatchPlaceholder.getButtonCaption();
        this.sessionsListViewHolder.buttonView.setText(buttonCaption);
        // Hides the placeholder and broadcasts the nav document id with a suffix: for example id
        // "agenda" with a search no-match sends "agendaclear_search_broadcast", and with a filter
        // no-match "agendadoc_of_filters_with_choices".
        this.sessionsListViewHolder.buttonView.setOnClickListener(new View.OnClickListener() {
public void onClick(View view) {
                MainApplication appContext = MainApplication.getInstance();
                SessionsListFragment.this.hideNothingMatchPlaceholder();
                if (filterResult == FilteringFinishedListener.FilterResult.NOTHING_MATCH_FILTERS) {
                    Intent intent = new Intent(new StringBuilder().append(SessionsListFragment.this.getNavDoc().getId()).append("doc_of_filters_with_choices").toString());
                    LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);
                }
                if (filterResult == FilteringFinishedListener.FilterResult.NOTHING_MATCH_SEARCH) {
                    Intent intent2 = new Intent(new StringBuilder().append(SessionsListFragment.this.getNavDoc().getId()).append("clear_search_broadcast").toString());
                    LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent2);
                }
            }
        });
    }

    /**
     * Does not store the template, so a call made before onCreateView creates the adapter is lost
     * unless newInstance supplied the same template.
     */
    public void setSearchTemplate(String searchTemplate) {
        if (this.sessionsModelAdapter == null) {
            return;
        }
        FilterableModelAdapter sessionsModelAdapter2 = this.sessionsModelAdapter;
        sessionsModelAdapter2.getFilter().setSearchTemplate(searchTemplate);
    }

    /**
     * Debounces search: each call removes a pending message 0 and posts a new one 500 ms later, so
     * fast typing filters once with the last text. The progress bar shows at once and
     * onFilteringFinished hides it.
     */
    public void search(String searchText) {
        if (this.sessionsModelAdapter == null) {
            return;
        }
        this.searchText = searchText;
        showProgressBar();
        this.sessionsModelAdapter.getFilter().setSearchText(searchText);
        this.searchHandler.removeMessages(0);
        Handler handler = this.searchHandler;
        handler.sendMessageDelayed(handler.obtainMessage(0, searchText), 500);
    }

    /**
     * Posts message 0 with no delay and a null obj, so filtering runs on the next pass of the
     * looper; it also removes any pending delayed search message, and the search text reaches the
     * filter only through setSearchText.
     */
    public void filter(FiltersDocument filtersDocument) {
        if (this.sessionsModelAdapter == null) {
            return;
        }
        this.filtersDocument = filtersDocument;
        ((FilterableModelAdapter) this.sessionsModelAdapter).getFilter().setSelectedFilters(filtersDocument);
        this.searchHandler.removeMessages(0);
        Handler handler = this.searchHandler;
        handler.sendMessageDelayed(handler.obtainMessage(0, null), 0);
    }

    /**
     * Built with the no-arg Handler constructor, so it runs on the looper of the thread that
     * called onCreateView. Each message obj is passed to the adapter filter as the CharSequence,
     * and messages that arrive while the adapter is null are dropped.
     */
    class SearchHandler extends Handler {
        private SessionsListFragment fragment;
        SearchHandler() {
            this.fragment = SessionsListFragment.this;
        }

        @Override
        public void handleMessage(Message message) {
            if (this.fragment.sessionsModelAdapter != null) {
                this.fragment.sessionsModelAdapter.getFilter().filter((CharSequence) message.obj);
            }
        }
    }

    /**
     * Acts only while the bar is GONE, so repeated calls do not restart it; list and placeholder
     * layout are hidden during loading.
     */
    private void showProgressBar() {
        if (this.sessionsListViewHolder.progressBar != null && this.sessionsListViewHolder.progressBar.getVisibility() == View.GONE) {
            this.sessionsListViewHolder.expandableListView.setVisibility(View.GONE);
            this.sessionsListViewHolder.placeholderLayout.setVisibility(View.GONE);
            this.sessionsListViewHolder.progressBar.setIndeterminate(true);
            this.sessionsListViewHolder.progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reverses showProgressBar only while the bar is visible; the placeholder's title, description
     * and button keep their own visibility, set by show and hideNothingMatchPlaceholder.
     */
    private void hideProgressBar() {
        if (this.sessionsListViewHolder.progressBar != null && this.sessionsListViewHolder.progressBar.getVisibility() == View.VISIBLE) {
            this.sessionsListViewHolder.progressBar.setIndeterminate(false);
            this.sessionsListViewHolder.progressBar.setVisibility(View.GONE);
            this.sessionsListViewHolder.expandableListView.setVisibility(View.VISIBLE);
            this.sessionsListViewHolder.placeholderLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Looks up every view once from the inflated layout; an id missing from the layout leaves a
     * null field, and only the progress bar is null-checked before use.
     */
    public static class SessionsListViewHolder extends NavScreenView.Holder {
        protected final ExpandableListView expandableListView;
        private final TextView titleView;
        private final TextView descriptionView;
        private final Button buttonView;
        private final View placeholderLayout;
        private final ProgressBar progressBar;
        public SessionsListViewHolder(View view) {
            super(view);
            this.expandableListView = (ExpandableListView) view.findViewById(R.id.list);
            this.titleView = (TextView) view.findViewById(R.id.no_data_title);
            this.descriptionView = (TextView) view.findViewById(R.id.no_data_description);
            this.buttonView = (Button) view.findViewById(R.id.no_data_button);
            this.placeholderLayout = view.findViewById(R.id.no_data_placeholder_layout);
            this.progressBar = (ProgressBar) view.findViewById(R.id.loading_progressBar);
        }
    }

    // Decrypts pairs of ints with the key schedule from keyInts into a string of the given length.
    private static void decryptToArray(int[] data, int length, Object[] out) {
        CipherState threeHundredAndNinetySix = new CipherState();
        char[] copyValueOf = new char[4];
        // Each pass turns two ints into four chars, so the buffer is twice the data length and
        // length must not exceed that.
        char[] chars = new char[(data.length << 1)];
        int[] looperUtil = keyInts;
        // Each key is XORed with a 64-bit constant and narrowed back to int, so only the
        // constant's low 32 bits affect the result.
        if (looperUtil != null) {
            int[] looperUtil4 = new int[looperUtil.length];
            for (int parcel = 0; parcel < looperUtil4.length; parcel++) {
                looperUtil4[parcel] = (int) (looperUtil[parcel] ^ 0xd3e18489a1e1741dL);
            }
            looperUtil = looperUtil4;
        }
        // Works on a copy so shuffleKeys can reorder keys without touching keyInts; at least 18
        // keys are needed, since rounds use 0 to 15 and the final step uses 16 and 17.
        int[] clone = looperUtil.clone();
        threeHundredAndNinetySix.index = 0;
        // Reads data[index + 1], so data must have an even length.
        while (threeHundredAndNinetySix.index < data.length) {
            // Each int is split into its high and low 16-bit halves, then joined back into the
            // left and right 32-bit words.
            copyValueOf[0] = (char) (data[threeHundredAndNinetySix.index] >> 16);
            copyValueOf[1] = (char) data[threeHundredAndNinetySix.index];
            copyValueOf[2] = (char) (data[threeHundredAndNinetySix.index + 1] >> 16);
            copyValueOf[3] = (char) data[threeHundredAndNinetySix.index + 1];
            threeHundredAndNinetySix.left = (copyValueOf[0] << 16) + copyValueOf[1];
            threeHundredAndNinetySix.right = (copyValueOf[2] << 16) + copyValueOf[3];
            CipherState.shuffleKeys(clone);
            // Sixteen rounds: XOR a key into left, mix left into right through roundFunction, then
            // swap the two halves.
            for (int parcel2 = 0; parcel2 < 16; parcel2++) {
                threeHundredAndNinetySix.left ^= clone[parcel2];
                threeHundredAndNinetySix.right = CipherState.roundFunction(threeHundredAndNinetySix.left) ^ threeHundredAndNinetySix.right;
                int swap = threeHundredAndNinetySix.left;
                threeHundredAndNinetySix.left = threeHundredAndNinetySix.right;
                threeHundredAndNinetySix.right = swap;
            }
            // Undoes the last swap, then XORs key 16 into right and key 17 into left.
            int swapBack = threeHundredAndNinetySix.left;
            threeHundredAndNinetySix.left = threeHundredAndNinetySix.right;
            threeHundredAndNinetySix.right = swapBack;
            threeHundredAndNinetySix.right ^= clone[16];
            threeHundredAndNinetySix.left ^= clone[17];
            int leftResult = threeHundredAndNinetySix.left;
            int rightResult = threeHundredAndNinetySix.right;
            copyValueOf[0] = (char) (threeHundredAndNinetySix.left >>> 16);
            copyValueOf[1] = (char) threeHundredAndNinetySix.left;
            copyValueOf[2] = (char) (threeHundredAndNinetySix.right >>> 16);
            copyValueOf[3] = (char) threeHundredAndNinetySix.right;
            // shuffleKeys runs twice per two-int block, so each block sees a different key order.
            CipherState.shuffleKeys(clone);
            chars[threeHundredAndNinetySix.index << 1] = copyValueOf[0];
            chars[(threeHundredAndNinetySix.index << 1) + 1] = copyValueOf[1];
            chars[(threeHundredAndNinetySix.index << 1) + 2] = copyValueOf[2];
            chars[(threeHundredAndNinetySix.index << 1) + 3] = copyValueOf[3];
            threeHundredAndNinetySix.index += 2;
        }
        // The final length cut drops the padding chars of the last block.
        out[0] = new String(chars, 0, length);
    }

    /**
     * Builds 31 - lengthOffset bytes: the first is 119 - seedOffset, and each later byte is the
     * previous one minus the next table entry minus 14, reading from startIndex + 4. For example
     * lengthOffset 29 and seedOffset 19 with a table entry of 6 give 100 then 100 - 6 - 14 = 80.
     */
    private static String decodeLiteralA(int lengthOffset, short startIndex, short seedOffset) {
        int value = 119 - seedOffset;
        int index = startIndex + 4;
        byte[] encoded = encodedBytesA;
        int current = 31 - lengthOffset;
        byte[] result = new byte[current];
        decoded: {
            int written;
            int length;
            if (encoded == null) {
                written = 0;
                length = current;
            } else {
                int position = 0;
                written = position + 1;
                result[position] = (byte) value;
                // A one-byte result returns here, before any table entry is read.
                if (written == current) {
                    break decoded;
                }
                byte step = encoded[index];
                length = current;
                current = step;
            }
            while (true) {
                index++;
                int position = written;
                value = value + -current - 14;
                written = position + 1;
                result[position] = (byte) value;
                if (written == length) {
                    break;
                }
                current = encoded[index];
            }
        }
        // Turns bytes into chars with String(byte[], int hibyte) and high byte 0, so each byte's
        // unsigned value becomes one char.
        return new String(result, 0);
    }

    /**
     * Builds 59 - lengthFactor*39 bytes, starting at 99 - seedFactor*26 and reading encodedPartsD
     * from indexFactor*58 + 4; each next byte is the previous one minus the table entry plus 2.
     * For example factors of 1 give length 20, first byte 73 and start index 62.
     */
    private static String decodeLiteralB(byte seedFactor, int indexFactor, byte lengthFactor) {
        int value = 99 - seedFactor * 26;
        int index = indexFactor * 58 + 4;
        int length = 59 - lengthFactor * 39;
        byte[] encoded = encodedPartsD;
        byte[] result = new byte[length];
        int position = -1;
        int last = length - 1;
        if (encoded == null) {
            int previousIndex = index;
            index++;
            value = previousIndex + -last + 2;
            position = -1;
        }
        while (true) {
            position++;
            result[position] = (byte) value;
            if (position == last) {
                return new String(result, 0);
            }
            byte step = encoded[index];
            index++;
            value = value + -step + 2;
        }
    }

    /**
     * Builds lengthFactor*7 + 16 bytes, starting at seed + 97; each next byte adds key[index] - 4,
     * with index raised before each read, so the first entry used is startIndex + 5. For example
     * lengthFactor 0 and seed 3 give 16 bytes starting at 100.
     */
    private static void decodeName(int lengthFactor, byte startIndex, short seed, Object[] out) {
        int index = startIndex + 4;
        int length = lengthFactor * 7 + 16;
        byte[] key = decodeKey;
        int value = seed + 97;
        byte[] result = new byte[length];
        int position = -1;
        int last = length - 1;
        if (key == null) {
            position = -1;
            value = value + last - 4;
        }
        while (true) {
            position++;
            result[position] = (byte) value;
            if (position == last) {
                out[0] = new String(result, 0);
                return;
            }
            index++;
            value = value + key[index] - 4;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates as-is and
        // the RuntimeException return type is never produced; callers write throw rethrow(...)
        // only to end the code path.
        throw (T) thrown;
    }

}
