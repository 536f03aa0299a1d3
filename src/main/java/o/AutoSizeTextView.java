/*
 * Keeps the text to four lines, starting at 18sp. Each time it is measured, it shrinks the text by
 * 2 pixels while the fourth line is ellipsized. Shrinking stops once the size is no longer above a
 * floor set by the constructor. All three constructors repeat the same setup.
 */
package o;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

@Deprecated
public class AutoSizeTextView extends TextView
{
    /**
     * Floor in pixels. Shrinking stops once the text size is no longer above it, so the final size
     * can end up to 2px below it.
     */
    private float minTextSize;
    
    public AutoSizeTextView(final Context context) {
        super(context);
        this.setMaxLines(4);
        this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
        // Example: 18sp at a scaled density of 2 is 36px, so the floor is about 27.7px.
        this.minTextSize = this.getTextSize() / 1.3f;
    }
    
    public AutoSizeTextView(final Context context, final AttributeSet set) {
        super(context, set);
        this.setMaxLines(4);
        this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
        this.minTextSize = this.getTextSize() / 1.3f;
    }
    
    public AutoSizeTextView(final Context context, final AttributeSet set, final int n) {
        super(context, set, n);
        this.setMaxLines(4);
        this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
        this.minTextSize = this.getTextSize() / 1.3f;
    }
    
    // Shrinks the text step by step while the last allowed line is ellipsized.
    @Override
    protected void onMeasure(final int n, final int n2) {
        super.onMeasure(n, n2);
        final Layout layout = this.getLayout();
        if (layout != null) {
            final int lineCount = layout.getLineCount();
            final int n3 = 4;
            if (lineCount == n3 && layout.getEllipsisCount(n3 - 1) > 0 && this.getTextSize() > this.minTextSize) {
                this.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getTextSize() - 2.0f);
                // Measuring again re-enters onMeasure, so the check repeats at each smaller size.
                // From 36px that gives at most five steps (34, 32, 30, 28, 26), because 26 is not
                // above the 27.7 floor.
                this.measure(n, n2);
            }
        }
    }
}
