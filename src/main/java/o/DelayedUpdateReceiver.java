/*
 * Throttles updates to at most one per DelayHandler.DELAY_MS of uptime. markUpdateAsDone records
 * the time, and shouldDelayUpdate reports whether that window is still open. issueUpdateDelay
 * posts one message 0, delayed until the window ends, on a DelayHandler that is created on first
 * use.
 */
package o;

import android.os.Handler;
import android.os.SystemClock;

import com.prirero.android.appreload.BaseAppReloadReceiver;

public abstract class DelayedUpdateReceiver
        extends BaseAppReloadReceiver implements DelayFinishedListener {

    private long lastUpdateTime;
    private Handler delayHandler;

    public void issueUpdateDelay() {
        // If message 0 is already queued, nothing is posted, so repeated calls collapse into one
        // pending message.
        if (!getDelayHandler().hasMessages(0)) {
            getDelayHandler().sendEmptyMessageDelayed(0, getDelayFromNow());
        }
    }

    protected boolean shouldDelayUpdate() {
        return SystemClock.uptimeMillis() <= getEndOfDelayInterval();
    }

    protected void markUpdateAsDone() {
        lastUpdateTime = SystemClock.uptimeMillis();
    }

    private long getDelayFromNow() {
        long mNow = SystemClock.uptimeMillis();
        // Clamps the delay at zero. For example, an end of 5000 at a now of 5200 gives max(5000,
        // 5200) - 5200 = 0.
        return Math.max(getEndOfDelayInterval(), mNow) - mNow;
    }

    private long getEndOfDelayInterval() {
        return lastUpdateTime + DelayHandler.DELAY_MS;
    }

    private Handler getDelayHandler() {
        if (delayHandler == null) {
            delayHandler = new DelayHandler(this);
        }
        return delayHandler;
    }

}
