/*
 * Provides a base Fragment that can wrap a subclass's content layout beneath a themed toolbar,
 * logs each lifecycle callback when asked to, reports a screen view to Firebase Analytics, and
 * runs navigation events as URI-based functions. A subclass passes its content layout id to the
 * constructor. onCreate restores the hasToolbar, hasNavIcon and isHome flags from saved state or
 * arguments, and onCreateView then calls inflateFragmentView, which reads hasToolbar, so the flags
 * must be set before the view is built. onSaveInstanceState writes the same three keys back. The
 * toolbar field is set only while a wrapped view exists and is cleared in onDestroyView. Static
 * helpers at the end rebuild strings from byte tables by running sums.
 */
package com.prirero.android.fragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bayer.ph.bayerspotme.R;
import com.fasterxml.jackson.databind.JsonNode;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.ContrastModeHelper;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.NavEvent;
import com.prirero.android.utils.RenderValues;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import o.PrireRoUri;
import common.AppLogger;
import o.DecoderState;
import o.HiddenClasses;

import common.ServiceLocator;
import o.TamperReport;
import core.TemplateRenderer;
import o.Localizer;
import o.ViewNameProvider;

/**
 * Abstract base class for fragments.
 */
@SuppressWarnings("unused")
public abstract class CoreFragment extends Fragment implements ViewNameProvider {

    /**
     * Uses the runtime simple name of CoreFragment itself, not of the subclass. It tags error logs
     * from executeEvents, while logLifecycle logs with an empty tag.
     */
    protected static final String TAG = CoreFragment.class.getSimpleName();

    /**
     * Set only by inflateFragmentView when hasToolbar is true, and set back to null in
     * onDestroyView. It is therefore null before the first view exists, after the view is
     * destroyed, and always for fragments built without a toolbar; setTitle, inflateMenu and
     * clearMenu all check for that.
     */
    public Toolbar toolbar;

    /**
     * Read only by decodeXorString, which XORs it with the same 64-bit constant and narrows the
     * result to int before adding it to the first character; its value is assigned in
     * initXorTables.
     */
    private static int xorCharBase;
    /**
     * Read by decodeXorString only on the branch where xorBytes is null; each entry is unmasked
     * with the shared constant and then narrowed to short.
     */
    private static short[] xorShorts;
    /**
     * Added, after unmasking, to the caller's length to get the character count in
     * decodeXorString; a sum of -1 tells that method to read the count from the table instead.
     */
    private static int xorLength;
    /**
     * Primary table for decodeXorString; each byte is unmasked by XOR with the shared constant at
     * the moment it is read.
     */
    private static byte[] xorBytes;
    /**
     * Unmasked and added to the caller's offset to locate both the stored count and the starting
     * read index inside the table in decodeXorString.
     */
    private static int xorOffset;

    static {
        // Runs once when the class is loaded, so the xor fields are populated before any call to
        // decodeXorString can read them.
        initXorTables();
    }

    /**
     * Decides in inflateFragmentView whether the content is wrapped under a toolbar; restored from
     * and saved under the "with_toolbar" key, defaulting to true when that key is absent.
     */
    public boolean hasToolbar = true;
    /**
     * Passed to setDisplayHomeAsUpEnabled when the toolbar becomes the support action bar; stored
     * under "show_nav_back", default true.
     */
    public boolean hasNavIcon = true;
    /**
     * Off by default; a subclass sets it to true to have every lifecycle callback routed through
     * AppLogger.debug.
     */
    protected boolean logLifecycle = false;
    /**
     * Mirrors the latest value delivered to onPictureInPictureModeChanged and is exposed through
     * getIsInPictureInPicture; it starts false and is not saved in instance state.
     */
    private boolean isInPictureInPicture = false;
    /**
     * Only carried through the fragment's state here: read in onCreate and written in
     * onSaveInstanceState under "is_home", default false.
     */
    public boolean isHome = false;
    public String title;

    /**
     * Zero when the no-argument constructor is used; inflateFragmentView then returns null, so
     * such a subclass must supply its own view by overriding onCreateView.
     */
    private int contentLayoutId;

    /**
     * The fragment framework recreates fragments through their public no-argument constructor, so
     * a subclass that relies on the layout-id constructor must call it from its own no-argument
     * constructor, or the layout id is lost after recreation.
     */
    public CoreFragment() {
    }

    /**
     * Records the layout that onCreateView later inflates; nothing is inflated until the framework
     * asks for the view.
     */
    public CoreFragment(int layoutId) {
        this.contentLayoutId = layoutId;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The superclass call comes first, as the androidx Fragment lifecycle requires of
        // overriding callbacks.
        super.onActivityCreated(savedInstanceState);

        logLifecycle("lifecycle onActivityCreated : ");

        // Runs once for each onActivityCreated callback, so a screen view is reported again
        // whenever the host activity is recreated, for example after a rotation.
        sendFirebaseAnalytics();
    }

    /**
     * Skips reporting when the fragment is not attached to a context, and also when a subclass
     * returns null from createFirebaseAnalyticsBundle to opt out.
     */
    private void sendFirebaseAnalytics() {
        final Context context = getContext();
        final Bundle bundle = createFirebaseAnalyticsBundle();

        if (context != null && bundle != null) {
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
        }
    }

