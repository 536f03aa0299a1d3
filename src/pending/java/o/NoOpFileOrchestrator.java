/*
 * A card view that lets the user choose the page transition (per page or continuous), the page
 * layout (single, double or auto), the scroll direction, the theme, and whether to keep the screen
 * awake. Public setters push state in without telling anyone, while package-private select methods
 * apply the same changes and report them to the ModeChangeListener. Each apply path stores a mode
 * only when it differs from the current one and refreshes that button group's activated states. It
 * then re-applies the continuous-layout lock, so continuous scrolling keeps the layout group
 * disabled with auto shown. setItemsVisibility hides or shows whole sections, and the screen-awake
 * row also depends on the stored timeout. The static counters are shared by every instance, and a
 * static decoder builds the label that setThemeMode passes on.
 */
package o;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.view.ViewCompat;

import com.bayer.ph.bayerspotme.R;
import com.pspdfkit.configuration.page.PageLayoutMode;
import com.pspdfkit.configuration.page.PageScrollDirection;
import com.pspdfkit.configuration.page.PageScrollMode;
import com.pspdfkit.configuration.settings.SettingsMenuItemType;
import com.pspdfkit.configuration.theming.ThemeMode;
import com.pspdfkit.internal.h5;
import com.pspdfkit.internal.ik;
import com.pspdfkit.utils.PdfLog;

import java.util.EnumSet;

/**
 * Every constructor inflates and wires its children through initViews, so the button fields are
 * assigned before any setter runs. The mode fields start null, so the first apply call for each
 * group always counts as a change and refreshes its buttons.
 */
public class NoOpFileOrchestrator extends CardView {
    /**
     * Byte table that decodeName walks when it builds a method name for decodeString.
     */
    public static final byte[] EMPTY_BYTES = {};
    public static final int KEY_SEED = 179;
    // Counters used by the string decoder; decodeCounter stays even, decodeMirror odd.
    private static int decodeCounter = 0;
    private static int decodeMirror = 1;
    // Branch counters; opaqueCounter stays even and opaqueMirror stays odd.
    private static int opaqueCounter = 0;
    private static int opaqueMirror = 1;
    /**
     * Mixed into every value decodeString computes: each long is XORed with this number XOR a
     * fixed mask before it is narrowed to a char.
     */
    private static long serialVersionUID = 3077774165015501628L;

    /**
     * The three page layout buttons. Their activated state follows pageLayoutMode, except while
     * continuous scrolling locks them to auto and disables them.
     */
    @Nullable
    private ConsentAwareFileMigrator layoutSingleButton;

    @Nullable
    private ConsentAwareFileMigrator layoutDoubleButton;

    @Nullable
    private ConsentAwareFileMigrator layoutAutoButton;

    /**
     * The horizontal and vertical buttons, activated by updateScrollDirectionButtons from
     * scrollDirection.
     */
    @Nullable
    private ConsentAwareFileMigrator scrollHorizontalButton;

    @Nullable
    private ConsentAwareFileMigrator scrollVerticalButton;

    /**
     * The theme pair, activated by updateThemeButtons. initViews gives each an icon from
     * createThemeIcon when the button exposes an icon view.
     */
    @Nullable
    private ConsentAwareFileMigrator themeDefaultButton;

    @Nullable
    private ConsentAwareFileMigrator themeNightButton;

    /**
     * The separator and the row for the keep-awake switch are always shown or hidden together, by
     * setItemsVisibility and setScreenTimeoutMode.
     */
    @Nullable
    private View screenAwakeSeparator;

    @Nullable
    private LinearLayout screenAwakeContainer;

    /**
     * Its change listener is removed around programmatic setChecked calls, so those calls do not
     * trigger it.
     */
    @Nullable
    private SettingsSwitch screenAwakeSwitch;
    /**
     * The per-page and continuous buttons. setScrollDirection also swaps the continuous button's
     * icon to match the scroll axis.
     */
    @Nullable
    private ConsentAwareFileMigrator transitionJumpButton;
    @Nullable
    private ConsentAwareFileMigrator transitionContinuousButton;

    /**
     * May be null, in which case every change is applied silently. Otherwise it is called only
     * from apply paths whose notify flag is true.
     */
    @Nullable
    private ModeChangeListener listener;

    /**
     * Holds the chosen layout even while continuous scrolling displays auto, so it can be shown
     * again when scrolling leaves continuous mode.
     */
    private PageLayoutMode pageLayoutMode;

    private PageScrollDirection scrollDirection;

    private PageScrollMode scrollMode;
    private ThemeMode themeMode;
    /**
     * Last value given to setScreenTimeoutMode. Only 0 and Long.MAX_VALUE let setItemsVisibility
     * show the screen-awake row.
     */
    private long screenTimeout = 0;

    /**
     * The child views are inflated right after the superclass setup, so the view is usable as soon
     * as construction returns.
     */
    public NoOpFileOrchestrator(Context context) {
        super(context);
        initViews();
    }

    @NonNull
    private View.OnClickListener createScrollDirectionListener(@NonNull PageScrollDirection pageScrollDirection) {
        ScrollDirectionClickListener clickListener = new ScrollDirectionClickListener(this, pageScrollDirection);
        int i = opaqueMirror + 43;
        opaqueCounter = i % 128;
        int i2 = i % 2;
        return clickListener;
    }

