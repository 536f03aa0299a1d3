/*
 * Turns quick two-finger taps on a view into two kinds of tracker events, keeping the whole tap
 * sequence in instance fields that branches update or wipe with the same five-field reset. Every
 * branch returns false, so the view still receives every event.
 */
package o;

import android.view.MotionEvent;
import android.view.View;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

// Reports two multi-finger tap patterns to the tracker.
final class MultiTapListener implements View.OnTouchListener
{
    /**
     * Set once a second finger lands in time, so that a later ACTION_POINTER_UP restarts the tap
     * timing instead of resetting.
     */
    private boolean multiTouch;
    private MixpanelAPI tracker;
    /**
     * Quick taps counted in the current sequence.
     */
    private int tapCount;
    /**
     * Time of the last ACTION_DOWN, or of a finger lift during a counted press; -1 fails every 100
     * ms check.
     */
    private long downTime;
    /**
     * Start of the current two-finger press; -1 when unset.
     */
    private long multiTouchTime;
    /**
     * Time of the last counted tap; -1 when unset.
     */
    private long lastTapTime;
    
    MultiTapListener(final MixpanelAPI tracker) {
        this.tracker = tracker;
        this.multiTouchTime = -1L;
        this.downTime = -1L;
        this.tapCount = 0;
        this.lastTapTime = -1L;
        this.multiTouch = false;
    }
    
    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        // Three or more fingers match neither pattern, so the sequence is dropped.
        if (motionEvent.getPointerCount() > 2) {
            this.downTime = -1L;
            this.multiTouchTime = -1L;
            this.tapCount = 0;
            this.lastTapTime = -1L;
            this.multiTouch = false;
            return false;
        }
        switch (motionEvent.getActionMasked()) {
            // Lifting one finger of a counted press restarts the 100 ms window that the final
            // ACTION_UP must meet; without such a press the sequence resets.
            case MotionEvent.ACTION_POINTER_UP: {
                if (!this.multiTouch) {
                    this.downTime = -1L;
                    this.multiTouchTime = -1L;
                    this.tapCount = 0;
                    this.lastTapTime = -1L;
                    this.multiTouch = false;
                    return false;
                }
                // falls through
            }
            case MotionEvent.ACTION_DOWN: {
                this.downTime = System.currentTimeMillis();
                return false;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                // The second finger must land within 100 ms of the first to count.
                if (System.currentTimeMillis() - this.downTime < 100L) {
                    // More than 1000 ms since the last counted tap starts a new sequence; with
                    // lastTapTime at -1 this always holds.
                    if (System.currentTimeMillis() - this.lastTapTime > 1000L) {
                        this.downTime = -1L;
                        this.multiTouchTime = -1L;
                        this.tapCount = 0;
                        this.lastTapTime = -1L;
                        this.multiTouch = false;
                    }
                    this.multiTouchTime = System.currentTimeMillis();
                    this.multiTouch = true;
                    return false;
                }
                this.downTime = -1L;
                this.multiTouchTime = -1L;
                this.tapCount = 0;
                this.lastTapTime = -1L;
                this.multiTouch = false;
                return false;
            }
            default: {
                return false;
            }
            case MotionEvent.ACTION_UP: {
                if (System.currentTimeMillis() - this.downTime < 100L) {
                    // Example: after three two-finger taps, tapCount is 3; a quick single-finger
                    // tap at least 2500 ms after the third press fires $ab_gesture1, while any
                    // other count is just cleared.
                    if (System.currentTimeMillis() - this.multiTouchTime >= 2500L) {
                        if (this.tapCount == 3) {
                            this.tracker.track("$ab_gesture1", null);
                            this.downTime = -1L;
                            this.multiTouchTime = -1L;
                            this.tapCount = 0;
                            this.lastTapTime = -1L;
                            this.multiTouch = false;
                        }
                        this.tapCount = 0;
                        return false;
                    }
                    // Taps within 2500 ms of the press raise tapCount from 0 to 4; a fifth such
                    // tap fires $ab_gesture2.
                    this.lastTapTime = System.currentTimeMillis();
                    if (this.tapCount < 4) {
                        ++this.tapCount;
                        return false;
                    }
                    if (this.tapCount == 4) {
                        this.tracker.track("$ab_gesture2", null);
                        this.downTime = -1L;
                        this.multiTouchTime = -1L;
                        this.tapCount = 0;
                        this.lastTapTime = -1L;
                        this.multiTouch = false;
                        return false;
                    }
                    this.downTime = -1L;
                    this.multiTouchTime = -1L;
                    this.tapCount = 0;
                    this.lastTapTime = -1L;
                    this.multiTouch = false;
                    return false;
                }
                return false;
            }
        }
    }
}
