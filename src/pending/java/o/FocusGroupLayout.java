/*
 * Relative layout that moves keyboard focus between an ordered list of child containers. The
 * groups are resolved lazily on the first focus search and cached. Forward and backward focus
 * cycle through the groups in list order, skipping hidden ones. Arrow keys that find no target
 * jump into the fragment container. Views outside every group fall back to normal RelativeLayout
 * focus search.
 */
package o;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class FocusGroupLayout extends RelativeLayout {
    /**
     * Filled once, from GROUP_IDS, on the first focusSearch. Ids not present in the hierarchy at
     * that moment are skipped, and the list is never rebuilt afterwards.
     */
    private List<ViewGroup> groups;
    /**
     * Scratch rect reused by the visibility check, so a search does not allocate.
     */
    private final Rect visibleRect = new Rect();
    /**
     * The order of this array is the cycle order for forward and backward focus.
     */
    private static final int[] GROUP_IDS = {com.bayer.ph.bayerspotme.R.id.pspdf__toolbar_coordinator, com.bayer.ph.bayerspotme.R.id.pspdf__activity_tab_bar, com.bayer.ph.bayerspotme.R.id.pspdf__activity_fragment_container, com.bayer.ph.bayerspotme.R.id.pspdf__redaction_view, com.bayer.ph.bayerspotme.R.id.pspdf__navigate_back, com.bayer.ph.bayerspotme.R.id.pspdf__navigate_forward, com.bayer.ph.bayerspotme.R.id.pspdf__activity_thumbnail_bar};

    public FocusGroupLayout(Context context) {
        super(context);
    }

    /**
     * Returns the first group that is either the view itself or one of its ancestors. The walk
     * climbs parents until a parent is not a View, such as the view root. Returns null when no
     * group matches.
     */
    private ViewGroup findGroupContaining(View view) {
        for (ViewGroup viewGroup : this.groups) {
            boolean z = view == viewGroup;
            View view2 = view;
            while (!z && view2.getParent() != null && (view2.getParent() instanceof View)) {
                if (view2.getParent() == viewGroup) {
                    z = true;
                } else {
                    view2 = (View) view2.getParent();
                }
            }
            if (z) {
                return viewGroup;
            }
        }
        return null;
    }

    public FocusGroupLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override // android.view.ViewGroup, android.view.ViewParent
    public View focusSearch(View view, int i) {
        if (this.groups == null) {
            this.groups = new ArrayList<>();
            for (int i2 : GROUP_IDS) {
                ViewGroup viewGroup = (ViewGroup) findViewById(i2);
                if (viewGroup != null) {
                    this.groups.add(viewGroup);
                }
            }
        }
        ViewGroup findGroupContaining = findGroupContaining(view);
        if (findGroupContaining == null) {
            return super.focusSearch(view, i);
        }
        View findNextFocus = FocusFinder.getInstance().findNextFocus(this, view, i);
        ViewGroup viewGroup2 = (ViewGroup) findViewById(com.bayer.ph.bayerspotme.R.id.pspdf__activity_fragment_container);
        // Values 33, 130, 17 and 66 are View.FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT and FOCUS_RIGHT.
        // When arrow navigation finds no target in this layout, focus enters the fragment
        // container at its first forward target.
        if (findNextFocus == null && viewGroup2 != null && (i == 33 || i == 130 || i == 17 || i == 66)) {
            return FocusFinder.getInstance().findNextFocus(viewGroup2, null, 2);
        }
        // i3 is the step through the group list: 1 for FOCUS_FORWARD (2), and size minus 1 for
        // FOCUS_BACKWARD (1), which under modulo steps back by one. For example, with 4 groups and
        // current index 0, backward gives (0+3)%4 = 3. Any other direction uses the default
        // search.
        int i3 = 1;
        if (i == 1) {
            i3 = this.groups.size() - 1;
        } else if (i != 2) {
            return super.focusSearch(view, i);
        }
        int indexOf = this.groups.indexOf(findGroupContaining);
        int size = (indexOf + i3) % this.groups.size();
        while (size != indexOf) {
            ViewGroup viewGroup3 = this.groups.get(size);
            // A group counts only if it is VISIBLE, not fully transparent, and at least partly on
            // screen.
            boolean globalVisibleRect = (viewGroup3.getVisibility() != 0 || viewGroup3.getAlpha() == 0.0f) ? false : viewGroup3.getGlobalVisibleRect(this.visibleRect);
            if (globalVisibleRect) {
                // Reaching the fragment container hands off to the default search, so the
                // container's own internal focus order applies.
                if (viewGroup3.getId() == com.bayer.ph.bayerspotme.R.id.pspdf__activity_fragment_container) {
                    return super.focusSearch(view, i);
                }
                findNextFocus = FocusFinder.getInstance().findNextFocus(viewGroup3, null, i);
                if (findNextFocus != null) {
                    return findNextFocus;
                }
            }
            size = (size + i3) % this.groups.size();
        }
        // A full lap without a candidate ends in the default search.
        return super.focusSearch(view, i);
    }

    public FocusGroupLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }
}
