package o;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Pressing this layout leaves its children's pressed state unchanged; each child keeps its own.
 */
public class NonPressableLinearLayout extends LinearLayout {
    public NonPressableLinearLayout(Context context) {
        this(context, null);
    }

    public NonPressableLinearLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected void dispatchSetPressed(boolean pressed) {
        // Intentionally does not pass this layout's pressed state on to its children.
    }
}