    @NonNull
    private View.OnClickListener createScrollModeListener(@NonNull PageScrollMode pageScrollMode) {
        ScrollModeClickListener clickListener = new ScrollModeClickListener(this, pageScrollMode);
        int i = opaqueCounter + 111;
        opaqueMirror = i % 128;
        if (i % 2 != 0) {
            return clickListener;
        }
        Object[] objArr = null;
        int length = objArr.length;
        return clickListener;
    }

    /**
     * Activates the button matching pageLayoutMode and re-enables all three, undoing what
     * applyContinuousLayoutLock disabled. With a null mode, none is activated.
     */
    private void updatePageLayoutButtons() {
        int i = opaqueMirror + 57;
        opaqueCounter = i % 128;
        int i2 = i % 2;
        boolean singleActive;
        if (this.pageLayoutMode != PageLayoutMode.SINGLE) {
            singleActive = false;
        } else {
            int i3 = opaqueMirror + 3;
            opaqueCounter = i3 % 128;
            int i4 = i3 % 2;
            singleActive = true;
        }
        this.layoutSingleButton.setActivated(singleActive);
        this.layoutDoubleButton.setActivated(this.pageLayoutMode == PageLayoutMode.DOUBLE);
        this.layoutAutoButton.setActivated(this.pageLayoutMode == PageLayoutMode.AUTO);
        this.layoutSingleButton.setEnabled(true);
        this.layoutDoubleButton.setEnabled(true);
        this.layoutAutoButton.setEnabled(true);
    }

    /**
     * Applies a direction and reports it to the listener when z is true. An unchanged direction
     * skips the icon, button and listener work but still re-applies the layout lock.
     */
    private void setScrollDirection(PageScrollDirection pageScrollDirection, boolean z) {
        int i = opaqueMirror + 119;
        opaqueCounter = i % 128;
        int i2 = i % 2;
        if (this.scrollDirection != pageScrollDirection) {
            this.scrollDirection = pageScrollDirection;
            // The continuous button's icon follows the axis. For example, HORIZONTAL picks the
            // horizontal continuous drawable, and any other direction picks the vertical one.
            if (pageScrollDirection == PageScrollDirection.HORIZONTAL) {
                int i3 = opaqueCounter + 69;
                opaqueMirror = i3 % 128;
                int i4 = i3 % 2;
                this.transitionContinuousButton.setIcon(ColorResolver.getDrawable(getContext(), R.drawable.pspdf__ic_settings_continuous_horizontal));
            } else {
                this.transitionContinuousButton.setIcon(ColorResolver.getDrawable(getContext(), R.drawable.pspdf__ic_settings_continuous_vertical));
            }
            // Refreshed after the field is assigned, since updateScrollDirectionButtons reads
            // scrollDirection.
            updateScrollDirectionButtons();
            if (z) {
                ModeChangeListener modeChangeListener = this.listener;
                if (modeChangeListener != null) {
                    int i5 = opaqueCounter + 61;
                    opaqueMirror = i5 % 128;
                    int i6 = i5 % 2;
                    modeChangeListener.OnScrollDirectionChange(pageScrollDirection);
                    int i7 = opaqueMirror + 9;
                    opaqueCounter = i7 % 128;
                    int i8 = i7 % 2;
                }
            }
        }
        // Runs even when nothing changed, so the layout group stays locked whenever scrolling is
        // continuous.
        applyContinuousLayoutLock();
    }

    /**
     * Activates at most one of the jump and continuous buttons, based on scrollMode. A null mode
     * leaves both inactive.
     */
    private void updateTransitionButtons() {
        boolean perPageActive;
        if (this.scrollMode != PageScrollMode.PER_PAGE) {
            perPageActive = false;
        } else {
            int i = opaqueCounter + 35;
            opaqueMirror = i % 128;
            int i2 = i % 2;
            perPageActive = true;
        }
        this.transitionJumpButton.setActivated(perPageActive);
        boolean continuousActive = false;
        if (this.scrollMode == PageScrollMode.CONTINUOUS) {
            int i = opaqueMirror + 3;
            opaqueCounter = i % 128;
            int i2 = i % 2;
            continuousActive = true;
        }
        this.transitionContinuousButton.setActivated(continuousActive);
    }

