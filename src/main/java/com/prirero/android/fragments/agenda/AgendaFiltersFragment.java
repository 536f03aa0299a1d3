/*
 * Shows the agenda filter categories passed in the fragment arguments as editable controls and
 * hands the edited selection back to the previous navigation screen. When the view is built, the
 * argument categories are copied into filterCategories. List-mode categories become switch rows
 * and tags-mode categories become wrapping chips, and each toggle writes straight into those
 * working options and refreshes the clear-all label. Clear all and apply both store the whole list
 * on the previous back stack entry's saved state under FILTERS_CATEGORY_ARG, and apply then pops
 * this fragment. Clear, apply and close analytics events are sent only when a list id argument is
 * present, and onDestroy releases the listeners held by the row holders.
 */
package com.prirero.android.fragments.agenda;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.Checkable;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.fragment.NavHostFragment;

import com.bayer.ph.bayerspotme.R;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectWriter;
import com.fasterxml.jackson.databind.node.NullNode;
import com.google.android.flexbox.FlexboxLayout;
import com.prirero.android.fragments.CoreFragment;
import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.ContrastModeHelper;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.helpers.Themer;
import com.prirero.android.utils.analytics.events.AgendaFiltersClearEvent;
import com.prirero.android.utils.analytics.events.AgendaFiltersCloseEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import internal.CharDecodeState;
import internal.Chip;
import o.ConfigHolder;
import common.AppLogger;
import internal.FlatMapIterator;
import o.HeightAnimator;
import internal.IdentityFinisher;
import common.CollectionStream;
import o.FilterIterator;
import internal.ListAccumulator;
import internal.ListCollectors;
import internal.ListSupplier;
import common.ServiceLocator;
import internal.MapIterator;
import internal.ResultCollector;
import o.ValueFilter;
import o.ValueMapper;
import o.WorkDatabase;
import o.WorkDatabase_Impl;

public class AgendaFiltersFragment extends CoreFragment {

    /**
     * Argument key for the list id. The three tracking methods return without sending anything
     * unless getSerializable finds a value under this key. The event then carries getString of it,
     * which falls back to an empty string when the stored value is not a String.
     */
    public static final String FILTERS_LIST_ID_ARG = "FiltersListId";
    /**
     * Argument key for the serialized ArrayList of FilterCategory that getFiltersData reads.
     * updateAgendaFilters reuses the same key to store the edited list on the previous back stack
     * entry's SavedStateHandle, so the calling screen reads its result under the name it used for
     * the input.
     */
    public static final String FILTERS_CATEGORY_ARG = "FiltersCategory";

    /**
     * Translation keys resolved through ServiceLocator.translator(): the title in onViewCreated,
     * the show-all label in TagsFilterCategoryViewHolder, and the clear-all and apply texts in
     * initViews.
     */
    private static final String I18N_FILTER_TITLE = "agenda_nav.filters.title";
    private static final String I18N_FILTER_SHOW_ALL = "agenda_nav.filters.show_all";
    private static final String I18N_FILTER_CLEAR_ALL = "agenda_nav.filters.clear_all";
    private static final String I18N_FILTER_APPLY = "agenda_nav.filters.apply_filters";

    public static final byte[] NAME_TABLE = {};
    public static final int NAME_TABLE_SEED;
    public static final byte[] FIELD_NAME_TABLE;
    public static final int FIELD_NAME_MASK;
    private static byte[] classNameTable;
    public static final int CLASS_NAME_SEED;
    private static long charKey;

    private TextView clearAll;
    private Button applyFiltersButton;
    private LinearLayout layout;
    /**
     * Working categories filled by getFiltersData. Every switch and chip listener flips isSelected
     * on these objects, clearAll resets them, and updateAgendaFilters sends this list, not the
     * argument, back to the caller.
     */
    private ArrayList<FilterCategory> filterCategories = new ArrayList<>();
    /**
     * Holder created last. It serves as the loop variable in addListModeFilters and
     * addTagsModeFilters and is set to null in removeListeners.
     */
    private BaseFilterCategoryViewHolder filterCategoryHolder;
    /**
     * Every holder built by the two add methods, kept so that onDestroy can make each one detach
     * its listeners. The list is cleared afterwards.
     */
    private final List<BaseFilterCategoryViewHolder> filterCategoryHolders = new ArrayList<>();
    /**
     * Result of the latest showOrHideClearAll scan: true when at least one option in any category
     * is selected.
     */
    private boolean isAnyFilterSelected;
    /**
     * Fetched once per fragment instance. Comparing its getAppearance() with Appearance.Default
     * decides every contrast-mode colour override in this class and in the holders.
     */
    private final ContrastModeHelper contrastModeHelper = ServiceLocator.contrastModeHelper();

    static {
        NAME_TABLE_SEED = 101;
        FIELD_NAME_TABLE = new byte[]{};
        FIELD_NAME_MASK = 119;
        classNameTable = new byte[]{};
        CLASS_NAME_SEED = 48;
        charKey = 971799861552345953L;
    }

