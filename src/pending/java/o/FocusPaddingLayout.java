/*
 * Input view that keeps an int, set to 48 by every constructor. When the view gains focus,
 * onFocusChanged replaces the int with the result of ce.a(context, 16). When the view loses focus,
 * it passes the stored int to ce.a and then calls ce.c on itself.
 */
package o;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.pspdfkit.internal.ce;

public class FocusPaddingLayout extends BaseInputView {
    private int focusPadding;

    public FocusPaddingLayout(final Context context) {
        super(context);

        this.focusPadding = 48;
    }

    protected void onFocusChanged(final boolean focused, final int direction, final Rect previouslyFocusedRect) {
        // The base handling runs first. On loss of focus the stored value is the one from the last
        // focus gain, or 48 if the view has never had focus.
        super.onFocusChanged(focused, direction, previouslyFocusedRect);

        if (focused) {
            this.focusPadding = ce.a(getContext(), 16);
        } else {
            ce.a(getContext(), this.focusPadding);
            ce.c(this);
        }
    }

    public FocusPaddingLayout(final Context context, final AttributeSet set) {
        super(context, set);

        this.focusPadding = 48;
    }

    public FocusPaddingLayout(final Context context, final AttributeSet set, final int n) {
        super(context, set, n);

        this.focusPadding = 48;
    }
}