    /**
     * Inflates the layout resource with this id into the card and looks up every control. It then
     * attaches one listener per button, each bound to the mode that button selects. Every set
     * method depends on these fields, so this must run first.
     */
    private void initViews() {
        int i = opaqueCounter + 63;
        opaqueMirror = i % 128;
        int i2 = i % 2;
        // With attachToRoot set to true, this card becomes the parent of the inflated views, which
        // is why the findViewById calls below can find them.
        LayoutInflater.from(getContext()).inflate(2131624343, this, true);
        this.transitionJumpButton = (ConsentAwareFileMigrator) findViewById(R.id.pspdf__transition_jump_button);
        this.transitionContinuousButton = (ConsentAwareFileMigrator) findViewById(R.id.pspdf__transition_continuous_button);
        this.layoutSingleButton = (ConsentAwareFileMigrator) findViewById(R.id.pspdf__layout_single_button);
        this.layoutDoubleButton = (ConsentAwareFileMigrator) findViewById(R.id.pspdf__layout_double_button);
        this.layoutAutoButton = (ConsentAwareFileMigrator) findViewById(R.id.pspdf__layout_auto_button);
        this.scrollHorizontalButton = (ConsentAwareFileMigrator) findViewById(R.id.pspdf__scroll_horizontal_button);
        this.scrollVerticalButton = (ConsentAwareFileMigrator) findViewById(R.id.pspdf__scroll_vertical_button);
        this.themeDefaultButton = (ConsentAwareFileMigrator) findViewById(R.id.pspdf__theme_default_button);
        this.themeNightButton = (ConsentAwareFileMigrator) findViewById(R.id.pspdf__theme_night_button);
        this.screenAwakeSeparator = findViewById(R.id.pspdf__screen_awake_separator);
        this.screenAwakeContainer = (LinearLayout) findViewById(R.id.pspdf__screen_awake_container);
        this.screenAwakeSwitch = (SettingsSwitch) findViewById(R.id.pspdf__screen_awake_switch);
        // Listeners are attached only after every field is assigned, because each button is used
        // right after its lookup.
        this.transitionJumpButton.setOnClickListener(createScrollModeListener(PageScrollMode.PER_PAGE));
        this.transitionContinuousButton.setOnClickListener(createScrollModeListener(PageScrollMode.CONTINUOUS));
        this.layoutSingleButton.setOnClickListener(createPageLayoutListener(PageLayoutMode.SINGLE));
        this.layoutDoubleButton.setOnClickListener(createPageLayoutListener(PageLayoutMode.DOUBLE));
        this.layoutAutoButton.setOnClickListener(createPageLayoutListener(PageLayoutMode.AUTO));
        this.scrollHorizontalButton.setOnClickListener(createScrollDirectionListener(PageScrollDirection.HORIZONTAL));
        this.scrollVerticalButton.setOnClickListener(createScrollDirectionListener(PageScrollDirection.VERTICAL));
        this.themeDefaultButton.setOnClickListener(createThemeListener(ThemeMode.DEFAULT));
        this.themeNightButton.setOnClickListener(createThemeListener(ThemeMode.NIGHT));
        // The icon drawable is set only when the button exposes an icon view. Otherwise this step
        // is skipped for that button.
        if (this.themeDefaultButton.icon != null) {
            this.themeDefaultButton.icon.setImageDrawable(createThemeIcon(ThemeMode.DEFAULT));
        }
        if (this.themeNightButton.icon != null) {
            int i3 = opaqueCounter + 53;
            opaqueMirror = i3 % 128;
            if (i3 % 2 == 0) {
                this.themeNightButton.icon.setImageDrawable(createThemeIcon(ThemeMode.NIGHT));
                Object[] objArr = null;
                int length = objArr.length;
            } else {
                this.themeNightButton.icon.setImageDrawable(createThemeIcon(ThemeMode.NIGHT));
            }
        }
        // The switch gets its listener last. setScreenTimeoutMode later replaces it each time it
        // changes the checked state.
        this.screenAwakeSwitch.setOnCheckedChangeListener(createScreenAwakeListener());
        int i4 = opaqueMirror + 117;
        opaqueCounter = i4 % 128;
        if (i4 % 2 != 0) {
            Object[] objArr = null;
            int length = objArr.length;
        }
    }

    /**
     * Stores a new layout mode and refreshes its buttons. The listener is notified only when z is
     * true and a listener is set.
     */
    private void applyPageLayoutMode(@NonNull PageLayoutMode pageLayoutMode2, boolean z) {
        if (this.pageLayoutMode != pageLayoutMode2) {
            int i = opaqueMirror + 95;
            opaqueCounter = i % 128;
            int i2 = i % 2;
            this.pageLayoutMode = pageLayoutMode2;
            updatePageLayoutButtons();
            if (z) {
                ModeChangeListener modeChangeListener = this.listener;
                if (modeChangeListener != null) {
                    modeChangeListener.OnPageLayoutChange(pageLayoutMode2);
                    int i3 = opaqueCounter + 71;
                    opaqueMirror = i3 % 128;
                    int i4 = i3 % 2;
                }
            }
        }
        // Applied last because updatePageLayoutButtons has just re-enabled every layout button.
        // Under continuous scrolling, the lock disables them again and shows auto, while
        // pageLayoutMode keeps the chosen value.
        applyContinuousLayoutLock();
        int i5 = opaqueMirror + 101;
        opaqueCounter = i5 % 128;
        int i6 = i5 % 2;
    }

    /**
     * Stores a new theme, refreshes the two theme buttons, and reports the change when z is true
     * and a listener is set.
     */
    private void applyThemeMode(@NonNull ThemeMode themeMode2, boolean z) {
        if (this.themeMode != themeMode2) {
            int i = opaqueCounter + 61;
            opaqueMirror = i % 128;
            this.themeMode = themeMode2;
            updateThemeButtons();
            if (i % 2 == 0) {
                int trap = 57 / 0;
            }
            if (z) {
                ModeChangeListener modeChangeListener = this.listener;
                if (modeChangeListener != null) {
                    int i1 = opaqueCounter + 111;
                    opaqueMirror = i1 % 128;
                    int i2 = i1 % 2;
                    modeChangeListener.OnThemeChange(themeMode2);
                    if (i2 == 0) {
                        int trap = 48 / 0;
                    }
                    int i3 = opaqueCounter + 21;
                    opaqueMirror = i3 % 128;
                    int i4 = i3 % 2;
                }
            }
        }
        // Re-applied on every call, like the other apply methods, so theme changes never leave the
        // layout group unlocked during continuous scrolling.
        applyContinuousLayoutLock();
    }

