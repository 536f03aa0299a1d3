/*
 * A horizontal LinearLayout that, when equalizeWidths is set, sizes its PlaceholderView children
 * to share the width the other tracked views leave free. After the normal measure, onMeasure sums
 * the widths and margins of the non-placeholder views in the views list. It subtracts padding and
 * a 10 dp allowance, divides the rest by the placeholder count and applies that width to each
 * placeholder. Placeholders that are in the list but not attached are inserted at the front.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class PlaceholderLinearLayout extends LinearLayout {
    /**
     * Holds only the children added through addView(View) or put here directly. Views added
     * through other addView overloads are left out of the width split.
     */
    public final List<View> views = new ArrayList();
    /**
     * Width given to each placeholder on the last measure; 0 means none was applied.
     */
    private int itemWidth = 0;
    public boolean equalizeWidths = false;

    public static final class PlaceholderView extends View {
        public PlaceholderView(Context context) {
            super(context);
        }
    }

    public static final class SpacerView extends View {
        public SpacerView(Context context, int width) {
            super(context);
            setMinimumWidth(width);
        }
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (this.equalizeWidths) {
            int width = 0;
            int viewsWidth = 0;
            int placeholdersQty = 0;
            if (this.views != null && !this.views.isEmpty() && this.equalizeWidths) {
                int measuredWidth = getMeasuredWidth();
                int paddingLeft = getPaddingLeft();
                int paddingRight = getPaddingRight();
                // A fixed 10 dp is subtracted whether or not a SpacerView is among the children.
                int spacerWidth = (int) DeviceUtils.dpToPx(10.0f);
                for (View v : this.views) {
                    if (v instanceof PlaceholderView) {
                        placeholdersQty += 1;
                    } else {
                        // Measured widths come from the super.onMeasure call above, so they
                        // reflect the current pass.
                        viewsWidth += v.getMeasuredWidth();
                        LayoutParams lp = (LayoutParams) v.getLayoutParams();
                        if (lp != null) {
                            viewsWidth += lp.leftMargin + lp.rightMargin;
                        }
                    }
                }
                // Placeholders share the width left over by the other views and the spacer.
                if (placeholdersQty != 0) {
                    // Example: 1080 px measured, no padding, dpToPx giving 30 px, two views of 300
                    // px and two placeholders gives (1080 - 0 - 30 - 600) / 2 = 225 px each.
                    // Integer division drops any remainder.
                    width = (measuredWidth - (paddingLeft + paddingRight) - spacerWidth - viewsWidth) / placeholdersQty;
                    // The result goes negative when the other views overflow. Clamping to 0
                    // collapses the placeholders instead of giving them a negative width.
                    if (width < 0) {
                        width = 0;
                    }
                }
            }
            this.itemWidth = width;
            // A width of 0, from no placeholders or no room left, skips the pass, so the views
            // keep the widths set on an earlier measure.
            if (this.itemWidth != 0) {
                for (View v2 : this.views) {
                    if (v2 instanceof PlaceholderView) {
                        if (v2.getParent() == null) {
                            // Index 0 puts a detached placeholder ahead of all other children.
                            super.addView(v2, 0);
                        }
                        LayoutParams lparams = (LayoutParams) v2.getLayoutParams();
                        lparams.width = this.itemWidth;
                        v2.setMinimumWidth(this.itemWidth);
                    } else {
                        LayoutParams lparams2 = (LayoutParams) v2.getLayoutParams();
                        if (lparams2 != null) {
                            // The other views keep their own size.
                            lparams2.width = LayoutParams.WRAP_CONTENT;
                        }
                    }
                    // measure(0, 0) is an UNSPECIFIED spec, so each view takes its natural size
                    // with the new minimum width. This layout's own measured size from
                    // super.onMeasure is not recalculated.
                    v2.measure(0, 0);
                }
            }
        }
    }

    public void addView(View child) {
        this.views.add(child);
        super.addView(child);
    }

    public PlaceholderLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set after the super constructor has read the XML attributes, so the layout is horizontal
        // whatever orientation the XML gives.
        setOrientation(LinearLayout.HORIZONTAL);
    }
}
