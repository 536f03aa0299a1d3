/*
 * Window-insets listener that pads the target view on the left and right by the matching insets,
 * sets top and bottom padding to zero, then returns the consumed insets.
 */
package o;

import android.view.View;

public final class InsetsPaddingListener implements InsetsListenerBase {

    private InsetsPaddedView target;

    @Override
    public final WindowInsetsData onApplyWindowInsets(View view, WindowInsetsData insets) {
        target.setPadding(insets.getLeftInset(), 0, insets.getRightInset(), 0);
        return insets.consumeInsets();
    }

    public InsetsPaddingListener(InsetsPaddedView target) {
        this.target = target;
    }
}