    /**
     * Activates the theme button matching themeMode. A null theme activates neither.
     */
    private void updateThemeButtons() {
        boolean defaultActive;
        if (this.themeMode == ThemeMode.DEFAULT) {
            int i = opaqueMirror + 95;
            opaqueCounter = i % 128;
            // opaqueMirror is always odd, so opaqueMirror + 95 is even. For example, 1 + 95 = 96
            // makes defaultActive true whenever themeMode is DEFAULT.
            defaultActive = i % 2 == 0;
            int i2 = opaqueCounter + 87;
            opaqueMirror = i2 % 128;
            int i3 = i2 % 2;
        } else {
            defaultActive = false;
        }
        this.themeDefaultButton.setActivated(defaultActive);
        boolean nightActive = true;
        if (this.themeMode == ThemeMode.NIGHT) {
            int i = opaqueMirror + 35;
            opaqueCounter = i % 128;
            // opaqueMirror + 35 is also even, for example 1 + 35 = 36, so nightActive stays true
            // when themeMode is NIGHT.
            if (i % 2 != 0) {
                nightActive = false;
            }
        } else {
            nightActive = false;
        }
        this.themeNightButton.setActivated(nightActive);
    }

    /**
     * Activates the horizontal or vertical button to match scrollDirection. A null direction
     * leaves both inactive.
     */
    private void updateScrollDirectionButtons() {
        int i = opaqueMirror + 103;
        opaqueCounter = i % 128;
        boolean z = true;
        if (i % 2 != 0) {
            Object[] objArr = null;
            int length = objArr.length;
            this.scrollHorizontalButton.setActivated(this.scrollDirection == PageScrollDirection.HORIZONTAL);
        } else {
            this.scrollHorizontalButton.setActivated(this.scrollDirection == PageScrollDirection.HORIZONTAL);
        }
        ConsentAwareFileMigrator consentAwareFileMigrator = this.scrollVerticalButton;
        if (this.scrollDirection == PageScrollDirection.VERTICAL) {
            int i2 = opaqueMirror + 49;
            opaqueCounter = i2 % 128;
            int i3 = i2 % 2;
        } else {
            z = false;
        }
        consentAwareFileMigrator.setActivated(z);
    }

    /**
     * Stores a new transition mode, refreshes the transition buttons, and reports this.scrollMode,
     * which now equals the argument, when z is true.
     */
    private void applyScrollMode(@NonNull PageScrollMode pageScrollMode, boolean z) {
        int i = opaqueCounter + 37;
        opaqueMirror = i % 128;
        int i2 = i % 2;
        if (this.scrollMode != pageScrollMode) {
            this.scrollMode = pageScrollMode;
            updateTransitionButtons();
            if (z) {
                int i3 = opaqueMirror + 29;
                opaqueCounter = i3 % 128;
                int i4 = i3 % 2;
                ModeChangeListener modeChangeListener = this.listener;
                if (modeChangeListener != null) {
                    modeChangeListener.OnScrollModeChange(this.scrollMode);
                }
            }
        }
        // When the mode is not continuous, the lock does nothing and returns false, so the layout
        // buttons are refreshed and re-enabled. For example, going from CONTINUOUS to PER_PAGE
        // re-activates the button for the stored pageLayoutMode.
        if (!applyContinuousLayoutLock()) {
            int i5 = opaqueCounter + 71;
            opaqueMirror = i5 % 128;
            int i6 = i5 % 2;
            updatePageLayoutButtons();
        }
    }

    // Continuous scrolling forces the auto page layout and disables the layout buttons.
    private boolean applyContinuousLayoutLock() {
        // Returns true only when scrollMode is CONTINUOUS, which tells applyScrollMode that the
        // layout buttons are already in their locked state.
        boolean z = true;
        if (this.scrollMode != PageScrollMode.CONTINUOUS) {
            z = false;
        } else {
            this.layoutSingleButton.setActivated(false);
            this.layoutDoubleButton.setActivated(false);
            this.layoutAutoButton.setActivated(true);
            this.layoutSingleButton.setEnabled(false);
            this.layoutDoubleButton.setEnabled(false);
            this.layoutAutoButton.setEnabled(false);
            int i = opaqueCounter + 71;
            opaqueMirror = i % 128;
            int i2 = i % 2;
        }
        int i3 = opaqueMirror + 29;
        opaqueCounter = i3 % 128;
        if (i3 % 2 == 0) {
            return z;
        }
        int trap = 76 / 0;
        return z;
    }

    @NonNull
    private View.OnClickListener createPageLayoutListener(@NonNull PageLayoutMode pageLayoutMode2) {
        CacheFileMigrator cacheFileMigrator = new CacheFileMigrator(this, pageLayoutMode2);
        int i = opaqueCounter + 21;
        opaqueMirror = i % 128;
        int i2 = i % 2;
        return cacheFileMigrator;
    }

