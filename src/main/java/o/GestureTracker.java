/*
 * Step handler whose two-argument constructor installs a multi-tap listener that reports to the
 * given tracker; skips are ignored and every step proceeds at once.
 */
package o;

import android.app.Activity;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

public final class GestureTracker implements StepHandler {
    public GestureTracker(final MixpanelAPI tracker, final Activity activity) {
        // A view holds a single OnTouchListener, so this replaces any listener already set on the
        // decor view.
        activity.getWindow().getDecorView().setOnTouchListener(new MultiTapListener(tracker));
    }

    public GestureTracker() {
    }

    @Override
    public final void onSkip(final Step step) {
    }
    
    @Override
    public final void onStep(final Step step) {
        step.proceed();
    }
}