    /**
     * Runs the superclass onCreate and then sets hasToolbar to true. Any Throwable raised inside
     * the try block is passed to sneakyThrow, so it leaves the method as itself rather than
     * wrapped.
     */
    @Override
    public void onCreate(Bundle bundle) {
        try {
            // Plain path: the integrity checks below resolve classes from stripped tables and can only throw.
            if (true) { super.onCreate(bundle); hasToolbar = true; return; }
            char[] clockClassChars = {};
            int clockClassKey = 51193 - View.getDefaultSize(0, 0);
            Object[] clockClassOut = new Object[1];
            decodeChars(clockClassChars, clockClassKey, clockClassOut);
            String clockClassName = (String) clockClassOut[0];
            char[] clockMethodChars = {};
            float minVolume = AudioTrack.getMinVolume();
            int clockMethodKey = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 32911;
            Object[] clockMethodOut = new Object[1];
            decodeChars(clockMethodChars, clockMethodKey, clockMethodOut);
            String clockMethodName = (String) clockMethodOut[0];

            // Integrity checks: each stored value pair must match, otherwise the fragment fails hard.
            Object[] firstState;
            firstCheck: {
                firstRefresh: {
                    try {
                        long checkedAt = ((Class) WorkDatabase_Impl.resolveClass(104
                                - View.MeasureSpec.makeMeasureSpec(0, 0), MotionEvent.axisFromString("") + 4,
                                (char) (ViewConfiguration.getLongPressTimeout() >> 16)))
                                .getField(decodeFieldName((byte) FIELD_NAME_TABLE[62], (byte) FIELD_NAME_TABLE[38],
                                        (byte) (FIELD_NAME_MASK & 0x1d8))).getLong(null);
                        if (checkedAt == -1L) {
                            break firstRefresh;
                        }
                        if (checkedAt + 1992L < ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName)
                                .invoke(null)).longValue()) {
                            break firstRefresh;
                        }
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Class holderClass = (Class) WorkDatabase_Impl.resolveClass(104
                            - View.MeasureSpec.getMode(0), TextUtils.indexOf("", "") + 3,
                            (char) View.MeasureSpec.makeMeasureSpec(0, 0));
                    byte fieldSeed = (byte) -FIELD_NAME_TABLE[33];
                    int mask = FIELD_NAME_MASK;
                    firstState = (Object[]) holderClass.getField(decodeFieldName(fieldSeed, (byte) (mask & 0xb9),
                            (byte) (mask & 0x1db))).get(null);
                    break firstCheck;
                }
                Object checker;
                try {
                    checker = ((Class) WorkDatabase_Impl.resolveClass(KeyEvent.getDeadChar(0, 0) + 194,
                            ImageFormat.getBitsPerPixel(0) + 20, (char) (52486 - View.resolveSize(0, 0))))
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
                    Class checkClass = (Class) WorkDatabase_Impl.resolveClass(105
                            - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                            (ViewConfiguration.getWindowTouchSlop() >> 8) + 3,
                            (char) (ViewConfiguration.getWindowTouchSlop() >> 8));
                    byte methodSeed = (byte) FIELD_NAME_TABLE[43];
                    byte sameSeed = (byte) methodSeed;
                    checkValue = (Integer) checkClass.getMethod(decodeFieldName(methodSeed, sameSeed, (byte) sameSeed),
                            (Class) WorkDatabase_Impl.resolveClass(KeyEvent.keyCodeFromString("")
                            + 107, 8 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                            (char) (Color.argb(0, 0, 0, 0) + 43333))).invoke(null, checkArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                firstState = new Object[]{new int[1], new int[1]};
                ((int[]) firstState[0])[0] = 0;
                ((int[]) firstState[1])[0] = checkValue;
                int classSeed = 104 - View.combineMeasuredStates(0, 0);
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                Class stateClass = (Class) WorkDatabase_Impl.resolveClass(classSeed,
                        (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 3,
                        (char) (ViewConfiguration.getScrollDefaultDelay() >> 16));
                byte fieldSeed = (byte) -FIELD_NAME_TABLE[33];
                int mask = FIELD_NAME_MASK;
                stateClass.getField(decodeFieldName(fieldSeed, (byte) (mask & 0xb9), (byte) (mask & 0x1db)))
                        .set(null, firstState);
                long now;
                try {
                    now = ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null))
                            .longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long checkedAt = now;
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                Class timeClass = (Class) WorkDatabase_Impl.resolveClass((packedPositionForGroup < 0L ? -1
                        : packedPositionForGroup == 0L ? 0 : 1) + 104, TextUtils.getOffsetAfter("", 0) + 3,
                        (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
                byte[] table = FIELD_NAME_TABLE;
                timeClass.getField(decodeFieldName((byte) table[62], (byte) table[38], (byte) (FIELD_NAME_MASK & 0x1d8)))
                        .set(null, checkedAt);
            }
            int firstExpected = ((int[]) firstState[1])[0];
            int firstActual = ((int[]) firstState[0])[0];
            if (firstActual != firstExpected) {
                new WorkDatabase(firstActual, firstExpected, 4096);
                Toast.makeText(null, firstActual + ((Integer) null).intValue(), 1).show();
            }
            secondCheck: {
                Object[] secondState;
                secondLoaded: {
                    secondRefresh: {
                        try {
                            long checkedAt = ((Class) WorkDatabase_Impl.resolveClass(115
                                    - TextUtils.getOffsetAfter("", 0),
                                    32 - (ViewConfiguration.getScrollDefaultDelay() >> 16),
                                    (char) (23949 - TextUtils.lastIndexOf("", '0'))))
                                    .getField(decodeFieldName((byte) -FIELD_NAME_TABLE[33], (byte) (FIELD_NAME_MASK & 0xb9),
                                            (byte) (FIELD_NAME_MASK & 0x1db)))
                                    .getLong(null);
                            if (checkedAt == -1L) {
                                break secondRefresh;
                            }
                            if (checkedAt + 1932L < ((Long) Class.forName(clockClassName)
                                    .getDeclaredMethod(clockMethodName).invoke(null)).longValue()) {
                                break secondRefresh;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        int classSeed = (KeyEvent.getMaxKeyCode() >> 16) + 115;
                        int lengthSeed = 32 - TextUtils.getCapsMode("", 0, 0);
                        float complexToFloat = TypedValue.complexToFloat(0);
                        Class stateClass = (Class) WorkDatabase_Impl.resolveClass(classSeed, lengthSeed,
                                (char) (23950 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)));
                        byte fieldSeed = (byte) -FIELD_NAME_TABLE[30];
                        secondState = (Object[]) stateClass.getField(decodeFieldName(fieldSeed, (byte) (fieldSeed - 3),
                                (byte) (FIELD_NAME_MASK & 0x1f))).get(null);
                        break secondLoaded;
                    }
                    char[] contextClassChars = {};
                    long uptimeMillis = SystemClock.uptimeMillis();
                    int contextClassKey = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 30058;
                    Object[] contextClassOut = new Object[1];
                    decodeChars(contextClassChars, contextClassKey, contextClassOut);
                    Class<?> contextClass = Class.forName((String) contextClassOut[0]);
                    char[] contextMethodChars = {};
                    int contextMethodKey = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 38431;
                    Object[] contextMethodOut = new Object[1];
                    decodeChars(contextMethodChars, contextMethodKey, contextMethodOut);
                    Context context = (Context) contextClass.getMethod((String) contextMethodOut[0])
                            .invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    if (context == null) {
                        break secondCheck;
                    }
                    int checkValue;
                    try {
                        Object[] checkArgs = {this};
                        byte classSeed = (byte) classNameTable[32];
                        byte lengthSeed = (byte) classNameTable[7];
                        Object[] checkClassOut = new Object[1];
                        decodeClassName(classSeed, (short) 37, lengthSeed, checkClassOut);
                        Class<?> checkClass = Class.forName((String) checkClassOut[0]);
                        byte methodSeed = (byte) (classNameTable[32] - 1);
                        byte methodOffset = (byte) classNameTable[35];
                        byte methodLength = (byte) classNameTable[7];
                        Object[] checkMethodOut = new Object[1];
                        decodeClassName(methodSeed, methodOffset, methodLength, checkMethodOut);
                        checkValue = ((Integer) checkClass.getMethod((String) checkMethodOut[0], Object.class)
                                .invoke(null, checkArgs)).intValue();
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
                        secondState = (Object[]) ((Class) WorkDatabase_Impl.resolveClass(View.resolveSizeAndState(0,
                                0, 0) + 115, (ViewConfiguration.getFadingEdgeLength() >> 16) + 32,
                                (char) ((byte) KeyEvent.getModifierMetaStateMask() + 23951)))
                                .getMethod(decodeFieldName((byte) FIELD_NAME_TABLE[62], (byte) FIELD_NAME_TABLE[38],
                                        (byte) (FIELD_NAME_MASK & 0x1d8)), Context.class,
                                int.class).invoke(null, stateArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    int classSeed = TextUtils.indexOf("", '0', 0, 0) + 116;
                    int lengthSeed = 32 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    Class stateClass = (Class) WorkDatabase_Impl.resolveClass(classSeed, lengthSeed,
                            (char) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 23951));
                    byte fieldSeed = (byte) -FIELD_NAME_TABLE[30];
                    stateClass.getField(decodeFieldName(fieldSeed, (byte) (fieldSeed - 3), (byte) (FIELD_NAME_MASK & 0x1f)))
                            .set(null, secondState);
                    long now;
                    try {
                        now = ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null))
                                .longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long checkedAt = now;
                    Class timeClass = (Class) WorkDatabase_Impl.resolveClass((ViewConfiguration.getWindowTouchSlop()
                            >> 8) + 115, 32 - (KeyEvent.getMaxKeyCode() >> 16),
                            (char) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 23950));
                    byte timeFieldSeed = (byte) -FIELD_NAME_TABLE[33];
                    int mask = FIELD_NAME_MASK;
                    timeClass.getField(decodeFieldName(timeFieldSeed, (byte) (mask & 0xb9), (byte) (mask & 0x1db)))
                            .set(null, checkedAt);
                }
                int secondExpected = ((int[]) secondState[1])[0];
                int secondActual = ((int[]) secondState[0])[0];
                if (secondActual != secondExpected) {
                    new WorkDatabase(secondActual, secondExpected, 512);
                    int[] crash = new int[secondActual];
                    int lastIndex = secondActual - 1;
                    crash[lastIndex] = 1;
                    Toast.makeText(null, crash[secondActual * lastIndex % 2 - 1], 1).show();
                }
            }
            thirdCheck: {
                Object[] thirdState;
                thirdLoaded: {
                    thirdRefresh: {
                        try {
                            Class timeClass = (Class) WorkDatabase_Impl.resolveClass(114
                                    - TextUtils.indexOf("", '0', 0),
                                    (ViewConfiguration.getLongPressTimeout() >> 16) + 32,
                                    (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 23951));
                            byte fieldSeed = (byte) -FIELD_NAME_TABLE[65];
                            byte maskedSeed = (byte) (FIELD_NAME_MASK & 0xbe);
                            long checkedAt = timeClass.getField(decodeFieldName(fieldSeed, maskedSeed,
                                    (byte) (maskedSeed & 0xd))).getLong(null);
                            if (checkedAt == -1L) {
                                break thirdRefresh;
                            }
                            if (checkedAt + 1928L < ((Long) Class.forName(clockClassName)
                                    .getDeclaredMethod(clockMethodName).invoke(null)).longValue()) {
                                break thirdRefresh;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        Class stateClass = (Class) WorkDatabase_Impl.resolveClass(MotionEvent.axisFromString("")
                                + 116, 32 - (ViewConfiguration.getWindowTouchSlop() >> 8),
                                (char) (23950 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)));
                        byte[] table = FIELD_NAME_TABLE;
                        thirdState = (Object[]) stateClass.getField(decodeFieldName((byte) table[62], (byte) table[38],
                                (byte) (FIELD_NAME_MASK & 0x1d8))).get(null);
                        break thirdLoaded;
                    }
                    char[] contextClassChars = {};
                    int contextClassKey = View.resolveSize(0, 0) + 30059;
                    Object[] contextClassOut = new Object[1];
                    decodeChars(contextClassChars, contextClassKey, contextClassOut);
                    Class<?> contextClass = Class.forName((String) contextClassOut[0]);
                    char[] contextMethodChars = {};
                    int contextMethodKey = 38430 - ExpandableListView.getPackedPositionChild(0L);
                    Object[] contextMethodOut = new Object[1];
                    decodeChars(contextMethodChars, contextMethodKey, contextMethodOut);
                    Context context = (Context) contextClass.getMethod((String) contextMethodOut[0])
                            .invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    if (context == null) {
                        break thirdCheck;
                    }
                    int checkValue;
                    try {
                        Object[] checkArgs = {this};
                        byte classSeed = (byte) classNameTable[32];
                        byte lengthSeed = (byte) classNameTable[7];
                        Object[] checkClassOut = new Object[1];
                        decodeClassName(classSeed, (short) 37, lengthSeed, checkClassOut);
                        Class<?> checkClass = Class.forName((String) checkClassOut[0]);
                        byte methodSeed = (byte) (classNameTable[32] - 1);
                        byte methodOffset = (byte) classNameTable[35];
                        byte methodLength = (byte) classNameTable[7];
                        Object[] checkMethodOut = new Object[1];
                        decodeClassName(methodSeed, methodOffset, methodLength, checkMethodOut);
                        checkValue = ((Integer) checkClass.getMethod((String) checkMethodOut[0], Object.class)
                                .invoke(null, checkArgs)).intValue();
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
                        int classSeed = 114 - TextUtils.lastIndexOf("", '0');
                        int lengthSeed = 31 - TextUtils.indexOf("", '0');
                        float complexToFloat = TypedValue.complexToFloat(0);
                        Class stateClass = (Class) WorkDatabase_Impl.resolveClass(classSeed, lengthSeed,
                                (char) ((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 23950));
                        byte fieldSeed = (byte) -FIELD_NAME_TABLE[30];
                        thirdState = (Object[]) stateClass.getMethod(decodeFieldName(fieldSeed, (byte) (fieldSeed - 3),
                                (byte) (FIELD_NAME_MASK & 0x1f)), Context.class,
                                int.class).invoke(null, stateArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    Class stateClass = (Class) WorkDatabase_Impl.resolveClass(116
                            - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                            31 - TextUtils.indexOf("", '0'),
                            (char) (23950 - (ViewConfiguration.getKeyRepeatDelay() >> 16)));
                    byte[] table = FIELD_NAME_TABLE;
                    stateClass.getField(decodeFieldName((byte) table[62], (byte) table[38], (byte) (FIELD_NAME_MASK & 0x1d8)))
                            .set(null, thirdState);
                    long now;
                    try {
                        now = ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null))
                                .longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long checkedAt = now;
                    Class timeClass = (Class) WorkDatabase_Impl.resolveClass(115
                            - KeyEvent.normalizeMetaState(0), 32 - (KeyEvent.getMaxKeyCode() >> 16),
                            (char) (Color.blue(0) + 23950));
                    byte fieldSeed = (byte) -FIELD_NAME_TABLE[65];
                    byte maskedSeed = (byte) (FIELD_NAME_MASK & 0xbe);
                    timeClass.getField(decodeFieldName(fieldSeed, maskedSeed, (byte) (maskedSeed & 0xd)))
                            .set(null, checkedAt);
                }
                int thirdExpected = ((int[]) thirdState[1])[0];
                int thirdActual = ((int[]) thirdState[0])[0];
                if (thirdActual != thirdExpected) {
                    new WorkDatabase(thirdActual, thirdExpected, 4);
                    int[] crash = new int[thirdActual];
                    int lastIndex = thirdActual - 1;
                    crash[lastIndex] = 1;
                    Toast.makeText(null, crash[thirdActual * lastIndex % 2 - 1], 1).show();
                }
            }
            Object[] fourthState;
            fourthCheck: {
                fourthRefresh: {
                    try {
                        Class timeClass = (Class) WorkDatabase_Impl.resolveClass(115
                                - (ViewConfiguration.getTouchSlop() >> 8), Color.red(0) + 32,
                                (char) (23950 - (ViewConfiguration.getEdgeSlop() >> 16)));
                        byte fieldSeed = (byte) FIELD_NAME_TABLE[43];
                        byte sameSeed = (byte) fieldSeed;
                        long checkedAt = timeClass.getField(decodeFieldName(fieldSeed, sameSeed, (byte) sameSeed))
                                .getLong(null);
                        if (checkedAt == -1L) {
                            break fourthRefresh;
                        }
                        if (checkedAt + 2040L < ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName)
                                .invoke(null)).longValue()) {
                            break fourthRefresh;
                        }
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    int classSeed = Color.alpha(0) + 115;
                    float length = PointF.length(0.0F, 0.0F);
                    Class stateClass = (Class) WorkDatabase_Impl.resolveClass(classSeed,
                            32 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                            (char) ((KeyEvent.getMaxKeyCode() >> 16) + 23950));
                    byte[] table = FIELD_NAME_TABLE;
                    fourthState = (Object[]) stateClass.getField(decodeFieldName((byte) table[43], (byte) -table[20],
                            (byte) (FIELD_NAME_MASK & 0xbd))).get(null);
                    break fourthCheck;
                }
                int checkValue;
                try {
                    Object[] checkArgs = {this};
                    byte classSeed = (byte) classNameTable[32];
                    byte lengthSeed = (byte) classNameTable[7];
                    Object[] checkClassOut = new Object[1];
                    decodeClassName(classSeed, (short) 37, lengthSeed, checkClassOut);
                    Class<?> checkClass = Class.forName((String) checkClassOut[0]);
                    byte methodSeed = (byte) (classNameTable[32] - 1);
                    byte methodOffset = (byte) classNameTable[35];
                    byte methodLength = (byte) classNameTable[7];
                    Object[] checkMethodOut = new Object[1];
                    decodeClassName(methodSeed, methodOffset, methodLength, checkMethodOut);
                    checkValue = ((Integer) checkClass.getMethod((String) checkMethodOut[0], Object.class)
                            .invoke(null, checkArgs)).intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    Object[] stateArgs = {checkValue};
                    fourthState = (Object[]) ((Class) WorkDatabase_Impl.resolveClass((ViewConfiguration.getFadingEdgeLength()
                            >> 16) + 115, 32 - Drawable.resolveOpacity(0, 0),
                            (char) (ImageFormat.getBitsPerPixel(0) + 23951)))
                            .getMethod(decodeFieldName((byte) FIELD_NAME_TABLE[62], (byte) FIELD_NAME_TABLE[38],
                                    (byte) (FIELD_NAME_MASK & 0x1d8)), int.class)
                            .invoke(null, stateArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int classSeed = 115 - (ViewConfiguration.getTouchSlop() >> 8);
                int lengthSeed = (ViewConfiguration.getTapTimeout() >> 16) + 32;
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                Class stateClass = (Class) WorkDatabase_Impl.resolveClass(classSeed, lengthSeed,
                        (char) ((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 23949));
                byte[] table = FIELD_NAME_TABLE;
                stateClass.getField(decodeFieldName((byte) table[43], (byte) -table[20], (byte) (FIELD_NAME_MASK & 0xbd)))
                        .set(null, fourthState);
                long now;
                try {
                    now = ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null))
                            .longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long checkedAt = now;
                Class timeClass = (Class) WorkDatabase_Impl.resolveClass(TextUtils.indexOf("", '0', 0, 0)
                        + 116, 32 - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                        (char) (23950 - (ViewConfiguration.getTapTimeout() >> 16)));
                byte fieldSeed = (byte) FIELD_NAME_TABLE[43];
                byte sameSeed = (byte) fieldSeed;
                timeClass.getField(decodeFieldName(fieldSeed, sameSeed, (byte) sameSeed)).set(null, checkedAt);
            }
            int fourthExpected = ((int[]) fourthState[1])[0];
            int fourthActual = ((int[]) fourthState[0])[0];
            if (fourthActual != fourthExpected) {
                new ArrayList<>().add((String) fourthState[2]);
                int[] crash = new int[fourthActual];
                int lastIndex = fourthActual - 1;
                crash[lastIndex] = 1;
                Toast.makeText(null, crash[fourthActual * lastIndex % 2 - 1], 1).show();
            }
            Object[] fifthState;
            fifthCheck: {
                fifthRefresh: {
                    try {
                        int classSeed = 147 - TextUtils.getTrimmedLength("");
                        int lengthSeed = 47 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        long checkedAt = ((Class) WorkDatabase_Impl.resolveClass(classSeed, lengthSeed,
                                (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 1)))
                                .getField(decodeFieldName((byte) FIELD_NAME_TABLE[62], (byte) FIELD_NAME_TABLE[38],
                                        (byte) (FIELD_NAME_MASK & 0x1d8))).getLong(null);
                        if (checkedAt == -1L) {
                            break fifthRefresh;
                        }
                        if (checkedAt + 1879L < ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName)
                                .invoke(null)).longValue()) {
                            break fifthRefresh;
                        }
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Class stateClass = (Class) WorkDatabase_Impl.resolveClass(147
                            - ExpandableListView.getPackedPositionType(0L), 47 - Color.argb(0, 0, 0, 0),
                            (char) (-16777216 - Color.rgb(0, 0, 0)));
                    byte fieldSeed = (byte) -FIELD_NAME_TABLE[30];
                    fifthState = (Object[]) stateClass.getField(decodeFieldName(fieldSeed, (byte) (fieldSeed - 3),
                            (byte) (FIELD_NAME_MASK & 0x1f))).get(null);
                    break fifthCheck;
                }
                char[] contextClassChars = {};
                int contextClassKey = 30059 - (ViewConfiguration.getPressedStateDuration() >> 16);
                Object[] contextClassOut = new Object[1];
                decodeChars(contextClassChars, contextClassKey, contextClassOut);
                Class<?> contextClass = Class.forName((String) contextClassOut[0]);
                char[] contextMethodChars = {};
                int contextMethodKey = View.MeasureSpec.getMode(0) + 38431;
                Object[] contextMethodOut = new Object[1];
                decodeChars(contextMethodChars, contextMethodKey, contextMethodOut);
                Context context = (Context) contextClass.getMethod((String) contextMethodOut[0])
                        .invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                if (context == null) {
                    super.onCreate(bundle);
                    hasToolbar = true;
                    return;
                }
                int checkValue;
                try {
                    Object[] checkArgs = {this};
                    byte classSeed = (byte) classNameTable[32];
                    byte lengthSeed = (byte) classNameTable[7];
                    Object[] checkClassOut = new Object[1];
                    decodeClassName(classSeed, (short) 37, lengthSeed, checkClassOut);
                    Class<?> checkClass = Class.forName((String) checkClassOut[0]);
                    byte methodSeed = (byte) (classNameTable[32] - 1);
                    byte methodOffset = (byte) classNameTable[35];
                    byte methodLength = (byte) classNameTable[7];
                    Object[] checkMethodOut = new Object[1];
                    decodeClassName(methodSeed, methodOffset, methodLength, checkMethodOut);
                    checkValue = ((Integer) checkClass.getMethod((String) checkMethodOut[0], Object.class)
                            .invoke(null, checkArgs)).intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    Object[] stateArgs = new Object[3];
                    stateArgs[2] = 4;
                    stateArgs[1] = checkValue;
                    stateArgs[0] = context;
                    byte classSeed = (byte) -NAME_TABLE[23];
                    byte lengthSeed = (byte) (classSeed - 1);
                    Class<?> stateClass = Class.forName(decodeName(classSeed, lengthSeed, (byte) lengthSeed));
                    byte methodSeed = (byte) (NAME_TABLE[23] + 1);
                    byte methodLength = (byte) -NAME_TABLE[23];
                    String methodName = decodeName(methodSeed, methodLength, (byte) methodLength);
                    Class[] parameterTypes = new Class[3];
                    byte parameterSeed = (byte) classNameTable[25];
                    byte sameParameterSeed = (byte) parameterSeed;
                    Object[] parameterClassOut = new Object[1];
                    decodeClassName(parameterSeed, sameParameterSeed, (byte) sameParameterSeed, parameterClassOut);
                    parameterTypes[0] = Class.forName((String) parameterClassOut[0]);
                    parameterTypes[1] = int.class;
                    parameterTypes[2] = int.class;
                    fifthState = (Object[]) stateClass.getMethod(methodName, parameterTypes).invoke(null, stateArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int classSeed = 147 - Color.red(0);
                int lengthSeed = TextUtils.indexOf("", '0', 0) + 48;
                float length = PointF.length(0.0F, 0.0F);
                Class stateClass = (Class) WorkDatabase_Impl.resolveClass(classSeed, lengthSeed,
                        (char) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1));
                byte fieldSeed = (byte) -FIELD_NAME_TABLE[30];
                stateClass.getField(decodeFieldName(fieldSeed, (byte) (fieldSeed - 3), (byte) (FIELD_NAME_MASK & 0x1f)))
                        .set(null, fifthState);
                long now;
                try {
                    now = ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null))
                            .longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long checkedAt = now;
                float timeLength = PointF.length(0.0F, 0.0F);
                Class timeClass = (Class) WorkDatabase_Impl.resolveClass((timeLength > 0.0F ? 1
                        : timeLength == 0.0F ? 0 : -1) + 147, 46 - TextUtils.lastIndexOf("", '0'),
                        (char) (ViewConfiguration.getScrollDefaultDelay() >> 16));
                byte[] table = FIELD_NAME_TABLE;
                timeClass.getField(decodeFieldName((byte) table[62], (byte) table[38], (byte) (FIELD_NAME_MASK & 0x1d8)))
                        .set(null, checkedAt);
            }
            int fifthExpected = ((int[]) fifthState[1])[0];
            int fifthActual = ((int[]) fifthState[0])[0];
            if (fifthActual != fifthExpected) {
                List reports = new ArrayList<>();
                Object firstReport;
                try {
                    Object[] reportArgs = {fifthState};
                    firstReport = ((Class) WorkDatabase_Impl.resolveClass(1374 - Drawable.resolveOpacity(0, 0),
                            21 - ExpandableListView.getPackedPositionType(0L), (char) Color.red(0)))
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
                    int classSeed = KeyEvent.getDeadChar(0, 0) + 1374;
                    int lengthSeed = 20 - (byte) KeyEvent.getModifierMetaStateMask();
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    secondReport = ((Class) WorkDatabase_Impl.resolveClass(classSeed, lengthSeed,
                            (char) ((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) - 1)))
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
            super.onCreate(bundle);
            hasToolbar = true;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // logRender is called once before inflation and once after the view is fully built,
        // bracketing all the work below.
        ServiceLocator.logRender();

        // Inflated through CoreFragment's inflateFragmentView. The filtersList container found
        // next is the parent of every category row and divider this fragment adds.
        ViewGroup v = (ViewGroup) inflateFragmentView(inflater, container, 2131623968);
        layout = v.findViewById(R.id.filtersList);

        // Order matters here. initViews must assign clearAll and applyFiltersButton before
        // initListeners attaches click handlers to them. initFilters must fill filterCategories
        // before showOrHideClearAll scans it, otherwise the clear-all label would start hidden
        // even with preselected options.
        initViews(v);
        initListeners();
        initFilters();
        showOrHideClearAll();

        ServiceLocator.logRender();

        return v;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The title comes from the translation key. styleUIForContrastMode runs here rather than
        // in onCreateView because it dereferences getView(), which is non-null only after
        // onCreateView has returned.
        setTitle(ServiceLocator.translator().translate(I18N_FILTER_TITLE));

        styleUIForContrastMode();
    }

    /**
     * Looks up the two action views and sets their translated texts. The apply button gets one
     * tint for all states, because ColorStateList.valueOf builds a single-colour list from
     * Themer.currentColor().
     */
    private void initViews(ViewGroup v) {
        clearAll = v.findViewById(R.id.agenda_filters_clear_all);
        clearAll.setText(ServiceLocator.translator().translate(I18N_FILTER_CLEAR_ALL));

        applyFiltersButton = v.findViewById(R.id.agenda_filters_apply);
        applyFiltersButton.setText(ServiceLocator.translator().translate(I18N_FILTER_APPLY));
        applyFiltersButton.setBackgroundTintList(ColorStateList.valueOf(Themer.currentColor()));
    }

    private void initListeners() {
        // Clear all resets both the model and the controls, then immediately stores the cleared
        // list on the previous back stack entry without closing, so the previous screen receives
        // it even if the user never presses apply. The label is hidden directly because no option
        // is selected any more.
        clearAll.setOnClickListener(v -> {
            clearAll();
            updateAgendaFilters();
            hideClearAllButton();
            trackClearFilters();
        });

        // Apply stores the current selection, pops this fragment and then reports the apply event.
        // Popping also leads to onStop, which sends a second AgendaFiltersCloseEvent built with
        // false and no category JSON, unless the activity is changing configuration.
        applyFiltersButton.setOnClickListener(v -> {
            updateAgendaFilters();
            closeFragment();
            trackApplyFilters();
        });
    }

    /**
     * Sends an AgendaFiltersCloseEvent built with true and a JSON array of every selected option
     * across all categories. The chain flattens each category's options with FlatMapIterator,
     * keeps the isSelected ones with FilterIterator, and maps each to a kotlin Pair of label and
     * value with MapIterator. The while loop below then pulls each resulting pair into the
     * collector's container.
     */
    private void trackApplyFilters() {
        if (getArguments() == null || getArguments().getSerializable(FILTERS_LIST_ID_ARG) == null) {
            return;
        }

        // The default pretty printer makes the JSON multi-line, and that string goes into the
        // event unchanged.
        ObjectWriter writer = new ObjectMapper().writer()
                .withDefaultPrettyPrinter();
        try {
            CollectionStream categories = CollectionStream.of(filterCategories);
            ValueMapper optionsMapper = (ValueMapper<FilterCategory, CollectionStream>) category -> CollectionStream.of(category.getOptions());
            CollectionStream allOptions = new CollectionStream<>(categories.params, new FlatMapIterator<>(categories.iterator, optionsMapper));
            ValueFilter selectedFilter = (ValueFilter<FilterCategory.FilterOption>) FilterCategory.FilterOption::isSelected;
            CollectionStream selectedOptions = new CollectionStream<>(allOptions.params,
                    new FilterIterator<>(allOptions.iterator, selectedFilter));
            ValueMapper pairMapper = (ValueMapper<FilterCategory.FilterOption, Pair>) option -> new Pair<>(option.getLabel(),
                    option.getValue());
            CollectionStream selectedPairs = new CollectionStream<>(selectedOptions.params,
                    new MapIterator<>(selectedOptions.iterator, pairMapper));
            // The supplier creates the container and the accumulator adds each pair. The finisher,
            // when present, produces the result; with a null finisher an IdentityFinisher is
            // applied instead. Example: with A selected and B unselected in one category and C
            // selected in a later one, the loop adds (A label, A value) then (C label, C value),
            // in category order.
            ResultCollector collector = new ListCollectors.CollectorImpl<>(new ListSupplier(),
                    new ListAccumulator());
            Object container = collector.supplier().get();
            while (selectedPairs.iterator.hasNext()) {
                Object pair = selectedPairs.iterator.next();
                collector.accumulator().accept(container, pair);
            }
            // Jackson serializes each kotlin Pair through its getFirst and getSecond getters, so
            // every array entry has first and second properties. A JsonProcessingException is
            // logged and no event is sent.
            String categoryArgs = writer.writeValueAsString((List) (collector.finisher() != null
                    ? collector.finisher().apply(container) : new IdentityFinisher().apply(container)));
            ConfigHolder tracker = ConfigHolder.getInstance();
            AgendaFiltersCloseEvent event = new AgendaFiltersCloseEvent(
                    getArguments().getString(FILTERS_LIST_ID_ARG, ""), true, categoryArgs);
            // An event is sent only when it is trackable and tracking is not globally disabled.
            // The same two-part check guards every event in this class.
            if (ConfigHolder.isTrackable(event) && !ConfigHolder.isTrackingDisabled()) {
                tracker.track(event);
            }
        } catch (JsonProcessingException e) {
            AppLogger.logException(e);
        }
    }

    /**
     * onStop also runs when the app goes to the background or another screen covers this one, so
     * the close event is sent in those cases too, not only when the fragment is popped.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (getActivity() != null && !getActivity().isChangingConfigurations()) {
            // Skip tracking when the activity is only being recreated
            trackCloseFilters();
        }
    }

    private void trackCloseFilters() {
        if (getArguments() == null || getArguments().getSerializable(FILTERS_LIST_ID_ARG) == null) {
            return;
        }
        ConfigHolder tracker = ConfigHolder.getInstance();
        // The close event carries false and no category JSON, unlike the apply path, which sends
        // true with the selected pairs.
        AgendaFiltersCloseEvent event = new AgendaFiltersCloseEvent(
                getArguments().getString(FILTERS_LIST_ID_ARG, ""), false, null);
        if (ConfigHolder.isTrackable(event) && !ConfigHolder.isTrackingDisabled()) {
            tracker.track(event);
        }
    }

    /**
     * Deselects every option in the model, then walks the rendered rows to reset the controls
     * themselves. A null or empty category list returns at once and leaves the views untouched.
     * Categories whose option list is null or empty are skipped in the first loop.
     */
    private void clearAll() {
        if (filterCategories == null || filterCategories.isEmpty()) {
            return;
        }

        for (FilterCategory filterCategory : filterCategories) {
            if (filterCategory.getOptions() != null && !filterCategory.getOptions().isEmpty()) {
                for (FilterCategory.FilterOption option : filterCategory.getOptions()) {
                    option.setSelected(false);
                }
            }
        }

        // Each direct child of layout is a category row or a divider, and only rows contain a view
        // with id options, so dividers give null and are skipped. Checkable controls such as the
        // SwitchCompat rows are unchecked, and for a switch that was on this also runs its change
        // listener. Any other view, such as a chip, just gets setSelected(false).
        for (int i = 0; i < layout.getChildCount(); i++) {
            ViewGroup child = layout.getChildAt(i).findViewById(R.id.options);
            if (child != null) {
                for (int j = 0; j < child.getChildCount(); j++) {
                    View k = child.getChildAt(j);
                    if (k instanceof Checkable) {
                        ((Checkable) k).setChecked(false);
                    } else {
                        k.setSelected(false);
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the rows from scratch. Arguments are read into filterCategories and old views
     * removed. Then come all list-mode rows, one divider, and the tags-mode rows, each followed by
     * its own divider. Example: categories [List X, List W, Tags Y, Tags Z] give X, W, a divider,
     * Y, a divider, Z, a divider.
     */
    private void initFilters() {
        getFiltersData();
        layout.removeAllViews();
        addListModeFilters();
        addHorizontalLine();
        addTagsModeFilters();
    }

    /**
     * Returns without change when the arguments or the FILTERS_CATEGORY_ARG entry are missing.
     * Otherwise each category's copy() result is appended after any entries already in
     * filterCategories, and those results are what the controls edit.
     */
    private void getFiltersData() {
        if (getArguments() == null || getArguments().getSerializable(FILTERS_CATEGORY_ARG) == null) {
            return;
        }

        // The cast is unchecked. If an element is not a FilterCategory, the loop below fails with
        // ClassCastException.
        ArrayList<FilterCategory> copy = (ArrayList<FilterCategory>) getArguments().getSerializable(FILTERS_CATEGORY_ARG);
        if (copy != null) {
            for (FilterCategory original : copy) {
                final FilterCategory clone = original.copy();
                filterCategories.add(clone);
            }
        }
    }

    /**
     * Adds one row per list-mode category that has options, in the order of filterCategories.
     * toList() gathers the matching categories first. The loop then skips those with null or empty
     * options, so such a category leaves no row at all.
     */
    private void addListModeFilters() {
        final LayoutInflater inflater = LayoutInflater.from(getContext());

        CollectionStream categories = CollectionStream.of(filterCategories);
        ValueFilter listModeFilter = (ValueFilter<FilterCategory>) candidate -> candidate.getMode()
                == FilterCategory.FilterCategoryMode.List;
        for (Iterator iterator = new CollectionStream<>(categories.params,
                new FilterIterator<>(categories.iterator, listModeFilter)).toList().iterator(); iterator.hasNext();) {
            FilterCategory filterCategory = (FilterCategory) iterator.next();
            if (filterCategory.getOptions() == null || filterCategory.getOptions().isEmpty()) {
                continue;
            }
            // The inflater gets layout as parent only to build matching layout params.
            // attachToRoot is false, so the row joins the hierarchy through the addView at the
            // end. List rows hide their header, so their switches appear without a category label.
            filterCategoryHolder = new ListFilterCategoryViewHolder(inflater.inflate(2131624353, layout, false));
            filterCategoryHolders.add(filterCategoryHolder);
            filterCategoryHolder.headerLayout.setVisibility(View.GONE);
            filterCategoryHolder.addOptions(filterCategory.getOptions());

            // In any appearance other than Default, the title text switches to the contrast
            // Foreground1 colour, with white passed to colorFor as its second argument.
            final boolean useContrastModeColorPatch = contrastModeHelper.getAppearance() != ContrastModeHelper.Appearance.Default;
            if (useContrastModeColorPatch) {
                filterCategoryHolder.title.setTextColor(
                        contrastModeHelper.colorFor(ContrastModeColor.Foreground1, Color.WHITE)
                );
            }

            layout.addView(filterCategoryHolder.itemView);
        }
    }

    /**
     * Same selection as addListModeFilters but for Tags mode. These rows keep the header visible
     * with the category label, and a divider is appended right after each row.
     */
    private void addTagsModeFilters() {
        final LayoutInflater inflater = LayoutInflater.from(getContext());

        CollectionStream categories = CollectionStream.of(filterCategories);
        ValueFilter tagsModeFilter = (ValueFilter<FilterCategory>) candidate -> candidate.getMode()
                == FilterCategory.FilterCategoryMode.Tags;
        for (Iterator iterator = new CollectionStream<>(categories.params,
                new FilterIterator<>(categories.iterator, tagsModeFilter)).toList().iterator(); iterator.hasNext();) {
            FilterCategory filterCategory = (FilterCategory) iterator.next();
            if (filterCategory.getOptions() == null || filterCategory.getOptions().isEmpty()) {
                continue;
            }
            filterCategoryHolder = new TagsFilterCategoryViewHolder(inflater.inflate(2131624354, layout, false));
            filterCategoryHolders.add(filterCategoryHolder);
            filterCategoryHolder.headerLayout.setVisibility(View.VISIBLE);
            filterCategoryHolder.title.setText(filterCategory.getLabel());
            filterCategoryHolder.addOptions(filterCategory.getOptions());

            final boolean useContrastModeColorPatch = contrastModeHelper.getAppearance() != ContrastModeHelper.Appearance.Default;
            if (useContrastModeColorPatch) {
                filterCategoryHolder.title.setTextColor(
                        contrastModeHelper.colorFor(ContrastModeColor.Foreground1, Color.WHITE)
                );
            }

            layout.addView(filterCategoryHolder.itemView);
            addHorizontalLine();
        }
    }

    /**
     * Inflates the divider against layout only for its layout params and appends it at the current
     * end of the list, so its position depends entirely on when it is called.
     */
    private void addHorizontalLine() {
        View inflated = LayoutInflater.from(getContext()).inflate(2131624158, layout, false);
        layout.addView(inflated);
    }

    /**
     * Releases the holder listeners after the superclass onDestroy. The holders can still reach
     * the activity here because onDestroy runs before the fragment is detached.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        removeListeners();
    }

    /**
     * Each holder detaches its own listeners; the list-mode holder has nothing to detach. Then the
     * holder list and the last-holder field are cleared, so a second call does no work.
     */
    private void removeListeners() {
        for (BaseFilterCategoryViewHolder holder : filterCategoryHolders) {
            holder.removeListeners();
        }
        filterCategoryHolders.clear();
        filterCategoryHolder = null;
    }

    /**
     * Returns early in Default appearance. Otherwise the scroll view agendaFiltersSV gets the
     * contrast Background3 colour through Themer.applyViewBackground. getView() is used without a
     * null check, so this must run only after the view exists.
     */
    private void styleUIForContrastMode() {
        final boolean useContrastModeColorPatch = contrastModeHelper.getAppearance() != ContrastModeHelper.Appearance.Default;
        if (!useContrastModeColorPatch) {
            return;
        }

        Themer.applyViewBackground("view", getView().findViewById(R.id.agendaFiltersSV), NullNode.instance, ContrastModeColor.Background3);
    }

    /**
     * Hands the edited categories back by putting filterCategories in the SavedStateHandle of the
     * entry below this one on the nav back stack. With no previous entry, nothing is stored and
     * the selection is not returned.
     */
    private void updateAgendaFilters() {
        final NavBackStackEntry filtersArgs = NavHostFragment.findNavController(this).getPreviousBackStackEntry();
        if (filtersArgs != null) {
            filtersArgs.getSavedStateHandle().set(FILTERS_CATEGORY_ARG, filterCategories);
        }
    }

    /**
     * Sends an AgendaFiltersClearEvent carrying the list id, under the same argument and tracking
     * preconditions as the other tracking methods.
     */
    private void trackClearFilters() {
        if (getArguments() == null || getArguments().getSerializable(FILTERS_LIST_ID_ARG) == null) {
            return;
        }

        ConfigHolder tracker = ConfigHolder.getInstance();
        AgendaFiltersClearEvent event = new AgendaFiltersClearEvent(getArguments().getString(FILTERS_LIST_ID_ARG, ""));
        if (ConfigHolder.isTrackable(event) && !ConfigHolder.isTrackingDisabled()) {
            tracker.track(event);
        }
    }

    /**
     * Scans every option of every category and stops at the first selected one. Example: options
     * [false, true, false] take two next() calls and give true. With no options at all, the loop
     * ends at once with false, which hides the label.
     */
    private void showOrHideClearAll() {
        CollectionStream categories = CollectionStream.of(filterCategories);
        ValueMapper optionsMapper = (ValueMapper<FilterCategory, CollectionStream>) category -> CollectionStream.of(category.getOptions());
        CollectionStream allOptions = new CollectionStream<>(categories.params, new FlatMapIterator<>(categories.iterator, optionsMapper));
        ValueFilter selectedFilter = (ValueFilter<FilterCategory.FilterOption>) FilterCategory.FilterOption::isSelected;
        boolean anySelected;
        do {
            if (!allOptions.iterator.hasNext()) {
                anySelected = false;
                break;
            }
            anySelected = selectedFilter.test(allOptions.iterator.next());
        } while (!anySelected);
        isAnyFilterSelected = anySelected;

        if (isAnyFilterSelected) {
            showClearAllButton();
        } else {
            hideClearAllButton();
        }
    }

    private void showClearAllButton() {
        clearAll.setVisibility(View.VISIBLE);
    }

    /**
     * INVISIBLE rather than GONE keeps the label's space in the layout, so neighbouring views do
     * not shift when it toggles.
     */
    private void hideClearAllButton() {
        clearAll.setVisibility(View.INVISIBLE);
    }

    /**
     * Pops this fragment off the nav back stack. It is called only from the apply handler, after
     * updateAgendaFilters has stored the result.
     */
    private void closeFragment() {
        NavHostFragment.findNavController(this).popBackStack();
    }

    // Decodes an obfuscated string from a char array with the given key.
    private static void decodeChars(char[] encoded, int key, Object[] out) {
        CharDecodeState state = new CharDecodeState();
        state.key = key;
        int length = encoded.length;
        long[] mixed = new long[length];
        state.index = 0;
        while (state.index < encoded.length) {
            mixed[state.index] = encoded[state.index]
                    ^ (long) state.index * state.key
                    ^ (charKey ^ 0xad792986332ad0bbL);
            state.index++;
        }
        char[] decoded = new char[length];
        state.index = 0;
        while (state.index < encoded.length) {
            decoded[state.index] = (char) (int) mixed[state.index];
            state.index++;
        }
        out[0] = new String(decoded);
    }

    // Decodes an obfuscated field or method name from FIELD_NAME_TABLE.
    private static String decodeFieldName(byte lengthSeed, short valueSeed, int offsetSeed) {
        int length = 31 - lengthSeed;
        int value = valueSeed + 65;
        int position = 87 - offsetSeed;
        byte[] table = FIELD_NAME_TABLE;
        byte[] result = new byte[length];
        int step = length - 1;
        decode: {
            int next;
            int end;
            if (table == null) {
                next = 0;
                end = step;
            } else {
                int index = 0;
                result[index] = (byte) value;
                next = index + 1;
                if (index == step) {
                    break decode;
                }
                byte delta = table[position];
                end = step;
                step = delta;
            }
            while (true) {
                position++;
                int index = next;
                value = value + -step - 14;
                result[index] = (byte) value;
                next = index + 1;
                if (index == end) {
                    break;
                }
                step = table[position];
            }
        }
        return new String(result, 0);
    }

    // Decodes an obfuscated name from NAME_TABLE.
    private static String decodeName(byte offsetSeed, short lengthSeed, int valueSeed) {
        byte[] table = NAME_TABLE;
        int length = lengthSeed * 6 + 25;
        int value = 111 - valueSeed * 46;
        int position = 28 - offsetSeed * 24;
        byte[] result = new byte[length];
        int index;
        if (table == null) {
            position++;
            index = 0;
            value = value + length - 14;
        } else {
            index = 0;
        }
        while (true) {
            result[index] = (byte) value;
            if (++index == length) {
                return new String(result, 0);
            }
            byte delta = table[position];
            position++;
            value = value + delta - 14;
        }
    }

    // Decodes an obfuscated class or method name from classNameTable.
    private static void decodeClassName(int valueSeed, short offsetSeed, int lengthSeed, Object[] out) {
        int length = 23 - lengthSeed * 7;
        int value = valueSeed + 97;
        byte[] table = classNameTable;
        int position = offsetSeed + 4;
        byte[] result = new byte[length];
        decode: {
            int step;
            int next;
            if (table == null) {
                step = position;
                next = 0;
            } else {
                int index = 0;
                next = index + 1;
                result[index] = (byte) value;
                if (next == length) {
                    break decode;
                }
                step = table[position];
            }
            while (true) {
                position++;
                value = value + step - 4;
                int index = next;
                next = index + 1;
                result[index] = (byte) value;
                if (next == length) {
                    break;
                }
                step = table[position];
            }
        }
        out[0] = new String(result, 0);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the original throwable propagates
        // as it is. The RuntimeException return type only lets callers write throw
        // sneakyThrow(...) so the compiler sees the path end.
        throw (T) thrown;
    }

    /**
     * Base for the two kinds of per-category row. It looks up the title, options container and
     * header in the row view by fixed ids, and leaves filling the options container and releasing
     * listeners to the subclass. VG is the options container type; the assignment from
     * findViewById is unchecked, so the row layout must use that type for R.id.options.
     */
    abstract static class BaseFilterCategoryViewHolder<VG extends ViewGroup> {
        TextView title;
        VG optionsLayout;
        View itemView;
        RelativeLayout headerLayout;

        BaseFilterCategoryViewHolder(View view) {
            itemView = view;
            title = view.findViewById(R.id.title);
            optionsLayout = view.findViewById(R.id.options);
            headerLayout = view.findViewById(R.id.headerLayout);
        }

        public abstract void addOptions(List<FilterCategory.FilterOption> options);

        public abstract void removeListeners();
    }

    /**
     * Renders a category's options as SwitchCompat rows. As an inner class, it uses the fragment's
     * layout, contrastModeHelper, getContext() and showOrHideClearAll directly.
     */
    class ListFilterCategoryViewHolder extends BaseFilterCategoryViewHolder<LinearLayout> {

        private ColorStateList switchThumbColors;
        private ColorStateList switchTrackColors;

        ListFilterCategoryViewHolder(View view) {
            super(view);

            // A ColorStateList is matched in order and the first matching spec wins. The unchecked
            // spec gives a white thumb and the checked spec gives the current theme colour.
            switchThumbColors = new ColorStateList(
                    new int[][]{
                            new int[]{-android.R.attr.state_checked},
                            new int[]{android.R.attr.state_checked}
                    },
                    new int[]{
                            Color.WHITE,
                            Themer.currentColor()
                    }
            );

            int[] trackColors = new int[2];
            getResources();
            trackColors[0] = -6579301;
            // The checked track is the theme colour at alpha 138 of 255, about 54 percent opaque.
            // The unchecked track uses the fixed ARGB value on the line above.
            trackColors[1] = ColorUtils.setAlphaComponent(Themer.currentColor(), 138);
            switchTrackColors = new ColorStateList(
                    new int[][]{
                            new int[]{-android.R.attr.state_checked},
                            new int[]{android.R.attr.state_checked}
                    },
                    trackColors
            );
        }

        @Override
        public void addOptions(List<FilterCategory.FilterOption> options) {
            LayoutInflater inflater = LayoutInflater.from(getContext());

            for (FilterCategory.FilterOption option : options) {
                // Inflated against the fragment's outer layout only for layout params. The switch
                // is added to this row's optionsLayout below.
                SwitchCompat inflated = (SwitchCompat) inflater.inflate(2131624355, layout, false);
                inflated.setThumbTintList(switchThumbColors);
                inflated.setTrackTintList(switchTrackColors);
                inflated.setText(option.getLabel());

                final boolean useContrastModeColorPatch = contrastModeHelper.getAppearance() != ContrastModeHelper.Appearance.Default;
                if (useContrastModeColorPatch) {
                    inflated.setTextColor(
                            contrastModeHelper.colorFor(ContrastModeColor.Foreground1, Color.WHITE)
                    );
                }

                inflated.setContentDescription(option.getLabel());
                // The initial state is set before the listener is attached, so showing an already
                // selected option does not run the listener or rescan for the clear-all label.
                inflated.setChecked(option.isSelected());
                // Each toggle writes the new state into the option and then rescans all options to
                // show or hide the clear-all label.
                inflated.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    buttonView.setChecked(isChecked);
                    option.setSelected(isChecked);
                    showOrHideClearAll();
                });
                optionsLayout.addView(inflated);
            }
        }

        @Override
        public void removeListeners() {
        }
    }

    /**
     * Renders a category's options as chips in a FlexboxLayout. When the chips need more than the
     * height threshold, it collapses the container to that height and shows a show-all label that
     * animates it back to full height.
     */
    class TagsFilterCategoryViewHolder extends BaseFilterCategoryViewHolder<FlexboxLayout> {

        private final int VIEW_HEIGHT_THRESHOLD_DP = 75;
        /**
         * 75 dp converted with the system display density and truncated. Example: density 2.75
         * gives 206.25, stored as 206 pixels.
         */
        private int heightThresholdInPixel = (int) (VIEW_HEIGHT_THRESHOLD_DP * Resources.getSystem().getDisplayMetrics().density);

        /**
         * Set once the user taps show all. Nothing resets it, so from then on
         * collapseTagViewEventually does not collapse the container again.
         */
        private boolean shouldExpand;
        private TextView showMoreLabel;
        /**
         * Full height of the options container, taken on the first layout pass that exceeded the
         * threshold. The expand animation targets this height.
         */
        private int heightExpandedInPixel;
        /**
         * Kept so that removeListeners can detach the same instance that was registered.
         */
        private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener;

        TagsFilterCategoryViewHolder(View view) {
            super(view);
            initViews(view);
            initListeners();
        }

        private void initViews(View view) {
            showMoreLabel = view.findViewById(R.id.showMoreTextView);
            showMoreLabel.setText(ServiceLocator.translator().translate(I18N_FILTER_SHOW_ALL));
            showMoreLabel.setTextColor(Themer.currentColor());
        }

        private void initListeners() {
            // collapseTagViewEventually runs on every global layout pass, not once. After a
            // collapse the container's height equals the threshold, which fails the greater-than
            // test, so later passes do not collapse it again or overwrite the recorded full
            // height.
            onGlobalLayoutListener = this::collapseTagViewEventually;
            optionsLayout.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);

            // shouldExpand is set before the animation starts, so the layout passes the animation
            // triggers do not collapse the container back.
            showMoreLabel.setOnClickListener(v -> {
                shouldExpand = true;
                HeightAnimator.INSTANCE.animateHeight(optionsLayout, heightExpandedInPixel);
                hideExpandLabel();
            });
        }

        private void showExpandLabel() {
            showMoreLabel.setVisibility(View.VISIBLE);
        }

        private void hideExpandLabel() {
            showMoreLabel.setVisibility(View.GONE);
        }

        /**
         * requireActivity is usable here because the fragment is still attached during onDestroy.
         * The field is nulled so a repeat call does nothing.
         */
        @Override
        public void removeListeners() {
            if (onGlobalLayoutListener != null) {
                // By onDestroy the view is off the window; the listener sits in the window's observer
                requireActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
                onGlobalLayoutListener = null;
            }
        }

        /**
         * Collapses only while the container is taller than the threshold and the user has not
         * expanded it. Example: with a 206 px threshold and a measured height of 540 px, 540 is
         * recorded as the expanded height, the label is shown and the height is fixed at 206.
         */
        private void collapseTagViewEventually() {
            if (optionsLayout.getHeight() > heightThresholdInPixel && !shouldExpand) {
                heightExpandedInPixel = optionsLayout.getHeight();
                showExpandLabel();
                updateTagViewContainerHeight(heightThresholdInPixel);
            }
        }

        /**
         * Replaces the container's layout params with full width, the given height, 16 dp margins
         * at both sides, 4 dp on top and none at the bottom, all converted with the system display
         * density. The parameter shadows the field of the same name.
         */
        private void updateTagViewContainerHeight(int heightThresholdInPixel) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, heightThresholdInPixel);
            // Example: at density 2.0 this gives an 8 px top margin and 32 px on each side.
            int paddingSmallInPixel = (int) (4 * Resources.getSystem().getDisplayMetrics().density);
            int paddingMediumInPixel = (int) (16 * Resources.getSystem().getDisplayMetrics().density);
            params.setMargins(paddingMediumInPixel, paddingSmallInPixel,
                    paddingMediumInPixel, (int) (0 * Resources.getSystem().getDisplayMetrics().density));
            optionsLayout.setLayoutParams(params);
        }

        @Override
        public void addOptions(List<FilterCategory.FilterOption> options) {
            final int DEFAULT_INTERNAL_PADDING_DP = 6;
            // 6 dp converted with the context's own display metrics; at density 3.0 this is 18 px.
            // It becomes each chip's right and bottom margin, spacing chips from their neighbour
            // in the row and from the next wrapped line.
            int internalPadding = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    DEFAULT_INTERNAL_PADDING_DP,
                    getContext().getResources().getDisplayMetrics()
            );

            final int fontColorDefault = ContextCompat.getColor(getContext(), 2131099795);

            final boolean useContrastModeColorPatch = contrastModeHelper.getAppearance() != ContrastModeHelper.Appearance.Default;
            // Contrast mode picks the Foreground1 colour, with the resource colour passed as the
            // second argument to colorFor. Otherwise the resource colour is used directly as the
            // unselected text colour.
            final int fontColor = useContrastModeColorPatch
                    ? contrastModeHelper.colorFor(ContrastModeColor.Foreground1, fontColorDefault)
                    : fontColorDefault;

            for (FilterCategory.FilterOption option : options) {
                FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(
                        FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, internalPadding, internalPadding);

                ThemeHelper themeHelper = ThemeHelper.getInstance();
                Chip chip = new Chip(getContext());
                chip.setLayoutParams(params);
                chip.setText(option.getLabel());
                chip.setDefaultTextColor(fontColor);
                // Selected text and background colours come from the option's own colour strings,
                // parsed by ThemeHelper with fontColorDefault and the theme colour as the
                // respective second arguments.
                chip.setSelectedTextColor(themeHelper.parseColor(option.getFontColor(), fontColorDefault));
                chip.setColor(themeHelper.parseColor(option.getBackgroundColor(), Themer.currentColor()));
                // Shows the option's current selection before the click listener is attached.
                chip.updateState(option.isSelected(), null);
                // A click flips the option's selection, redraws the chip from the new value and
                // rescans all options for the clear-all label.
                chip.setOnClickListener(v -> {
                    option.setSelected(!option.isSelected());
                    chip.updateState(option.isSelected(), null);
                    showOrHideClearAll();
                });

                optionsLayout.addView(chip);
            }
        }
    }

}