    @Nullable
    private StateListDrawable createThemeIcon(@NonNull ThemeMode themeMode2) {
        int activeColor = ColorResolver.getColor(getContext(), 2131100026);
        int inactiveColor = ColorResolver.getColor(getContext(), 2131100027);
        StateListDrawable stateListDrawable = new StateListDrawable();
        switch (themeMode2) {
            case DEFAULT:
                // For DEFAULT the third argument to h5.a is -1, which is 0xFFFFFFFF. NIGHT below
                // passes ViewCompat.MEASURED_STATE_MASK, which is 0xFF000000.
                stateListDrawable.addState(new int[]{android.R.attr.state_activated}, h5.a(getContext(), activeColor, -1));
                stateListDrawable.addState(new int[0], h5.a(getContext(), inactiveColor, -1));
                break;
            case NIGHT:
                int i = opaqueCounter + 9;
                opaqueMirror = i % 128;
                int i2 = i % 2;
                stateListDrawable.addState(new int[]{android.R.attr.state_activated}, h5.a(getContext(), activeColor, ViewCompat.MEASURED_STATE_MASK));
                stateListDrawable.addState(new int[0], h5.a(getContext(), inactiveColor, ViewCompat.MEASURED_STATE_MASK));
                break;
            // Any other theme is logged and yields null. setImageDrawable treats null as clearing
            // the image.
            default:
                int i3 = opaqueCounter + 9;
                opaqueMirror = i3 % 128;
                int i4 = i3 % 2;
                int i5 = opaqueMirror + 67;
                opaqueCounter = i5 % 128;
                if (i5 % 2 == 0) {
                    PdfLog.e("PSPDFKit.SettingsModePicker", "Theme %s mode not handled", themeMode2);
                    return null;
                }
                Object[] args = new Object[0];
                args[0] = themeMode2;
                PdfLog.e("PSPDFKit.SettingsModePicker", "Theme %s mode not handled", args);
                return null;
        }
        int i6 = opaqueCounter + 9;
        opaqueMirror = i6 % 128;
        if (i6 % 2 != 0) {
            return stateListDrawable;
        }
        int trap = 39 / 0;
        return stateListDrawable;
    }

    @NonNull
    private View.OnClickListener createThemeListener(@NonNull ThemeMode themeMode2) {
        ThemeClickListener themeClickListener = new ThemeClickListener(this, themeMode2);
        int i = opaqueMirror + 61;
        opaqueCounter = i % 128;
        int i2 = i % 2;
        return themeClickListener;
    }

    @NonNull
    private CompoundButton.OnCheckedChangeListener createScreenAwakeListener() {
        ScreenAwakeToggleListener toggleListener = new ScreenAwakeToggleListener(this);
        int i = opaqueCounter + 59;
        opaqueMirror = i % 128;
        if (i % 2 != 0) {
            return toggleListener;
        }
        int trap = 97 / 0;
        return toggleListener;
    }

    /**
     * opaqueMirror is odd, so opaqueMirror + 107 is even. For example, 1 + 107 = 108 makes the
     * notify flag true, so the listener hears the change.
     */
    final void selectPageLayoutMode(@NonNull PageLayoutMode pageLayoutMode2) {
        int i = opaqueMirror + 107;
        opaqueCounter = i % 128;
        applyPageLayoutMode(pageLayoutMode2, i % 2 == 0);
        int i2 = opaqueMirror + 65;
        opaqueCounter = i2 % 128;
        int i3 = i2 % 2;
    }

    /**
     * Applies a theme and always asks applyThemeMode to notify, unlike setThemeMode, which passes
     * false.
     */
    final void selectThemeMode(@NonNull ThemeMode themeMode2) {
        int i = opaqueCounter + 61;
        opaqueMirror = i % 128;
        int i2 = i % 2;
        applyThemeMode(themeMode2, true);
        int i3 = opaqueMirror + 81;
        opaqueCounter = i3 % 128;
        int i4 = i3 % 2;
    }

    /**
     * Maps the switch state to a timeout, true to Long.MAX_VALUE and false to 0, and reports it
     * without storing it in screenTimeout. opaqueCounter is even, so opaqueCounter + 1 is odd and
     * the second branch runs.
     */
    final void selectScreenAwake(boolean z) {
        int i = opaqueCounter + 1;
        opaqueMirror = i % 128;
        ModeChangeListener modeChangeListener;
        if (i % 2 == 0) {
            modeChangeListener = this.listener;
            int trap = 81 / 0;
            if (modeChangeListener != null) {
                modeChangeListener.OnScreenTimeoutChange(z ? Long.MAX_VALUE : 0L);
            }
        } else {
            modeChangeListener = this.listener;
            if (modeChangeListener != null) {
                modeChangeListener.OnScreenTimeoutChange(z ? Long.MAX_VALUE : 0L);
            }
        }
        int i2 = opaqueMirror + 69;
        opaqueCounter = i2 % 128;
        if (i2 % 2 != 0) {
            Object[] objArr = null;
            int length = objArr.length;
        }
    }

