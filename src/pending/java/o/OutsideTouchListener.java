/*
 * A touch listener that lets a dialog react to touches outside its content. A touch inside the
 * content view's rectangle, offset by the content position given at construction, is left
 * unhandled. Any other touch is copied and passed to the dialog's onTouchEvent, with ACTION_UP
 * turned into ACTION_OUTSIDE. Below API 28 the copy becomes an ACTION_DOWN placed just beyond the
 * window touch slop.
 */
package o;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class OutsideTouchListener implements View.OnTouchListener {
    private final Dialog dialog;
    private final int left;
    private final int top;
    private final int touchSlop;

    public OutsideTouchListener(Dialog dialog, Rect initialContentPosition) {
        this.dialog = dialog;
        this.left = initialContentPosition.left;
        this.top = initialContentPosition.top;
        // The slop is read once and later used to place the forwarded event outside the window.
        this.touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View v, MotionEvent event) {
        // 16908290 is android.R.id.content, the dialog's content view.
        View content = v.findViewById(16908290);
        if (new RectF((float) (content.getLeft() + this.left), (float) (content.getTop() + this.top), (float) ((content.getWidth() + content.getLeft()) + this.left), (float) ((content.getHeight() + content.getTop()) + this.top)).contains(event.getX(), event.getY())) {
            return false;
        }
        MotionEvent eventCopy = MotionEvent.obtain(event);
        if (event.getAction() == 1) {
            eventCopy.setAction(4);
        }
        if (Build.VERSION.SDK_INT < 28) {
            eventCopy.setAction(0);
            // The point -touchSlop - 1 lies one pixel past the slop margin on both axes.
            float outsideCoordinate = (float) ((-this.touchSlop) - 1);
            eventCopy.setLocation(outsideCoordinate, outsideCoordinate);
        }
        v.performClick();
        return this.dialog.onTouchEvent(eventCopy);
    }
}
