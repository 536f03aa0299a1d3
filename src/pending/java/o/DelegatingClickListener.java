/*
 * Sends every click to ClickTarget.performClick with the stored target and ignores the clicked
 * view.
 */
package o;

import android.view.View;

public final class DelegatingClickListener implements View.OnClickListener {
    private ClickTarget target;

    public DelegatingClickListener(ClickTarget target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        ClickTarget.performClick(target);
    }
}