    /**
     * Applies and reports a direction. The public setScrollMode takes the same path with reporting
     * turned off.
     */
    final void selectScrollDirection(@NonNull PageScrollDirection pageScrollDirection) {
        int i = opaqueCounter + 61;
        opaqueMirror = i % 128;
        int i2 = i % 2;
        setScrollDirection(pageScrollDirection, true);
        int i3 = opaqueCounter + 45;
        opaqueMirror = i3 % 128;
        if (i3 % 2 == 0) {
            Object[] objArr = null;
            int length = objArr.length;
        }
    }

    /**
     * opaqueCounter is even, so opaqueCounter + 9 is odd. For example, 0 + 9 = 9 takes the second
     * branch, which reports the change.
     */
    final void selectScrollMode(@NonNull PageScrollMode pageScrollMode) {
        int i = opaqueCounter + 9;
        opaqueMirror = i % 128;
        if (i % 2 == 0) {
            applyScrollMode(pageScrollMode, false);
        } else {
            applyScrollMode(pageScrollMode, true);
        }
    }

    /**
     * Shows each section's header, container and separator with 0 (View.VISIBLE) or hides them
     * with 8 (View.GONE), depending on whether its item type is in the set.
     */
    public void setItemsVisibility(@NonNull EnumSet<SettingsMenuItemType> enumSet) {
        int i = opaqueCounter + 95;
        opaqueMirror = i % 128;
        int i2 = i % 2;
        if (!enumSet.contains(SettingsMenuItemType.PAGE_TRANSITION)) {
            findViewById(R.id.pspdf__transition_header).setVisibility(8);
            findViewById(R.id.pspdf__transition_container).setVisibility(8);
            findViewById(R.id.pspdf__layout_separator).setVisibility(8);
        } else {
            findViewById(R.id.pspdf__transition_header).setVisibility(0);
            findViewById(R.id.pspdf__transition_container).setVisibility(0);
            findViewById(R.id.pspdf__layout_separator).setVisibility(0);
        }
        // The layout separator is handled by both the transition and the layout checks. Hiding
        // either section hides it, and the layout branch shows it again only when transitions are
        // also present, so {PAGE_LAYOUT} alone leaves it gone.
        if (!enumSet.contains(SettingsMenuItemType.PAGE_LAYOUT)) {
            findViewById(R.id.pspdf__layout_header).setVisibility(8);
            findViewById(R.id.pspdf__layout_container).setVisibility(8);
            findViewById(R.id.pspdf__layout_separator).setVisibility(8);
        } else {
            findViewById(R.id.pspdf__layout_header).setVisibility(0);
            findViewById(R.id.pspdf__layout_container).setVisibility(0);
            if (enumSet.contains(SettingsMenuItemType.PAGE_TRANSITION)) {
                int i3 = opaqueCounter + 29;
                opaqueMirror = i3 % 128;
                int i4 = i3 % 2;
                findViewById(R.id.pspdf__layout_separator).setVisibility(0);
                int i5 = opaqueCounter + 1;
                opaqueMirror = i5 % 128;
                int i6 = i5 % 2;
            }
        }
        if (enumSet.contains(SettingsMenuItemType.SCROLL_DIRECTION)) {
            int i3 = opaqueCounter + 97;
            opaqueMirror = i3 % 128;
            int i4 = i3 % 2;
            findViewById(R.id.pspdf__scroll_header).setVisibility(0);
            findViewById(R.id.pspdf__scroll_container).setVisibility(0);
            findViewById(R.id.pspdf__scroll_separator).setVisibility(0);
        } else {
            findViewById(R.id.pspdf__scroll_header).setVisibility(8);
            findViewById(R.id.pspdf__scroll_container).setVisibility(8);
            findViewById(R.id.pspdf__scroll_separator).setVisibility(8);
        }
        if (!enumSet.contains(SettingsMenuItemType.THEME)) {
            findViewById(R.id.pspdf__theme_header).setVisibility(8);
            findViewById(R.id.pspdf__theme_container).setVisibility(8);
            findViewById(R.id.pspdf__theme_separator).setVisibility(8);
            int i3 = opaqueCounter + 119;
            opaqueMirror = i3 % 128;
            int i4 = i3 % 2;
        } else {
            findViewById(R.id.pspdf__theme_header).setVisibility(0);
            findViewById(R.id.pspdf__theme_container).setVisibility(0);
            findViewById(R.id.pspdf__theme_separator).setVisibility(0);
        }
        // The row needs both the SCREEN_AWAKE item and a timeout of 0 or Long.MAX_VALUE. A timeout
        // such as 30000 hides it even when it is requested.
        if (enumSet.contains(SettingsMenuItemType.SCREEN_AWAKE)) {
            long timeout = this.screenTimeout;
            if (timeout == 0L || timeout == Long.MAX_VALUE) {
                this.screenAwakeContainer.setVisibility(0);
                this.screenAwakeSeparator.setVisibility(0);
                return;
            }
        }
        // Reached when SCREEN_AWAKE is absent or the timeout is some other value.
        this.screenAwakeContainer.setVisibility(8);
        this.screenAwakeSeparator.setVisibility(8);
    }

