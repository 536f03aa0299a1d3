/*
 * Attaches a tooltip to a view, shown after hovering or right away on a long press. setTooltipText
 * makes a helper the view's long-click and hover listener, or removes both when the text is empty.
 * Two static slots hold shared state: currentTooltip is the helper whose delayed show is pending
 * and visibleTooltip is the one whose popup is on screen, so at most one of each exists at a time.
 * Hover moves schedule show after the long-press timeout; show builds and places the popup, adds
 * it to the window manager and posts an auto-hide; hide removes it and clears both slots when they
 * point at this helper.
 */
package app;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityManager;

class ViewTooltipHelper implements View.OnLongClickListener,
        View.OnHoverListener, View.OnAttachStateChangeListener
{
    /**
     * Helper with a show posted on its anchor; replacing it through setCurrentTooltip always
     * cancels that post first.
     */
    private static ViewTooltipHelper currentTooltip;
    private static ViewTooltipHelper visibleTooltip;
    private final View anchorView;
    private final CharSequence tooltipText;
    private final Runnable showRunnable;
    private final Runnable hideRunnable;
    /**
     * Distance a hover must move from the last recorded point before the delayed show is
     * restarted.
     */
    private final int hoverSlop;
    private TooltipSupport.TooltipPopup popup;
    private int anchorX;
    private int anchorY;
    /**
     * True when the visible popup came from a long press; hover events are then ignored so hover
     * exit cannot hide it.
     */
    private boolean isLongClick;
    
    private ViewTooltipHelper(final View anchorView, final CharSequence tooltipText) {
        this.showRunnable = new Runnable() {
            @Override
            public void run() {
                show(false);
            }
        };
        this.hideRunnable = new Runnable() {
            @Override
            public void run() {
                hide();
            }
        };
        this.anchorView = anchorView;
        this.tooltipText = tooltipText;
        this.hoverSlop = TouchSlopProvider.getTouchSlop(ViewConfiguration.get(anchorView.getContext()));
        // Starts with the sentinel position so the first hover move counts as movement.
        this.clearAnchorPosition();
        anchorView.setOnLongClickListener(this);
        anchorView.setOnHoverListener(this);
    }
    
    /**
     * A pending show for this view is cancelled in every case, whether the text is being set or
     * removed.
     */
    public static void setTooltipText(final View view, final CharSequence charSequence) {
        if (ViewTooltipHelper.currentTooltip != null && ViewTooltipHelper.currentTooltip.anchorView == view) {
            setCurrentTooltip(null);
        }
        // Empty or null text hides a visible tooltip of this view and detaches all listeners,
        // leaving the view not long-clickable.
        if (TextUtils.isEmpty(charSequence)) {
            if (ViewTooltipHelper.visibleTooltip != null && ViewTooltipHelper.visibleTooltip.anchorView == view) {
                ViewTooltipHelper.visibleTooltip.hide();
            }
            view.setOnLongClickListener(null);
            view.setLongClickable(false);
            view.setOnHoverListener(null);
            return;
        }
        // The new helper installs itself as the view's listeners in its constructor, replacing any
        // earlier helper.
        new ViewTooltipHelper(view, charSequence);
    }
    
    @Override
    public boolean onLongClick(final View view) {
        // A long press anchors the tooltip at the view's center instead of a hover point.
        this.anchorX = view.getWidth() / 2;
        this.anchorY = view.getHeight() / 2;
        this.show(true);
        // Returning true consumes the long click.
        return true;
    }
    
    @Override
    public boolean onHover(final View view, final MotionEvent motionEvent) {
        if (this.popup != null && this.isLongClick) {
            return false;
        }
        final AccessibilityManager accessibilityManager = (AccessibilityManager)this.anchorView.getContext().getSystemService("accessibility");
        // With touch exploration on, hover events are left alone and no tooltip is scheduled.
        if (accessibilityManager.isEnabled() && accessibilityManager.isTouchExplorationEnabled()) {
            return false;
        }
        switch (motionEvent.getAction()) {
            // 7 is MotionEvent's hover-move action; each move past the slop re-posts the show, so
            // the tooltip appears only once the pointer rests for the long-press timeout.
            case 7:
                if (!this.anchorView.isEnabled() || this.popup != null || !this.hasMovedBeyondSlop(motionEvent)) {
                    break;
                }
                setCurrentTooltip(this);
                break;
            // 10 is the hover-exit action: the position resets and any pending or visible tooltip
            // of this helper goes away.
            case 10:
                this.clearAnchorPosition();
                this.hide();
                break;
        }
        // Always false so the view still gets its normal hover handling.
        return false;
    }
    
    @Override
    public void onViewAttachedToWindow(final View view) {
    }
    
    @Override
    public void onViewDetachedFromWindow(final View view) {
        this.hide();
    }
    
    void show(final boolean isLongClick) {
        // Showing needs an attached anchor, since the window token and screen location come from
        // it.
        if (!InsetsObserver.isAttached(this.anchorView)) {
            return;
        }
        // Clears any pending show and hides another visible tooltip, keeping a single tooltip on
        // screen.
        setCurrentTooltip(null);
        if (ViewTooltipHelper.visibleTooltip != null) {
            ViewTooltipHelper.visibleTooltip.hide();
        }
        visibleTooltip = this;
        this.isLongClick = isLongClick;
        final TooltipSupport.TooltipPopup popup = new TooltipSupport.TooltipPopup(this.anchorView.getContext());
        this.popup = popup;
        final View anchorView = this.anchorView;
        final int anchorX = this.anchorX;
        final int anchorY = this.anchorY;
        final CharSequence tooltipText = this.tooltipText;
        if (popup.contentView.getParent() != null) {
            popup.hide();
        }
        popup.messageView.setText(tooltipText);
        final WindowManager.LayoutParams layoutParams = popup.layoutParams;
        layoutParams.token = anchorView.getApplicationWindowToken();
        final int dimensionPixelOffset = popup.context.getResources().getDimensionPixelOffset(2131165878);
        int n;
        // Views narrower than the threshold dimension use their horizontal center instead of the
        // hover point.
        if (anchorView.getWidth() >= dimensionPixelOffset) {
            n = anchorX;
        }
        else {
            n = anchorView.getWidth() / 2;
        }
        int height;
        int n2;
        // For tall views the popup avoids a band around the hover point, e.g. anchorY 40 and
        // offset 10 gives 30..50; short views use their whole height.
        if (anchorView.getHeight() >= dimensionPixelOffset) {
            final int dimensionPixelOffset2 = popup.context.getResources().getDimensionPixelOffset(2131165877);
            height = anchorY + dimensionPixelOffset2;
            n2 = anchorY - dimensionPixelOffset2;
        }
        else {
            height = anchorView.getHeight();
            n2 = 0;
        }
        // 49 combines top and center-horizontal gravity, so layoutParams.x below is an offset from
        // the root's center.
        layoutParams.gravity = 49;
        // The gap between anchor and popup differs for long-press and hover tooltips.
        final int dimensionPixelOffset3 = popup.context.getResources().getDimensionPixelOffset(isLongClick ? 2131165881 : 2131165880);
        View rootView = anchorView.getRootView();
        final ViewGroup.LayoutParams layoutParams2 = rootView.getLayoutParams();
        // If the root view is not in an application-type window, the Activity's decor view is
        // found by walking the ContextWrapper chain; a plain Context ends the walk without a
        // match.
        if (!(layoutParams2 instanceof WindowManager.LayoutParams) || ((WindowManager.LayoutParams) layoutParams2).type != 2) {
            Context context;
            Context context2;
            for (context = anchorView.getContext(); context instanceof ContextWrapper; context = context2) {
                if (context instanceof Activity) {
                    rootView = ((Activity)context).getWindow().getDecorView();
                    break;
                }
                context2 = ((ContextWrapper)context).getBaseContext();
            }
        }
        if (rootView != null) {
            rootView.getWindowVisibleDisplayFrame(popup.displayFrame);
            // A frame with negative left and top is replaced by the full display minus the status
            // bar height, taken as 0 if the resource is not found.
            if (popup.displayFrame.left < 0 && popup.displayFrame.top < 0) {
                final Resources resources = popup.context.getResources();
                final int identifier = resources.getIdentifier("status_bar_height", "dimen", "android");
                final int dimensionPixelSize = (identifier != 0) ? resources.getDimensionPixelSize(identifier) : 0;
                final DisplayMetrics displayMetrics = resources.getDisplayMetrics();
                popup.displayFrame.set(0, dimensionPixelSize, displayMetrics.widthPixels, displayMetrics.heightPixels);
            }
            rootView.getLocationOnScreen(popup.rootViewLocation);
            anchorView.getLocationOnScreen(popup.anchorViewLocation);
            // Converts the anchor's screen position into coordinates relative to the root view.
            popup.anchorViewLocation[0] -= popup.rootViewLocation[0];
            popup.anchorViewLocation[1] -= popup.rootViewLocation[1];
            // Example: anchor at x 100 in the root, n 20, root width 400 gives x = 100 + 20 - 200
            // = -80, i.e. 80 px left of center.
            layoutParams.x = popup.anchorViewLocation[0] + n - rootView.getWidth() / 2;
            final int measureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
            popup.contentView.measure(measureSpec, measureSpec);
            // The content is measured unconstrained so its natural height can decide whether it
            // fits above or below.
            final int measuredHeight = popup.contentView.getMeasuredHeight();
            // Candidate positions above and below the anchor
            final int n3 = popup.anchorViewLocation[1] + n2 - dimensionPixelOffset3 - measuredHeight;
            final int n4 = popup.anchorViewLocation[1] + height + dimensionPixelOffset3;
            // Long press prefers above the anchor and drops below only if above would start at a
            // negative y; hover prefers below when the popup fits within the display frame height.
            if (isLongClick) {
                if (n3 >= 0) {
                    layoutParams.y = n3;
                }
                else {
                    layoutParams.y = n4;
                }
            }
            else if (n4 + measuredHeight <= popup.displayFrame.height()) {
                layoutParams.y = n4;
            }
            else {
                layoutParams.y = n3;
            }
        }
        ((WindowManager)popup.context.getSystemService("window")).addView(popup.contentView, popup.layoutParams);
        // Detaching the anchor then hides the popup through onViewDetachedFromWindow.
        this.anchorView.addOnAttachStateChangeListener(this);
        // Auto-hide delay depends on how the tooltip was triggered
        long n3;
        if (this.isLongClick) {
            n3 = 2500L;
        }
        else if ((InsetsObserver.getAccessibilityFlags(this.anchorView) & 0x1) == 0x1) {
            n3 = 3000L - ViewConfiguration.getLongPressTimeout();
        }
        else {
            n3 = 15000L - ViewConfiguration.getLongPressTimeout();
        }
        // Removing the earlier post first keeps a single auto-hide pending.
        this.anchorView.removeCallbacks(this.hideRunnable);
        this.anchorView.postDelayed(this.hideRunnable, n3);
    }
    
    void hide() {
        // Only the visible helper tears down a popup; other helpers just drop their pending show
        // and auto-hide.
        if (ViewTooltipHelper.visibleTooltip == this) {
            ViewTooltipHelper.visibleTooltip = null;
            if (this.popup != null) {
                this.popup.hide();
                this.popup = null;
                this.clearAnchorPosition();
                this.anchorView.removeOnAttachStateChangeListener(this);
            }
        }
        if (ViewTooltipHelper.currentTooltip == this) {
            setCurrentTooltip(null);
        }
        this.anchorView.removeCallbacks(this.hideRunnable);
    }
    
    private static void setCurrentTooltip(final ViewTooltipHelper currentTooltip) {
        // Cancels the earlier pending show before replacing it, so repeated hover moves restart
        // the delay rather than stacking posts.
        if (ViewTooltipHelper.currentTooltip != null) {
            ViewTooltipHelper.currentTooltip.cancelShow();
        }
        ViewTooltipHelper.currentTooltip = currentTooltip;
        if (currentTooltip != null) {
            ViewTooltipHelper.currentTooltip.scheduleShow();
        }
    }
    
    private void scheduleShow() {
        this.anchorView.postDelayed(this.showRunnable, ViewConfiguration.getLongPressTimeout());
    }
    
    private void cancelShow() {
        this.anchorView.removeCallbacks(this.showRunnable);
    }
    
    /**
     * Example with slop 8 and anchor (50,50): an event at (55,57) stays inside and returns false;
     * (60,50) is outside, so (60,50) becomes the new anchor and true is returned.
     */
    private boolean hasMovedBeyondSlop(final MotionEvent motionEvent) {
        final int n = (int)motionEvent.getX();
        final int n2 = (int)motionEvent.getY();
        if (Math.abs(n - this.anchorX) <= this.hoverSlop && Math.abs(n2 - this.anchorY) <= this.hoverSlop) {
            return false;
        }
        this.anchorX = n;
        this.anchorY = n2;
        return true;
    }
    
    private void clearAnchorPosition() {
        // Sentinel meaning no hover point is recorded yet.
        this.anchorX = Integer.MAX_VALUE;
        this.anchorY = Integer.MAX_VALUE;
    }
}
