/*
 * Container that shows one property inspector at a time inside a bottom sheet child. showInspector
 * replaces any current inspector, attaches a cancel listener, optionally places a touch-consuming
 * view beneath the sheet, sets the sheet content, tells listeners to prepare, then shows the
 * sheet. The sheet callback notifies listeners on show and hide, saves and restores keyboard
 * state, and resets everything through clearInspector, which detach also calls. Window insets from
 * fitSystemWindows and the extra inset from setBottomInset meet in updatePadding, which feeds both
 * the sheet and the inspector and sets this view's bottom padding.
 */
package o;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.pspdfkit.internal.ce;
import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.mg;
import com.pspdfkit.internal.qb;
import com.pspdfkit.internal.qq;
import com.pspdfkit.internal.ve;
import com.pspdfkit.internal.views.inspector.bottomsheet.a;
import com.pspdfkit.ui.inspector.PropertyInspector;

/**
 * A CoordinatorLayout that hosts property inspectors inside a bottom sheet.
 */
public class NetworkInfoSerializer extends CoordinatorLayout implements NoOpNetworkInfoProvider {
    /**
     * Listeners notified when a property inspector becomes visible or invisible.
     */
    public final ve<Listener> listeners = new ve<>();

    /**
     * Inspector currently held by the sheet, or null when none; set in showInspector and cleared
     * in clearInspector.
     */
    PropertyInspector propertyInspector;
    /**
     * Created once in init and kept as a child; clearInspector re-adds it after removing other
     * views.
     */
    @NonNull
    a<PropertyInspector> bottomSheet;
    /**
     * Handle returned by ce.a in showInspector; its d() is called when the inspector is cleared.
     */
    @Nullable
    private ce.d pendingTask;
    /**
     * When true, updatePadding leaves the bottom padding at 0.
     */
    private boolean drawUnderBottomInset = false;
    /**
     * Extra inset from setBottomInset, added to the system inset; reset to 0 in clearInspector.
     */
    private int bottomInset;
    /**
     * Bottom window inset last received in fitSystemWindows.
     */
    private int systemBottomInset;

    public NetworkInfoSerializer(Context context) {
        super(context);
        // Each constructor delegates to init with whatever attributes it got.
        init(context, null, 0);
    }

    public NetworkInfoSerializer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public NetworkInfoSerializer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void clearInspector() {
        if (pendingTask != null) {
            pendingTask.d();
        }
        ce.f(this);

        // Remove all views except the bottom sheet.
        if (getChildCount() > 1 || !(getChildAt(0) == bottomSheet)) {
            removeAllViews();
            addView(bottomSheet);
        }
        if (propertyInspector != null) {
            propertyInspector.AudioAttributesCompatParcelizer();
            propertyInspector.setCancelListener(null);
            propertyInspector = null;
        }
        // Resetting here means a later setBottomInset with the old value still takes effect.
        bottomInset = 0;
    }

    private void updatePadding() {
        // Without an inspector nothing is updated, padding included; showInspector calls this
        // after assigning the inspector.
        if (propertyInspector == null) {
            return;
        }

        bottomSheet.setBottomInset(systemBottomInset + bottomInset);
        // Example: system inset 48 and extra inset 100 give 148 for both the sheet and the
        // inspector; the inspector is relaid out only when the value changes.
        int inspectorBottomInset = systemBottomInset + bottomInset;
        if (propertyInspector.IconCompatParcelizer != inspectorBottomInset) {
            propertyInspector.IconCompatParcelizer = inspectorBottomInset;
            propertyInspector.requestLayout();
        }

        // Pad by the system inset only while the navigation bar is visible and at least as tall as that inset.
        int bottomPadding = 0;
        if (!drawUnderBottomInset) {
            Activity activity = qq.a(this);
            final int flags = activity.getWindow().getDecorView().getSystemUiVisibility();
            final boolean isHidden = (flags & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            // A hidden navigation bar counts as height 0.
            int navBarHeight = isHidden ? 0 : mg.a(activity);

            // Example: system inset 48 with a 48 px navigation bar gives padding 48; with the bar
            // hidden, 0 < 48 gives padding 0.
            if (navBarHeight >= systemBottomInset) {
                bottomPadding = systemBottomInset;
            }
        }
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), bottomPadding);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Elevation comes from the android:elevation attribute, falling back to a dimension
        // resource; the TypedArray is recycled before use.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.elevation}, defStyle, 0);
        int defaultElevation = context.getResources().getDimensionPixelOffset(2131165760);
        int elevation = typedArray.getDimensionPixelOffset(0, defaultElevation);
        typedArray.recycle();

        InsetsObserver.setElevation(this, (float) elevation);

