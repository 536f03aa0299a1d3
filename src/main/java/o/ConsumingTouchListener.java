/*
 * Claims every touch by returning true, so the view's own onTouchEvent never runs for these
 * events.
 */
package o;

import android.view.MotionEvent;
import android.view.View;

final class ConsumingTouchListener implements View.OnTouchListener {
    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