    /**
     * Replaces the listener. Passing null stops notifications, and changes made before this call
     * are not replayed to the new listener.
     */
    public void setOnModeChangedListener(@Nullable ModeChangeListener modeChangeListener) {
        int i = opaqueMirror + 71;
        opaqueCounter = i % 128;
        int i2 = i % 2;
        this.listener = modeChangeListener;
        int i3 = opaqueMirror + 39;
        opaqueCounter = i3 % 128;
        int i4 = i3 % 2;
    }

    /**
     * Passes the mode and a label to ik.a, then applies it without notifying the listener.
     */
    public void setPageLayoutMode(@NonNull PageLayoutMode pageLayoutMode2) {
        int i = opaqueMirror + 39;
        opaqueCounter = i % 128;
        int i2 = i % 2;
        ik.a(pageLayoutMode2, "layout");
        applyPageLayoutMode(pageLayoutMode2, false);
        int i3 = opaqueCounter + 13;
        opaqueMirror = i3 % 128;
        if (i3 % 2 != 0) {
            return;
        }
        int trap = 87 / 0;
    }

    /**
     * Stores the timeout and syncs the switch. 0 shows the row unchecked, Long.MAX_VALUE shows it
     * checked, and any other value hides it. This sets visibility directly, so calling it after
     * setItemsVisibility can show a row that the item set left hidden.
     */
    public void setScreenTimeoutMode(long j) {
        int i = opaqueCounter + 125;
        opaqueMirror = i % 128;
        int i2 = i % 2;
        this.screenTimeout = j;
        if (j == 0L) {
            int i3 = opaqueMirror + 33;
            opaqueCounter = i3 % 128;
            // opaqueMirror + 33 is even, for example 1 + 33 = 34, so this first branch runs and
            // the row is made visible.
            if (i3 % 2 == 0) {
                this.screenAwakeSeparator.setVisibility(0);
                this.screenAwakeContainer.setVisibility(0);
                // The listener is removed before setChecked, so the programmatic change does not
                // trigger it, and a new one is attached afterwards.
                this.screenAwakeSwitch.setOnCheckedChangeListener(null);
                this.screenAwakeSwitch.setChecked(false);
                this.screenAwakeSwitch.setOnCheckedChangeListener(createScreenAwakeListener());
            } else {
                this.screenAwakeSeparator.setVisibility(1);
                this.screenAwakeContainer.setVisibility(1);
                this.screenAwakeSwitch.setOnCheckedChangeListener(null);
                this.screenAwakeSwitch.setChecked(false);
                this.screenAwakeSwitch.setOnCheckedChangeListener(createScreenAwakeListener());
            }
            return;
        }
        if (j == Long.MAX_VALUE) {
            this.screenAwakeSeparator.setVisibility(0);
            this.screenAwakeContainer.setVisibility(0);
            this.screenAwakeSwitch.setOnCheckedChangeListener(null);
            this.screenAwakeSwitch.setChecked(true);
            this.screenAwakeSwitch.setOnCheckedChangeListener(createScreenAwakeListener());
            int i4 = opaqueMirror + 31;
            opaqueCounter = i4 % 128;
            if (i4 % 2 == 0) {
                return;
            }
            int trap = 69 / 0;
            return;
        }
        this.screenAwakeSeparator.setVisibility(8);
        this.screenAwakeContainer.setVisibility(8);
        // Other timeouts leave the switch with no listener until a later call with 0 or
        // Long.MAX_VALUE attaches one.
        this.screenAwakeSwitch.setOnCheckedChangeListener(null);
    }

    /**
     * Sets the scroll direction without notifying the listener, after passing it and a label to
     * ik.a.
     */
    public void setScrollMode(@NonNull PageScrollDirection pageScrollDirection) {
        int i = opaqueMirror + 117;
        opaqueCounter = i % 128;
        int i2 = i % 2;
        ik.a(pageScrollDirection, "scroll");
        setScrollDirection(pageScrollDirection, false);
    }

    /**
     * Builds a label with decodeString, passes it with the mode to ik.a, then applies the theme
     * without notifying.
     */
    public void setThemeMode(@NonNull ThemeMode themeMode2) {
        int i = opaqueMirror + 41;
        opaqueCounter = i % 128;
        int i2 = i % 2;
        char[] encoded = {};
        int key = 38219 - (ViewConfiguration.getTapTimeout() >> 16);
        Object[] decoded = new Object[1];
        decodeString(encoded, key, decoded);
        // decodeString leaves its result in decoded[0], and intern() returns the canonical String
        // instance for that text.
        ik.a(themeMode2, ((String) decoded[0]).intern());
        applyThemeMode(themeMode2, false);
        int i3 = opaqueCounter + 111;
        opaqueMirror = i3 % 128;
        if (i3 % 2 == 0) {
            Object[] objArr = null;
            int length = objArr.length;
        }
    }

    /**
     * Passes the mode and a label to ik.a, then applies the transition mode without notifying the
     * listener.
     */
    public void setTransitionMode(@NonNull PageScrollMode pageScrollMode) {
        int i = opaqueMirror + 29;
        opaqueCounter = i % 128;
        int i2 = i % 2;
        ik.a(pageScrollMode, "transition");
        applyScrollMode(pageScrollMode, false);
        int i3 = opaqueMirror + 41;
        opaqueCounter = i3 % 128;
        int i4 = i3 % 2;
    }