        bottomSheet = new a<>(getContext());
        bottomSheet.setCallback(new a.a_2() {
            // Captured by qb.a when the sheet shows and handed back to qb.b on hide, then nulled
            // so it is restored once.
            @Nullable
            private com.pspdfkit.internal.ui.a.b keyboardVisibilityState;

            @Override
            public void onHide(@NonNull a bottomSheet) {
                if (propertyInspector != null) {
                    for (Listener listener : listeners) {
                        listener.onRemovePropertyInspector(propertyInspector);
                    }
                    propertyInspector.AudioAttributesCompatParcelizer();

                    if (keyboardVisibilityState != null) {
                        qb.b(getContext(), keyboardVisibilityState);
                        keyboardVisibilityState = null;
                    }
                }
                // Runs even when no inspector is set, so views and inset are reset on every hide.
                clearInspector();
                ce.f(NetworkInfoSerializer.this);
            }

            @Override
            public void onShow(@NonNull a bottomSheet) {
                if (propertyInspector != null) {
                    for (Listener listener : listeners) {
                        listener.onDisplayPropertyInspector(propertyInspector);
                    }
                    // The previous state is passed in, so a state left from an earlier show is
                    // reused.
                    keyboardVisibilityState = qb.a(getContext(), keyboardVisibilityState);
                }
                // Set the initial focus.
                if (propertyInspector != null) {
                    // Gives the new inspector initial focus once the sheet is shown.
                    propertyInspector.requestFocus();
                }
            }
        });
        // The sheet stays hidden until showInspector shows it.
        bottomSheet.setVisibility(GONE);
        addView(bottomSheet);
    }

    @Override
    public final void addListener(@NonNull Listener listener) {
        listeners.a(listener);
    }

    @Override
    public final boolean isCurrentInspector(@NonNull PropertyInspector inspector) {
        ik.a(inspector, "inspector");
        // Identity comparison, not equals.
        return propertyInspector == inspector;
    }

    @Override
    public final boolean showInspector(@NonNull PropertyInspector inspector, boolean animated) {
        // Showing the same instance again changes nothing and returns false.
        if (propertyInspector != null && propertyInspector == inspector) {
            return false;
        }

        if (propertyInspector != null) {
            ce.e(this);
            // The old inspector's sheet is hidden without animation before the new one takes its
            // place.
            bottomSheet.a(false);
        }

        propertyInspector = inspector;
        inspector.setCancelListener(new NetworkInfoDeserializer(this));

        // When the inspector's flag is set, a transparent full-size view at index 0 sits below the
        // sheet, so touches outside the sheet reach it and DataReader handles them.
        if (inspector.AudioAttributesCompatParcelizer) {
            // Add a touch-intercepting view below the inspector.
            View consumeTouchesView = new View(getContext());
            //noinspection AndroidLintClickableViewAccessibility
            consumeTouchesView.setOnTouchListener(new DataReader(this));
            consumeTouchesView.setBackgroundColor(Color.TRANSPARENT);
            consumeTouchesView.setSoundEffectsEnabled(false);
            addView(consumeTouchesView, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                                        ViewGroup.LayoutParams.MATCH_PARENT));
        }

        // Runs after the assignment above so the inspector gets the current combined inset before
        // it becomes sheet content.
        updatePadding();
        bottomSheet.setContentView(inspector);

        pendingTask = ce.a(this, new InspectorLayoutTask(this, inspector));
        for (Listener listener : listeners) {
            listener.onPreparePropertyInspector(propertyInspector);
        }

        // Animation is used only when requested and the pending task's b() is false.
        bottomSheet.b(animated && !pendingTask.b());
        return true;
    }

    @Override
    protected boolean fitSystemWindows(Rect insets) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        // Left, top and right insets become margins; the bottom inset is handled separately
        // through padding.
        if (lp instanceof MarginLayoutParams) {
            MarginLayoutParams layoutParams = (MarginLayoutParams) lp;
            layoutParams.leftMargin = insets.left;
            layoutParams.topMargin = insets.top;
            layoutParams.rightMargin = insets.right;
            setLayoutParams(layoutParams);
        }
        // Modify bottom inset
        systemBottomInset = insets.bottom;
        updatePadding();
        // Returning false leaves the insets unconsumed for other views.
        return false;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        clearInspector();
    }

    @Override
    public void setBottomInset(int bottomInset) {
        // Unchanged values skip a padding pass; the same holds in setDrawUnderBottomInset.
        if (this.bottomInset == bottomInset) {
            return;
        }
        this.bottomInset = bottomInset;
        updatePadding();
    }

    @Override
    public void setDrawUnderBottomInset(boolean drawUnderBottomInset) {
        if (this.drawUnderBottomInset == drawUnderBottomInset) {
            return;
        }
        this.drawUnderBottomInset = drawUnderBottomInset;
        updatePadding();
    }

    @Override
    public void setFitsSystemWindows(boolean fitsSystemWindows) {
        // The argument is ignored and false is always passed on, so insets are handled only by the
        // fitSystemWindows override here.
        super.setFitsSystemWindows(false);
    }

    @UiThread
    @Override
    public final boolean hideInspector(boolean animated) {
        // With nothing shown, returns false and leaves the sheet alone.
        if (propertyInspector == null) {
            return false;
        }
        ce.e(this);
        bottomSheet.a(animated);
        return true;
    }
}
