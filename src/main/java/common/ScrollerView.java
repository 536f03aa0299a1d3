/*
 * A NestedScrollView with the three standard view constructors, so layouts can inflate it, plus a
 * reset to the top.
 */
package common;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/** The scrolling root of a blocks page; reset() brings it back to the top when its blocks are rebuilt. */
public class ScrollerView extends NestedScrollView {

    public ScrollerView(Context context) {
        super(context);
    }

    public ScrollerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Scrolls back to the top. */
    public void reset() {
        // Jumps at once, without animation, and sets both axes to zero.
        scrollTo(0, 0);
    }
}