    public NoOpFileOrchestrator(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews();
    }

    public NoOpFileOrchestrator(Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initViews();
    }

    // Decodes an obfuscated string into out[0] through reflectively resolved helpers.
    private static void decodeString(char[] cArr, int i, Object[] objArr) {
        // Each input char goes through two passes that share one DecodeState object holding the
        // key and a running index.
        try {
            DecodeState state = new DecodeState();
            state.key = i;
            int length = cArr.length;
            long[] jArr = new long[length];
            state.index = 0;
            int i2 = decodeMirror + 89;
            decodeCounter = i2 % 128;
            int i3 = i2 % 2;
            // Nothing in this loop sets state.index directly. It relies on the reflective calls
            // that receive state to advance it.
            while (state.index < cArr.length) {
                int position = state.index;
                char c = cArr[state.index];
                long longValue;
                try {
                    Object[] args = new Object[3];
                    args[2] = state;
                    args[1] = state;
                    args[0] = (int) c;
                    Class<?> cls = (Class<?>) WorkDatabase_Impl.resolveClass((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 477,
                            31 - Color.argb(0, 0, 0, 0), (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16));
                    byte b = (byte) 0;
                    // The method name comes from decodeName. Its three arguments are the char code
                    // and the state object twice, and the Long it returns is unboxed.
                    longValue = (Long) cls.getMethod(decodeName(b, b, b), int.class, Object.class, Object.class)
                            .invoke(null, args);
                } catch (Throwable th) {
                    // Method.invoke wraps failures in InvocationTargetException, so the cause is
                    // rethrown when present and the underlying error surfaces instead of the
                    // wrapper.
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                // The value is kept as a long after the XOR, and the second pass narrows it.
                jArr[position] = longValue ^ (serialVersionUID ^ 0xad792986332ad0bbL);
                try {
                    Object[] args = new Object[2];
                    args[1] = state;
                    args[0] = state;
                    float minVolume = AudioTrack.getMinVolume();
                    int classKey = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 1262;
                    int classIndex = 12 - Color.red(0);
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    ((Class<?>) WorkDatabase_Impl.resolveClass(classKey, classIndex,
                            (char) (6793 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1))))
                            .getMethod("", Object.class, Object.class).invoke(null, args);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
            }
            // The second pass keeps the low 16 bits of each stored long as a char, again letting
            // the reflective call advance the index.
            char[] cArr2 = new char[length];
            state.index = 0;
            while (state.index < cArr.length) {
                cArr2[state.index] = (char) (int) jArr[state.index];
                try {
                    Object[] args = new Object[2];
                    args[1] = state;
                    args[0] = state;
                    float minVolume = AudioTrack.getMinVolume();
                    int classKey = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 1262;
                    int classIndex = android.os.Process.getGidForName("") + 13;
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    ((Class<?>) WorkDatabase_Impl.resolveClass(classKey, classIndex,
                            (char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 6791)))
                            .getMethod("", Object.class, Object.class).invoke(null, args);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                int i4 = decodeMirror + 85;
                decodeCounter = i4 % 128;
                int i5 = i4 % 2;
            }
            objArr[0] = new String(cArr2);
            int i6 = decodeCounter + 123;
            decodeMirror = i6 % 128;
            if (i6 % 2 == 0) {
                Object obj = null;
                obj.hashCode();
            }
        } catch (Throwable th) {
            // Any throwable leaves unchanged through sneakyThrow, checked or not, so callers such
            // as setThemeMode need no throws clause.
            throw sneakyThrow(th);
        }
    }

    /**
     * Builds a string of 1 - 2*s1 bytes. The first byte comes from 110 - 2*b, and each further
     * byte adds the next entry of EMPTY_BYTES, read from offset s*2 + 4, to the running value.
     */
    private static String decodeName(short s, short s1, byte b) {
        int i = s * 2 + 4;
        byte[] table = EMPTY_BYTES;
        int i1 = 110 - b * 2;
        int i2 = 1 - s1 * 2;
        byte[] bs1 = new byte[i2];
        int i3 = i2 - 1;
        int i4;
        if (table == null) {
            i1 = i3 + i;
            i++;
            i4 = 0;
        } else {
            i4 = 0;
        }
        while (true) {
            bs1[i4] = (byte) i1;
            if (i4 == i3) {
                // new String(bytes, hibyte) with hibyte 0 maps each byte to the char with that
                // byte's unsigned value.
                return new String(bs1, 0);
            }
            i4++;
            i1 += table[i];
            i++;
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the throwable is thrown as it is. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

    /**
     * Callbacks for changes made through the select methods. The public setters always pass false
     * or skip the listener, so they never trigger these.
     */
    public interface ModeChangeListener {
        void OnPageLayoutChange(@NonNull PageLayoutMode pageLayoutMode);

        /**
         * In the shown code, only selectScreenAwake calls this, with Long.MAX_VALUE for keep awake
         * and 0 otherwise.
         */
        void OnScreenTimeoutChange(long j);

        void OnScrollDirectionChange(@NonNull PageScrollDirection pageScrollDirection);

        void OnScrollModeChange(@NonNull PageScrollMode pageScrollMode);

        void OnThemeChange(@NonNull ThemeMode themeMode);
    }
}