    /**
     * Default payload reports the runtime subclass's simple name as both the screen name and the
     * screen class. An anonymous subclass has an empty simple name, so it would report empty
     * strings; subclasses can override to add fields or return null to send nothing.
     */
    @Nullable
    protected Bundle createFirebaseAnalyticsBundle() {
        final Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, getClass().getSimpleName());
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, getClass().getSimpleName());
        return bundle;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Only logs; the toolbar's items are added through inflateMenu rather than through this
        // callback.
        super.onCreateOptionsMenu(menu, inflater);

        logLifecycle("lifecycle onCreateOptionsMenu : ");
    }

    /**
     * Returns null for a zero layout id, which gives the fragment no view. With a toolbar it
     * builds a ConstraintLayout holding the toolbar pinned to the top and the content stretched
     * from the toolbar's bottom to the parent's bottom. It then makes the toolbar the activity's
     * support action bar, so the host must be an AppCompatActivity or the cast throws
     * ClassCastException. Without a toolbar it inflates the layout directly against parent.
     */
    protected View inflateFragmentView(LayoutInflater inflater, @Nullable ViewGroup parent, int layoutId) {
        if (layoutId == 0) return null;
        // A fragment may or may not have a toolbar.
        // If it has a toolbar then we inflate it's layout around the child layout.
        View v = null;

        // This branch replaces the toolbar field and the activity's action bar each time a view is
        // built, so the most recently created wrapped fragment owns the action bar.
        if (hasToolbar) {
            // create the container holding the toolbar and the fragment's layout
            ConstraintLayout l = new ConstraintLayout(requireContext());
            // Ids are assigned in code because the constraints below refer to views by id;
            // params2.topToBottom depends on the toolbar id set a few steps later.
            l.setId(R.id.fragment_toolbar_layout_id);
            // The container fills whatever parent the fragment manager attaches it to.
            l.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Marks the container as one transition group, so fragment transitions animate it as a
            // single unit instead of its children separately.
            l.setTransitionGroup(true);
            // Inflated with no parent, so the root's XML layout params are discarded and replaced
            // below; the cast throws if the root of that layout is not a Toolbar.
            toolbar = (Toolbar) inflater.inflate(2131624425, null);
            toolbar.setId(R.id.fragment_toolbar_id);
            // Full width and wrap-content height, anchored to the parent's top by topToTop.
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            toolbar.setLayoutParams(params);

            // Colors are applied before the toolbar is added or handed to the activity, so it
            // never appears with its XML colors.
            setupToolbarColor(toolbar);

            l.addView(toolbar);

            // inflate the fragment's layout
            v = inflater.inflate(layoutId, null);
            // add the fragment's layout under the toolbar
            ConstraintLayout.LayoutParams params2 = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT);
            params2.topToBottom = toolbar.getId();
            params2.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            v.setLayoutParams(params2);
            // Only ViewGroup content can be a transition group, so a single-view layout skips this
            // step.
            if (v instanceof ViewGroup)
                ((ViewGroup) v).setTransitionGroup(true);
            l.addView(v);

            // add toolbar to the activity
            ((AppCompatActivity) requireActivity()).setSupportActionBar(toolbar);
            ((AppCompatActivity) requireActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(hasNavIcon);

            // Tinting happens after the navigation icon is enabled on the line above, so the icon
            // it creates is the one that gets tinted.
            Themer.applyToolbarNavigationTint(toolbar);
            // Runs last, after the action bar setup, so the empty title from setTitle() is the one
            // left showing; subclasses set a real title later with setTitle(String).
            setTitle();

            // The caller gets the wrapper, so getView() returns the container; lookups by id still
            // reach content views because they search descendants.
            v = l;
        } else {
            // otherwise inflate only the fragment's layout
            v = inflater.inflate(layoutId, parent, false);
        }

        return v;
    }

    /**
     * Contrast mode counts as any appearance other than Default. In that mode the colors come from
     * the contrast helper, with white as the fallback background and black as the fallback title.
     * Otherwise both come from the default theme's navigation_bar node, each with -0x1 (opaque
     * white as an ARGB int) as its fallback.
     */
    protected void setupToolbarColor(Toolbar toolbar) {
        final ThemeHelper th = ThemeHelper.getInstance();
        final ContrastModeHelper cmh = ServiceLocator.contrastModeHelper();

        final boolean isContrastMode = cmh.getAppearance() != ContrastModeHelper.Appearance.Default;

        // Jackson's path returns a missing node instead of null for an absent key, so the chained
        // lookups below never throw when the theme lacks a navigation_bar, title or font_color
        // entry.
        JsonNode navBar = th.defaultTheme().getDefault().path("navigation_bar");
        Themer.applyDefaultBackground(navBar);
        toolbar.setBackgroundColor(isContrastMode ?
                cmh.colorFor(ContrastModeColor.Background3, Color.WHITE) :
                th.parseColor(navBar.path("background_color").asText(), -0x1));
        toolbar.setTitleTextColor(isContrastMode ?
                cmh.colorFor(ContrastModeColor.Primary, Color.BLACK) :
                th.parseColor(navBar.path("title").path("font_color").asText(), -0x1));
    }

    @Override
    public void onAttach(Context context) {
        // Logging happens after the superclass attach, so the fragment already has its context
        // when the message is written.
        super.onAttach(context);
        logLifecycle("lifecycle onAttach : ");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The whole body is wrapped so that any Throwable, including checked ones coming from
        // reflective calls, is rethrown unchanged through sneakyThrow without appearing in the
        // signature.
        try {
            // The checks below read stripped tables (decodeXorString, HiddenClasses.load) and can only throw: plain path.
            if (false) {
            // Integrity checks: stored and computed values are compared and a mismatch aborts.
            int timeClassLength = (ViewConfiguration.getKeyRepeatDelay() >> 16) - 97;
            float initialComplex = TypedValue.complexToFloat(0);
            short timeClassDelta = (short) (initialComplex > 0.0F ? 1 : initialComplex == 0.0F ? 0 : -1);
            int timeClassBase = -194546394 - (byte) KeyEvent.getModifierMetaStateMask();
            byte timeClassMask = (byte) View.MeasureSpec.getSize(0);
            long initialNanos = SystemClock.elapsedRealtimeNanos();
            int timeClassOffset = (initialNanos < 0L ? -1 : initialNanos == 0L ? 0 : 1) + 1808869265;
            Object[] decodedTimeClass = new Object[1];
            decodeXorString(timeClassLength, timeClassDelta, timeClassBase, timeClassMask, timeClassOffset,
                    decodedTimeClass);
            String timeSourceClass = (String) decodedTimeClass[0];
            int timeMethodLength = (KeyEvent.getMaxKeyCode() >> 16) - 104;
            short timeMethodDelta = (short) (AndroidCharacter.getMirror('0') - 48);
            int timeMethodBase = TextUtils.lastIndexOf("", '0', 0, 0) - 194546388;
            byte timeMethodMask = (byte) View.getDefaultSize(0, 0);
            int timeMethodOffset = (byte) KeyEvent.getModifierMetaStateMask() + 1808869288;
            Object[] decodedTimeMethod = new Object[1];
            decodeXorString(timeMethodLength, timeMethodDelta, timeMethodBase, timeMethodMask, timeMethodOffset,
                    decodedTimeMethod);
            String timeSourceMethod = (String) decodedTimeMethod[0];
            Object[] firstCounters;
            firstCheck: {
                firstRefresh: {
                    try {
                        int classId = 104 - TextUtils.indexOf("", "", 0, 0);
                        long checkNanos = SystemClock.elapsedRealtimeNanos();
                        long lastCheck = ((Class) HiddenClasses.load(classId,
                                4 - (checkNanos < 0L ? -1 : checkNanos == 0L ? 0 : 1),
                                (char) Color.alpha(0)))
                                .getField(decodeStringB((byte) (stringPoolB[15] - 1), (byte) (stringPoolBKey & 0x3a),
                                        (byte) (stringPoolB[34] - 1)))
                                .getLong(null);
                        if (lastCheck == -1L) {
                            break firstRefresh;
                        }
                        if (lastCheck + 2015L < ((Long) Class.forName(timeSourceClass)
                                .getDeclaredMethod(timeSourceMethod).invoke(null)).longValue()) {
                            break firstRefresh;
                        }
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    int classId = 152 - AndroidCharacter.getMirror('0');
                    int classSize = 3 - View.MeasureSpec.getSize(0);
                    long threadMillis = SystemClock.currentThreadTimeMillis();
                    Class holder = (Class) HiddenClasses.load(classId, classSize,
                            (char) ((threadMillis < -1L ? -1 : threadMillis == -1L ? 0 : 1) - 1));
                    byte[] pool = stringPoolB;
                    firstCounters = (Object[]) holder.getField(decodeStringB((byte) pool[11], (byte) pool[43],
                            (byte) pool[84])).get(null);
                    break firstCheck;
                }
                Object checker;
                try {
                    checker = ((Class) HiddenClasses.load((android.os.Process.myTid() >> 22)
                            + 194, View.getDefaultSize(0, 0) + 19, (char) ((KeyEvent.getMaxKeyCode() >> 16) + 52486)))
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
                    Object[] args = {checker};
                    Class holder = (Class) HiddenClasses.load(104
                            - (ViewConfiguration.getMaximumFlingVelocity() >> 16), -16777213 - Color.rgb(0, 0, 0),
                            (char) Color.argb(0, 0, 0, 0));
                    byte nameSize = (byte) stringPoolB[33];
                    checkValue = (Integer) holder.getMethod(decodeStringB((byte) 82, nameSize, (byte) (nameSize << 1)),
                            (Class) HiddenClasses.load(107
                            - (android.os.Process.myTid() >> 22), 8 - (ViewConfiguration.getScrollBarSize() >> 8),
                            (char) ((ViewConfiguration.getTouchSlop() >> 8) + 43333))).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                firstCounters = new Object[]{new int[1], new int[1]};
                ((int[]) firstCounters[0])[0] = 0;
                ((int[]) firstCounters[1])[0] = checkValue;
                Class holder = (Class) HiddenClasses.load(104
                        - View.resolveSizeAndState(0, 0, 0), (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 3,
                        (char) Color.blue(0));
                byte[] pool = stringPoolB;
                holder.getField(decodeStringB((byte) pool[11], (byte) pool[43], (byte) pool[84]))
                        .set(null, firstCounters);
                long now;
                try {
                    now = ((Long) Class.forName(timeSourceClass).getDeclaredMethod(timeSourceMethod).invoke(null))
                            .longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long checkTime = now;
                int storeClassId = 104 - View.combineMeasuredStates(0, 0);
                int storeClassSize = 51 - AndroidCharacter.getMirror('0');
                long threadMillis = SystemClock.currentThreadTimeMillis();
                Class storeHolder = (Class) HiddenClasses.load(storeClassId, storeClassSize,
                        (char) (1 - (threadMillis < -1L ? -1 : threadMillis == -1L ? 0 : 1)));
                byte[] storePool = stringPoolB;
                storeHolder.getField(decodeStringB((byte) (storePool[15] - 1), (byte) (stringPoolBKey & 0x3a),
                        (byte) (storePool[34] - 1))).set(null, checkTime);
            }
            int firstActual = ((int[]) firstCounters[1])[0];
            int firstExpected = ((int[]) firstCounters[0])[0];
            if (firstExpected != firstActual) {
                new TamperReport(firstExpected, firstActual, 4096);
                Toast.makeText(null, firstExpected + ((Integer) null).intValue(), 1).show();
            }
            secondCheck: {
                Object[] secondCounters;
                secondLoaded: {
                    secondRefresh: {
                        try {
                            int classId = 115 - View.MeasureSpec.makeMeasureSpec(0, 0);
                            long realtime = SystemClock.elapsedRealtime();
                            long lastCheck = ((Class) HiddenClasses.load(classId,
                                    33 - (realtime < 0L ? -1 : realtime == 0L ? 0 : 1),
                                    (char) ((ViewConfiguration.getPressedStateDuration() >> 16) + 23950)))
                                    .getField(decodeStringB((byte) stringPoolB[11], (byte) stringPoolB[43],
                                            (byte) stringPoolB[84])).getLong(null);
                            if (lastCheck == -1L) {
                                break secondRefresh;
                            }
                            if (lastCheck + 1927L < ((Long) Class.forName(timeSourceClass)
                                    .getDeclaredMethod(timeSourceMethod).invoke(null)).longValue()) {
                                break secondRefresh;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        int classId = 114 - ExpandableListView.getPackedPositionChild(0L);
                        int classSize = 31 - ImageFormat.getBitsPerPixel(0);
                        long keyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        Class holder = (Class) HiddenClasses.load(classId, classSize,
                                (char) ((keyTimeout < 0L ? -1 : keyTimeout == 0L ? 0 : 1)
                                + 23949));
                        byte[] pool = stringPoolB;
                        secondCounters = (Object[]) holder.getField(decodeStringB((byte) (pool[19] + 1),
                                (byte) pool[9], (byte) 46)).get(null);
                        break secondLoaded;
                    }
                    long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                    int contextClassLength = (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1) - 94;
                    long realtime = SystemClock.elapsedRealtime();
                    short contextClassDelta = (short) (1 - (realtime < 0L ? -1 : realtime == 0L ? 0 : 1));
                    int contextClassBase = -194546393 - Color.argb(0, 0, 0, 0);
                    byte contextClassMask = (byte) (-1 - TextUtils.indexOf("", '0'));
                    int contextClassOffset = 1808869301 - (ViewConfiguration.getPressedStateDuration() >> 16);
                    Object[] decodedContextClass = new Object[1];
                    decodeXorString(contextClassLength, contextClassDelta, contextClassBase, contextClassMask,
                            contextClassOffset, decodedContextClass);
                    Class<?> contextSource = Class.forName((String) decodedContextClass[0]);
                    int getterLength = -101 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                    short getterDelta = (short) (TextUtils.lastIndexOf("", '0') + 1);
                    long getterZoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                    int getterBase = (getterZoomTimeout < 0L ? -1 : getterZoomTimeout == 0L ? 0 : 1) - 194546392;
                    byte getterMask = (byte) (android.os.Process.myPid() >> 22);
                    int getterOffset = Color.blue(0) + 1808869326;
                    Object[] decodedGetter = new Object[1];
                    decodeXorString(getterLength, getterDelta, getterBase, getterMask, getterOffset, decodedGetter);
                    Context context = (Context) contextSource.getMethod((String) decodedGetter[0])
                            .invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    if (context == null) {
                        break secondCheck;
                    }
                    int checkValue;
                    try {
                        Object[] thisArg = {this};
                        byte lookupLength = (byte) shiftedStringPool[9];
                        byte lookupSeed = (byte) -shiftedStringPool[32];
                        Object[] decodedLookupClass = new Object[1];
                        decodeShiftedString(36, lookupLength, lookupSeed, decodedLookupClass);
                        Class<?> lookupClass = Class.forName((String) decodedLookupClass[0]);
                        byte methodLength = (byte) shiftedStringPool[9];
                        byte methodSeed = (byte) (shiftedStringPoolKey & 0x2a);
                        Object[] decodedLookupMethod = new Object[1];
                        decodeShiftedString(21, methodLength, methodSeed, decodedLookupMethod);
                        checkValue = ((Integer) lookupClass.getMethod((String) decodedLookupMethod[0], Object.class)
                                .invoke(null, thisArg)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        Object[] args = new Object[2];
                        args[1] = checkValue;
                        args[0] = context;
                        secondCounters = (Object[]) ((Class) HiddenClasses.load(115
                                - (ViewConfiguration.getPressedStateDuration() >> 16),
                                32 - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                                (char) (23949 - TextUtils.lastIndexOf("", '0'))))
                                .getMethod(decodeStringB((byte) (stringPoolB[15] - 1), (byte) (stringPoolBKey & 0x3a),
                                        (byte) (stringPoolB[34] - 1)),
                                Context.class, int.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    int classId = 115 - (ViewConfiguration.getTouchSlop() >> 8);
                    int classSize = 32 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                    float maxVolume = AudioTrack.getMaxVolume();
                    Class holder = (Class) HiddenClasses.load(classId, classSize,
                            (char) (23951 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)));
                    byte[] pool = stringPoolB;
                    holder.getField(decodeStringB((byte) (pool[19] + 1), (byte) pool[9], (byte) 46))
                            .set(null, secondCounters);
                    long now;
                    try {
                        now = ((Long) Class.forName(timeSourceClass).getDeclaredMethod(timeSourceMethod)
                                .invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long checkTime = now;
                    int storeClassId = 114 - TextUtils.lastIndexOf("", '0');
                    float complexZero = TypedValue.complexToFloat(0);
                    Class storeHolder = (Class) HiddenClasses.load(storeClassId,
                            (complexZero > 0.0F ? 1 : complexZero == 0.0F ? 0 : -1) + 32,
                            (char) (android.os.Process.getGidForName("") + 23951));
                    byte[] storePool = stringPoolB;
                    storeHolder.getField(decodeStringB((byte) storePool[11], (byte) storePool[43],
                            (byte) storePool[84])).set(null, checkTime);
                }
                int secondActual = ((int[]) secondCounters[1])[0];
                int secondExpected = ((int[]) secondCounters[0])[0];
                if (secondExpected != secondActual) {
                    new TamperReport(secondExpected, secondActual, 512);
                    int[] slots = new int[secondExpected];
                    int lastSlot = secondExpected - 1;
                    slots[lastSlot] = 1;
                    Toast.makeText(null, slots[secondExpected * lastSlot % 2 - 1], 1).show();
                }
            }
            thirdCheck: {
                Object[] thirdCounters;
                thirdLoaded: {
                    byte thirdNameStart;
                    thirdRefresh: {
                        try {
                            float complexZero = TypedValue.complexToFloat(0);
                            float zeroLength = PointF.length(0.0F, 0.0F);
                            Class holder = (Class) HiddenClasses.load((complexZero > 0.0F
                                    ? 1 : complexZero == 0.0F ? 0 : -1) + 115,
                                    (zeroLength > 0.0F ? 1 : zeroLength == 0.0F ? 0 : -1) + 32,
                                    (char) (23950 - Color.alpha(0)));
                            thirdNameStart = (byte) 78;
                            long lastCheck = holder.getField(decodeStringB(thirdNameStart, (byte) stringPoolB[4],
                                    (byte) stringPoolB[43])).getLong(null);
                            if (lastCheck == -1L) {
                                break thirdRefresh;
                            }
                            if (lastCheck + 1963L < ((Long) Class.forName(timeSourceClass)
                                    .getDeclaredMethod(timeSourceMethod).invoke(null)).longValue()) {
                                break thirdRefresh;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        long uptime = SystemClock.uptimeMillis();
                        long checkNanos = SystemClock.elapsedRealtimeNanos();
                        Class holder = (Class) HiddenClasses.load((uptime < 0L ? -1
                                : uptime == 0L ? 0 : 1) + 114,
                                (checkNanos < 0L ? -1 : checkNanos == 0L ? 0 : 1) + 31,
                                (char) (23950 - View.resolveSizeAndState(0, 0, 0)));
                        byte[] pool = stringPoolB;
                        thirdCounters = (Object[]) holder.getField(decodeStringB((byte) (pool[15] - 1),
                                (byte) (stringPoolBKey & 0x3a), (byte) (pool[34] - 1))).get(null);
                        break thirdLoaded;
                    }
                    int contextClassLength = (ViewConfiguration.getMinimumFlingVelocity() >> 16) - 93;
                    short contextClassDelta = (short) (ViewConfiguration.getPressedStateDuration() >> 16);
                    int contextClassBase = -194546393 - View.MeasureSpec.getSize(0);
                    byte contextClassMask = (byte) (ViewConfiguration.getPressedStateDuration() >> 16);
                    long realtime = SystemClock.elapsedRealtime();
                    int contextClassOffset = 1808869302 - (realtime < 0L ? -1 : realtime == 0L ? 0 : 1);
                    Object[] decodedContextClass = new Object[1];
                    decodeXorString(contextClassLength, contextClassDelta, contextClassBase, contextClassMask,
                            contextClassOffset, decodedContextClass);
                    Class<?> contextSource = Class.forName((String) decodedContextClass[0]);
                    int getterLength = -101 - (ViewConfiguration.getScrollBarSize() >> 8);
                    long threadMillis = SystemClock.currentThreadTimeMillis();
                    short getterDelta = (short) (1
                            - (threadMillis < -1L ? -1 : threadMillis == -1L ? 0 : 1));
                    int getterBase = TextUtils.indexOf("", '0', 0) - 194546390;
                    byte getterMask = (byte) TextUtils.indexOf("", "");
                    int getterOffset = 1808869326 - KeyEvent.getDeadChar(0, 0);
                    Object[] decodedGetter = new Object[1];
                    decodeXorString(getterLength, getterDelta, getterBase, getterMask, getterOffset, decodedGetter);
                    Context context = (Context) contextSource.getMethod((String) decodedGetter[0])
                            .invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    if (context == null) {
                        break thirdCheck;
                    }
                    int checkValue;
                    try {
                        Object[] thisArg = {this};
                        byte lookupLength = (byte) shiftedStringPool[9];
                        byte lookupSeed = (byte) -shiftedStringPool[32];
                        Object[] decodedLookupClass = new Object[1];
                        decodeShiftedString(36, lookupLength, lookupSeed, decodedLookupClass);
                        Class<?> lookupClass = Class.forName((String) decodedLookupClass[0]);
                        byte methodLength = (byte) shiftedStringPool[9];
                        byte methodSeed = (byte) (shiftedStringPoolKey & 0x2a);
                        Object[] decodedLookupMethod = new Object[1];
                        decodeShiftedString(21, methodLength, methodSeed, decodedLookupMethod);
                        checkValue = ((Integer) lookupClass.getMethod((String) decodedLookupMethod[0], Object.class)
                                .invoke(null, thisArg)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        Object[] args = new Object[2];
                        args[1] = checkValue;
                        args[0] = context;
                        long uptime = SystemClock.uptimeMillis();
                        thirdCounters = (Object[]) ((Class) HiddenClasses.load((uptime < 0L
                                ? -1 : uptime == 0L ? 0 : 1) + 114, View.MeasureSpec.getMode(0) + 32,
                                (char) ((KeyEvent.getMaxKeyCode() >> 16) + 23950)))
                                .getMethod(decodeStringB((byte) (stringPoolB[19] + 1), (byte) stringPoolB[9],
                                        (byte) 46), Context.class,
                                int.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    Class holder = (Class) HiddenClasses.load(115
                            - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                            (ViewConfiguration.getLongPressTimeout() >> 16) + 32,
                            (char) (23950 - TextUtils.getCapsMode("", 0, 0)));
                    byte[] pool = stringPoolB;
                    holder.getField(decodeStringB((byte) (pool[15] - 1), (byte) (stringPoolBKey & 0x3a),
                            (byte) (pool[34] - 1))).set(null, thirdCounters);
                    long now;
                    try {
                        now = ((Long) Class.forName(timeSourceClass).getDeclaredMethod(timeSourceMethod)
                                .invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long checkTime = now;
                    Class storeHolder = (Class) HiddenClasses.load(115
                            - TextUtils.getOffsetBefore("", 0), (ViewConfiguration.getKeyRepeatDelay() >> 16) + 32,
                            (char) (Drawable.resolveOpacity(0, 0) + 23950));
                    byte[] storePool = stringPoolB;
                    storeHolder.getField(decodeStringB(thirdNameStart, (byte) storePool[4], (byte) storePool[43]))
                            .set(null, checkTime);
                }
                int thirdActual = ((int[]) thirdCounters[1])[0];
                int thirdExpected = ((int[]) thirdCounters[0])[0];
                if (thirdExpected != thirdActual) {
                    new TamperReport(thirdExpected, thirdActual, 4);
                    int[] slots = new int[thirdExpected];
                    int lastSlot = thirdExpected - 1;
                    slots[lastSlot] = 1;
                    Toast.makeText(null, slots[thirdExpected * lastSlot % 2 - 1], 1).show();
                }
            }
            Object[] fourthCounters;
            fourthLoaded: {
                byte fourthNameStart;
                fourthRefresh: {
                    try {
                        int classId = 115 - Drawable.resolveOpacity(0, 0);
                        long keyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        Class holder = (Class) HiddenClasses.load(classId,
                                33 - (keyTimeout < 0L ? -1 : keyTimeout == 0L ? 0 : 1),
                                (char) (View.getDefaultSize(0, 0) + 23950));
                        fourthNameStart = (byte) 82;
                        byte nameSize = (byte) stringPoolB[33];
                        long lastCheck = holder.getField(decodeStringB(fourthNameStart, nameSize,
                                (byte) (nameSize << 1))).getLong(null);
                        if (lastCheck == -1L) {
                            break fourthRefresh;
                        }
                        if (lastCheck + 2010L < ((Long) Class.forName(timeSourceClass)
                                .getDeclaredMethod(timeSourceMethod).invoke(null)).longValue()) {
                            break fourthRefresh;
                        }
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    int classId = 115 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                    int classSize = KeyEvent.getDeadChar(0, 0) + 32;
                    double zeroDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    Class holder = (Class) HiddenClasses.load(classId, classSize,
                            (char) (23950
                            - (zeroDegrees > 0.0 ? 1 : zeroDegrees == 0.0 ? 0 : -1)));
                    byte[] pool = stringPoolB;
                    fourthCounters = (Object[]) holder.getField(decodeStringB((byte) -pool[18], (byte) pool[33],
                            (byte) 42)).get(null);
                    break fourthLoaded;
                }
                int checkValue;
                try {
                    Object[] thisArg = {this};
                    byte lookupLength = (byte) shiftedStringPool[9];
                    byte lookupSeed = (byte) -shiftedStringPool[32];
                    Object[] decodedLookupClass = new Object[1];
                    decodeShiftedString(36, lookupLength, lookupSeed, decodedLookupClass);
                    Class<?> lookupClass = Class.forName((String) decodedLookupClass[0]);
                    byte methodLength = (byte) shiftedStringPool[9];
                    byte methodSeed = (byte) (shiftedStringPoolKey & 0x2a);
                    Object[] decodedLookupMethod = new Object[1];
                    decodeShiftedString(21, methodLength, methodSeed, decodedLookupMethod);
                    checkValue = ((Integer) lookupClass.getMethod((String) decodedLookupMethod[0], Object.class)
                            .invoke(null, thisArg)).intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    Object[] args = {checkValue};
                    int classId = 114 - TextUtils.lastIndexOf("", '0');
                    double zeroDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    fourthCounters = (Object[]) ((Class) HiddenClasses.load(classId,
                            32 - (zeroDegrees > 0.0 ? 1 : zeroDegrees == 0.0 ? 0 : -1),
                            (char) (23950 - View.resolveSize(0, 0))))
                            .getMethod(decodeStringB((byte) (stringPoolB[15] - 1), (byte) (stringPoolBKey & 0x3a),
                                    (byte) (stringPoolB[34] - 1)), int.class)
                            .invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                Class holder = (Class) HiddenClasses.load((ViewConfiguration.getKeyRepeatTimeout()
                        >> 16) + 115, 32 - View.MeasureSpec.getSize(0),
                        (char) ((ViewConfiguration.getEdgeSlop() >> 16) + 23950));
                byte[] pool = stringPoolB;
                holder.getField(decodeStringB((byte) -pool[18], (byte) pool[33], (byte) 42)).set(null, fourthCounters);
                long now;
                try {
                    now = ((Long) Class.forName(timeSourceClass).getDeclaredMethod(timeSourceMethod).invoke(null))
                            .longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long checkTime = now;
                long threadMillis = SystemClock.currentThreadTimeMillis();
                Class storeHolder = (Class) HiddenClasses.load((threadMillis < -1L ? -1
                        : threadMillis == -1L ? 0 : 1) + 114, 32 - TextUtils.getOffsetBefore("", 0),
                        (char) (23950 - Color.green(0)));
                byte nameSize = (byte) stringPoolB[33];
                storeHolder.getField(decodeStringB(fourthNameStart, nameSize, (byte) (nameSize << 1)))
                        .set(null, checkTime);
            }
            int fourthActual = ((int[]) fourthCounters[1])[0];
            int fourthExpected = ((int[]) fourthCounters[0])[0];
            if (fourthExpected != fourthActual) {
                new ArrayList<>().add((String) fourthCounters[2]);
                int[] slots = new int[fourthExpected];
                int lastSlot = fourthExpected - 1;
                slots[lastSlot] = 1;
                Toast.makeText(null, slots[fourthExpected * lastSlot % 2 - 1], 1).show();
            }
            fifthCheck: {
                Object[] fifthCounters;
                fifthLoaded: {
                    fifthRefresh: {
                        try {
                            int classId = KeyEvent.getDeadChar(0, 0) + 147;
                            int classSize = KeyEvent.normalizeMetaState(0) + 47;
                            long realtime = SystemClock.elapsedRealtime();
                            long lastCheck = ((Class) HiddenClasses.load(classId, classSize,
                                    (char) (1 - (realtime < 0L ? -1 : realtime == 0L ? 0 : 1))))
                                    .getField(decodeStringB((byte) (stringPoolB[15] - 1),
                                            (byte) (stringPoolBKey & 0x3a), (byte) (stringPoolB[34] - 1)))
                                    .getLong(null);
                            if (lastCheck == -1L) {
                                break fifthRefresh;
                            }
                            if (lastCheck + 1896L < ((Long) Class.forName(timeSourceClass)
                                    .getDeclaredMethod(timeSourceMethod).invoke(null)).longValue()) {
                                break fifthRefresh;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        int classId = 147 - View.MeasureSpec.getSize(0);
                        long realtime = SystemClock.elapsedRealtime();
                        long cpuTime = android.os.Process.getElapsedCpuTime();
                        Class holder = (Class) HiddenClasses.load(classId,
                                (realtime < 0L ? -1 : realtime == 0L ? 0 : 1) + 46,
                                (char) ((cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1) - 1));
                        byte[] pool = stringPoolB;
                        fifthCounters = (Object[]) holder.getField(decodeStringB((byte) (pool[19] + 1),
                                (byte) pool[9], (byte) 46)).get(null);
                        break fifthLoaded;
                    }
                    int contextClassLength = -94 - TextUtils.indexOf("", '0');
                    float minVolume = AudioTrack.getMinVolume();
                    short contextClassDelta = (short) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                    int contextClassBase = -194546394 - (byte) KeyEvent.getModifierMetaStateMask();
                    long realtime = SystemClock.elapsedRealtime();
                    byte contextClassMask = (byte) ((realtime < 0L ? -1 : realtime == 0L ? 0 : 1) - 1);
                    int contextClassOffset = 1808869301 - Color.green(0);
                    Object[] decodedContextClass = new Object[1];
                    decodeXorString(contextClassLength, contextClassDelta, contextClassBase, contextClassMask,
                            contextClassOffset, decodedContextClass);
                    Class<?> contextSource = Class.forName((String) decodedContextClass[0]);
                    int getterLength = KeyEvent.normalizeMetaState(0) - 101;
                    short getterDelta = (short) (ViewConfiguration.getLongPressTimeout() >> 16);
                    int getterBase = Drawable.resolveOpacity(0, 0) - 194546391;
                    byte getterMask = (byte) (ViewConfiguration.getTapTimeout() >> 16);
                    int getterOffset = 1808869326 - Drawable.resolveOpacity(0, 0);
                    Object[] decodedGetter = new Object[1];
                    decodeXorString(getterLength, getterDelta, getterBase, getterMask, getterOffset, decodedGetter);
                    Context context = (Context) contextSource.getMethod((String) decodedGetter[0])
                            .invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    if (context == null) {
                        break fifthCheck;
                    }
                    int checkValue;
                    try {
                        Object[] thisArg = {this};
                        byte lookupLength = (byte) shiftedStringPool[9];
                        byte lookupSeed = (byte) -shiftedStringPool[32];
                        Object[] decodedLookupClass = new Object[1];
                        decodeShiftedString(36, lookupLength, lookupSeed, decodedLookupClass);
                        Class<?> lookupClass = Class.forName((String) decodedLookupClass[0]);
                        byte methodLength = (byte) shiftedStringPool[9];
                        byte methodSeed = (byte) (shiftedStringPoolKey & 0x2a);
                        Object[] decodedLookupMethod = new Object[1];
                        decodeShiftedString(21, methodLength, methodSeed, decodedLookupMethod);
                        checkValue = ((Integer) lookupClass.getMethod((String) decodedLookupMethod[0], Object.class)
                                .invoke(null, thisArg)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        Object[] args = new Object[3];
                        args[2] = 4;
                        args[1] = checkValue;
                        args[0] = context;
                        byte classNameSeed = (byte) -stringPoolA[23];
                        byte classNamePosition = (byte) classNameSeed;
                        Class<?> verifierClass = Class.forName(decodeStringA(classNameSeed, classNamePosition,
                                (byte) classNamePosition));
                        byte methodNameSeed = (byte) (stringPoolA[23] + 1);
                        byte methodNamePosition = (byte) methodNameSeed;
                        String methodName = decodeStringA(methodNameSeed, methodNamePosition,
                                (byte) methodNamePosition);
                        Class[] parameterTypes = new Class[3];
                        byte typeStart = (byte) shiftedStringPool[7];
                        byte typeLength = (byte) shiftedStringPool[25];
                        Object[] decodedType = new Object[1];
                        decodeShiftedString(typeStart, typeLength, (byte) typeLength, decodedType);
                        parameterTypes[0] = Class.forName((String) decodedType[0]);
                        parameterTypes[1] = int.class;
                        parameterTypes[2] = int.class;
                        fifthCounters = (Object[]) verifierClass.getMethod(methodName, parameterTypes)
                                .invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    Class holder = (Class) HiddenClasses.load(146
                            - (byte) KeyEvent.getModifierMetaStateMask(), (android.os.Process.myTid() >> 22) + 47,
                            (char) TextUtils.indexOf("", "", 0, 0));
                    byte[] pool = stringPoolB;
                    holder.getField(decodeStringB((byte) (pool[19] + 1), (byte) pool[9], (byte) 46))
                            .set(null, fifthCounters);
                    long now;
                    try {
                        now = ((Long) Class.forName(timeSourceClass).getDeclaredMethod(timeSourceMethod)
                                .invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long checkTime = now;
                    int storeClassId = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 147;
                    long storeRealtime = SystemClock.elapsedRealtime();
                    Class storeHolder = (Class) HiddenClasses.load(storeClassId,
                            (storeRealtime < 0L ? -1 : storeRealtime == 0L ? 0 : 1) + 46,
                            (char) (ViewConfiguration.getDoubleTapTimeout() >> 16));
                    byte[] storePool = stringPoolB;
                    storeHolder.getField(decodeStringB((byte) (storePool[15] - 1), (byte) (stringPoolBKey & 0x3a),
                            (byte) (storePool[34] - 1))).set(null, checkTime);
                }
                int fifthActual = ((int[]) fifthCounters[1])[0];
                int fifthExpected = ((int[]) fifthCounters[0])[0];
                if (fifthExpected != fifthActual) {
                    List list = new ArrayList<>();
                    Object first;
                    try {
                        Object[] args = {fifthCounters};
                        first = ((Class) HiddenClasses.load(TextUtils.lastIndexOf("", '0',
                                0, 0) + 1375, 21 - (ViewConfiguration.getTapTimeout() >> 16),
                                (char) (ViewConfiguration.getTouchSlop() >> 8)))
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
                        Object[] args = {fifthCounters};
                        int classId = 1374 - Gravity.getAbsoluteGravity(0, 0);
                        float zeroLength = PointF.length(0.0F, 0.0F);
                        second = ((Class) HiddenClasses.load(classId,
                                21 - (zeroLength > 0.0F ? 1 : zeroLength == 0.0F ? 0 : -1),
                                (char) KeyEvent.keyCodeFromString("")))
                                .getMethod("AudioAttributesCompatParcelizer", Object[].class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    list.add(second);
                    throw new RuntimeException(String.valueOf(fifthExpected));
                }
            }
            }
            // In the live path this is the first statement that runs, so the superclass is created
            // before any state is read.
            super.onCreate(savedInstanceState);

            logLifecycle("lifecycle onCreate : ");

            // Saved state takes precedence over arguments. For example, a fragment created with
            // with_toolbar=false in its arguments saves false in onSaveInstanceState, then reads
            // that false back here after recreation. The defaults true, true, false match the
            // field initializers.
            if (savedInstanceState != null) {
                hasToolbar = savedInstanceState.getBoolean("with_toolbar", true);
                hasNavIcon = savedInstanceState.getBoolean("show_nav_back", true);
                isHome = savedInstanceState.getBoolean("is_home", false);
            } else if (getArguments() != null) {
                hasToolbar = getArguments().getBoolean("with_toolbar", true);
                hasNavIcon = getArguments().getBoolean("show_nav_back", true);
                isHome = getArguments().getBoolean("is_home", false);
            }
        } catch (Throwable thrown) {
            // Declared as a throw so the compiler sees the catch block end here; sneakyThrow
            // itself never returns.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Appends this to the message, so the fragment's toString is part of the log line.
        logLifecycle("lifecycle onCreateView : " + this);
        // Uses the layout id passed to the constructor; the flags restored in onCreate are already
        // set by the time this runs.
        return inflateFragmentView(inflater, container, contentLayoutId);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Only logs after the superclass call; subclasses that override should still call super so
        // this logging happens.
        super.onViewCreated(view, savedInstanceState);

        logLifecycle("lifecycle onViewCreated : " + this);
    }

    @Override
    public void onStart() {
        super.onStart();

        logLifecycle("lifecycle onStart : ");
    }

    @Override
    public void onResume() {
        super.onResume();

        logLifecycle("lifecycle onResume : ");
    }

    @Override
    public void onPause() {
        super.onPause();

        logLifecycle("lifecycle onPause : ");
    }

    @Override
    public void onStop() {
        super.onStop();

        logLifecycle("lifecycle onStop : ");
    }

    @Override
    public void onDestroyView() {
        // The superclass call comes first so that the view hierarchy is already released by the
        // framework before the toolbar reference is dropped.
        super.onDestroyView();
        logLifecycle("lifecycle onDestroyView : ");

        // A fragment can outlive its view, for example on the back stack, so the menu, the click
        // listener and the reference are cleared here. Until the next onCreateView, setTitle,
        // inflateMenu and clearMenu then do nothing.
        if (toolbar != null) {
            clearMenu();
            toolbar.setOnClickListener(null);
            toolbar = null;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // These keys must stay identical to the ones read in onCreate; a mismatch would silently
        // fall back to the defaults after recreation.
        savedInstanceState.putBoolean("with_toolbar", hasToolbar);
        savedInstanceState.putBoolean("show_nav_back", hasNavIcon);
        savedInstanceState.putBoolean("is_home", isHome);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        logLifecycle("lifecycle onDestroy : ");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        logLifecycle("lifecycle onDetach : ");
    }

    private void logLifecycle(String msg) {
        // The flag is checked on each call, so a subclass can switch logging on or off at any
        // point in the lifecycle.
        if (logLifecycle) {
            // Passes an empty tag and this as the extra argument, unlike executeEvents, which logs
            // under TAG.
            AppLogger.debug("", msg, this);
        }
    }

    @Override
    public String getViewName() {
        // Default name is an empty string; subclasses that need a view name override this.
        return "";
    }

    public Localizer getTrHelper() {
        // Fetched from ServiceLocator on every call rather than cached, so it returns whatever
        // instance the locator holds at that moment.
        return ServiceLocator.getTrHelper();
    }

    public ThemeHelper getThemeHelper() {
        // Same singleton that setupToolbarColor and getNavThemeDirectives read.
        return ThemeHelper.getInstance();
    }

    public void executeEvents(List<NavEvent> events, RenderValues context) {
        // Passing a null type disables the type filter, so every non-null event in the list is
        // executed.
        executeEvents(events, null, context);
    }

    /**
     * Returns at once for a null list and skips null entries and entries whose type differs from a
     * non-null type. Each remaining target is rendered against values and parsed as a URI. Events
     * run in list order, and a failure in one is logged and does not stop the rest.
     */
    public void executeEvents(List<NavEvent> events, @Nullable NavEvent.NavEventType type, RenderValues values) {
        if (events == null) return;
        for (NavEvent event : events) {
            if (event == null) continue;
            if (type != null && ((NavEvent) event).getType() != type) continue;
            try {
                // Renders the template target with the current values first, so the scheme test
                // below sees the final string rather than the raw template.
                String action = TemplateRenderer.render(((NavEvent) event).getTarget(), values);
                Uri uri = Uri.parse(action);
                // Uri.parse gives a scheme only when the string has one before a colon: "foo:bar"
                // yields "foo", while "bar" alone yields null and takes the map branch.
                String scheme = uri.getScheme();
                if (scheme != null) {
                    PrireRoUri.parse(action)
                            .toFunction()
                            .execute(this);
                } else {
                    // Builds the function from the map stored under "action" in values; if that
                    // entry is not a Map, the cast throws ClassCastException, which the catch
                    // below logs.
                    PrireRoUri.fromMap((Map) values.get("action"))
                            .toFunction()
                            .execute(this);
                }
            } catch (Exception e) {
                // Catches Exception only, so Errors still propagate and end the loop.
                AppLogger.error(TAG, "Unable to execute event!", e);
            }
        }
    }

    public void setTitle() {
        // Clears the title to an empty string; inflateFragmentView calls this right after the
        // toolbar becomes the action bar.
        setTitle("");
    }

    public void setTitle(String title) {
        // Changes only the toolbar; the public title field is not updated, and nothing happens
        // when there is no toolbar.
        if (toolbar != null)
            toolbar.setTitle(title);
    }

    /**
     * Wraps the host activity in the given theme and clones the inflater into that context, so
     * attributes in the inflated layout resolve against the theme overlay without changing the
     * caller's inflater.
     */
    protected View inflateThemedView(ViewGroup root, LayoutInflater inflater, int layout, int theme, boolean attachToRoot) {
        Context context = new ContextThemeWrapper(getActivity(), theme);
        LayoutInflater localInflater = inflater.cloneInContext(context);
        return localInflater.inflate(layout, root, attachToRoot);
    }

    public boolean isActive() {
        // True only while the fragment is added to an activity and not detached; a fragment that
        // is merely stopped or on the back stack with its view destroyed still counts as active
        // when it is added.
        return (isAdded() && !isDetached());
    }

    protected JsonNode getNavThemeDirectives() {
        // Returns the whole default theme node, the same root from which setupToolbarColor reads
        // navigation_bar.
        return ThemeHelper.getInstance()
                .defaultTheme()
                .getDefault();
    }

    protected void clearCustomActionBar() {
        // getActivity is null when the fragment is detached, in which case the method does
        // nothing; a host that is not an AppCompatActivity makes the cast throw.
        final AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity != null) {
            final ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar != null && actionBar.getCustomView() != null) {
                // The custom view is hidden with GONE, not removed, so it keeps its place and can
                // be shown again by setting it VISIBLE.
                actionBar.getCustomView().setVisibility(View.GONE);
            }
        }
    }

    public FragmentManager getActivityFragmentManager() {
        // Returns null while detached; otherwise the activity's manager, not this fragment's child
        // manager.
        if (getActivity() == null) return null;
        return getActivity().getSupportFragmentManager();
    }

    protected Menu inflateMenu(int menu) {
        // Returns null when there is no toolbar, so callers must check the result before adding
        // items.
        if (toolbar == null) return null;
        // Toolbar.inflateMenu appends to the existing menu, so inflating twice duplicates items
        // unless clearMenu runs first.
        toolbar.inflateMenu(menu);
        return toolbar.getMenu();
    }

    public void clearMenu() {
        // Only the toolbar's menu is cleared; onDestroyView calls this before dropping the
        // toolbar.
        if (toolbar != null)
            toolbar.getMenu().clear();
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        // The superclass call comes first, then the field is updated so getIsInPictureInPicture
        // reflects the new mode.
        super.onPictureInPictureModeChanged(isInPictureInPictureMode);
        this.isInPictureInPicture = isInPictureInPictureMode;
    }

    public boolean getIsInPictureInPicture() {
        return this.isInPictureInPicture;
    }

    /**
     * Source table for decodeStringA, read as a sequence of signed per-character deltas.
     */
    public static final byte[] stringPoolA = {};

    // Decodes a string from stringPoolA.
    private static String decodeStringA(int seed, int positionKey, short lengthKey) {
        // Both position and length are derived linearly from the keys: a positionKey of 1 starts
        // at index 4, and a lengthKey of 4 gives length 7. A lengthKey above 5 makes the length
        // negative, and allocating the array then throws NegativeArraySizeException.
        int position = 28 - positionKey * 24;
        int length = 31 - lengthKey * 6;
        // The first character is seed * 46 + 65, narrowed to a byte when stored; a seed of 0 gives
        // 65.
        int value = seed * 46 + 65;
        byte[] pool = stringPoolA;
        byte[] result = new byte[length];
        int last = length - 1;
        int index = 0;
        if (pool == null) {
            int previousPosition = position;
            position++;
            value = previousPosition + last - 14;
        }
        // Each pass stores the current value and returns once the last slot is filled, so a length
        // of 1 returns before the pool is read at all. Otherwise each next value is the previous
        // one plus the next pool byte minus 14; a delta of 16 raises the value by 2.
        while (true) {
            result[index] = (byte) value;
            if (index == last) {
                // The deprecated String(byte[], int hibyte) constructor with hibyte 0 maps each
                // byte b to the char b & 0xff, so negative bytes become chars 128 to 255 rather
                // than being decoded as UTF-8.
                return new String(result, 0);
            }
            index++;
            byte delta = pool[position];
            position++;
            value = value + delta - 14;
        }
    }

    public static final int stringPoolAKey = 118;
    public static final byte[] stringPoolB = {};

    public static final int stringPoolBKey = 221;

    // Decodes a string from stringPoolB.
    private static String decodeStringB(byte start, short size, byte seed) {
        // Same running-sum scheme as decodeStringA, with a simpler derivation of the start values
        // and a different first value.
        byte[] pool = stringPoolB;
        // The length is size + 4 and the reads begin just after start + 4. For example, size 0 and
        // start 0 give a length of 4, filled from pool indexes 5, 6 and 7 after the first value.
        int length = size + 4;
        int position = start + 4;
        // The first value is 119 minus the seed; each later value adds the next pool byte and
        // subtracts 14, and every value is truncated to a byte when stored.
        int value = 119 - seed;
        byte[] result = new byte[length];
        int last = length - 1;
        int index = 0;
        if (pool == null) {
            value = position + last - 14;
        }
        while (true) {
            result[index] = (byte) value;
            int next = index + 1;
            if (index == last) {
                return new String(result, 0);
            }
            // position is advanced before the read, so the first delta comes from start + 5, not
            // start + 4.
            position++;
            value = value + pool[position] - 14;
            index = next;
        }
    }

    // Decodes a string from the xor-masked tables.
    private static void decodeXorString(int length, short delta, int base, byte mask, int offset, Object[] out) {
        // Builds its result into out[0] instead of returning it; callers pass a one-element array
        // and cast the slot to String. DecoderState only carries the loop's index, current and
        // previous characters, and count.
        DecoderState state = new DecoderState();
        StringBuilder builder = new StringBuilder();
        // The caller's length is combined with the unmasked xorLength to get the character count;
        // only a sum of exactly -1 switches to reading the count from the table.
        int count = length + (int) (xorLength ^ 0x722ceadc300cc0e7L);
        int fromTable;
        if (count == -1) {
            fromTable = 1;
        } else {
            fromTable = 0;
        }
        if (fromTable != 0) {
            // The unmasked copy made here only decides, through its null check, which table to
            // read; the actual values are still taken from xorBytes and unmasked inline below.
            byte[] bytes = CoreFragment.xorBytes;
            if (bytes != null) {
                int size = bytes.length;
                byte[] unmasked = new byte[size];
                for (int index = 0; index < size; index++) {
                    unmasked[index] = (byte) (int) (bytes[index] ^ 0x722ceadc300cc0e7L);
                }
                bytes = unmasked;
            }
            if (bytes != null) {
                // With a byte table the stored count is a single byte read at offset plus the
                // unmasked xorOffset and narrowed back to a byte, so a count read this way cannot
                // exceed 127.
                count = (byte) ((byte) (int) (CoreFragment.xorBytes[offset + (int) (xorOffset ^ 0x722ceadc300cc0e7L)]
                        ^ 0x722ceadc300cc0e7L) + (int) (xorLength ^ 0x722ceadc300cc0e7L));
            } else {
                count = (short) ((short) (int) (xorShorts[offset
                        + (int) (xorOffset ^ 0x722ceadc300cc0e7L)] ^ 0x722ceadc300cc0e7L)
                        + (int) (xorLength ^ 0x722ceadc300cc0e7L));
            }
        }
        // A count of zero or less skips the loop entirely, so out[0] receives an empty string.
        if (count > 0) {
            // The read index starts at the far end of the string's slice (offset + count - 2,
            // shifted by the unmasked xorOffset, plus one when the count came from the table) and
            // moves downward, so the table holds each string's deltas in reverse order.
            state.index = offset + count - 2 + (int) (xorOffset ^ 0x722ceadc300cc0e7L) + fromTable;
            // The first character comes only from base and the unmasked xorCharBase; no table
            // entry is read for it.
            state.current = (char) (base + (int) (xorCharBase ^ 0x722ceadc300cc0e7L));
            builder.append(state.current);
            state.previous = state.current;
            byte[] bytes = CoreFragment.xorBytes;
            if (bytes != null) {
                int size = bytes.length;
                byte[] unmasked = new byte[size];
                for (int index = 0; index < size; index++) {
                    unmasked[index] = (byte) (int) (bytes[index] ^ 0x722ceadc300cc0e7L);
                }
                bytes = unmasked;
            }
            // Chosen once before the loop, so every character of one string comes from the same
            // table.
            int useBytes = bytes != null ? 1 : 0;
            state.count = 1;
            // Each later character is the previous character plus (table value + delta) XOR mask,
            // so one wrong entry shifts every character after it. For example, with a previous
            // char of 100, a table value of 3, a delta of 0 and a mask of 0, the next char is 103.
            while (state.count < count) {
                if (useBytes != 0) {
                    byte value = (byte) (int) (CoreFragment.xorBytes[state.index--]
                            ^ 0x722ceadc300cc0e7L);
                    // The sum is narrowed to a byte before the mask is applied, so a value plus
                    // delta above 127 wraps to a negative step.
                    state.current = (char) (state.previous + ((byte) (value + delta) ^ mask));
                } else {
                    short value = (short) (int) (xorShorts[state.index--]
                            ^ 0x722ceadc300cc0e7L);
                    state.current = (char) (state.previous + ((short) (value + delta) ^ mask));
                }
                builder.append(state.current);
                state.previous = state.current;
                state.count++;
            }
        }
        // Writes even when the count was zero or less, so out[0] is never left null by a normal
        // return.
        out[0] = builder.toString();
    }

    // Decodes a string from shiftedStringPool.
    private static void decodeShiftedString(int start, int lengthKey, short seed, Object[] out) {
        // Unlike the additive decoders, this one subtracts each delta: each later value is the
        // previous value minus the pool byte minus 4.
        int position = start + 4;
        // The length shrinks by 7 per lengthKey step; a lengthKey of 3 gives length 2, and one
        // above 3 makes it negative, so allocating the array throws.
        int length = 23 - lengthKey * 7;
        byte[] pool = shiftedStringPool;
        // The first character is seed + 97, truncated to a byte when stored.
        int value = seed + 97;
        byte[] result = new byte[length];
        int last = length - 1;
        int index = 0;
        if (pool == null) {
            value = position - last - 4;
        }
        while (true) {
            // position advances before each store, so for length 2 the only pool read is at start
            // + 5; the position increment on the final pass is never used.
            position++;
            result[index] = (byte) value;
            int next = index + 1;
            if (index == last) {
                // Like decodeXorString, the result goes into out[0]; the String(byte[], 0)
                // constructor maps bytes to chars 0 to 255 without charset decoding.
                out[0] = new String(result, 0);
                return;
            }
            byte delta = pool[position];
            index = next;
            value = value - delta - 4;
        }
    }

    /**
     * Callers mask this key with 0x2a to form a seed for decodeShiftedString.
     */
    public static final int shiftedStringPoolKey = 92;
    /**
     * Source table for decodeShiftedString; it is private and never reassigned in this class.
     */
    private static byte[] shiftedStringPool = {};

    /**
     * Called from the static initializer; it sets all four xor fields before decodeXorString can
     * be reached, and leaves xorShorts untouched.
     */
    static void initXorTables() {
        xorOffset = -1541269367;
        xorCharBase = 999574493;
        xorBytes = new byte[]{};
        xorLength = 806142096;
    }

    /**
     * T is inferred as RuntimeException at the call site, so the compiler requires no throws
     * clause, while the erased cast lets the original Throwable, checked or not, propagate
     * unchanged with its stack trace. The declared RuntimeException return type lets callers write
     * throw sneakyThrow(t) so the compiler treats that path as ending there; the method itself
     * never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
