/*
 * Android Handler that answers any message by calling back a DelayFinishedListener held only
 * weakly, so a queued message does not keep the listener alive.
 */
package o;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

final class DelayHandler extends Handler {
    /**
     * Five seconds in milliseconds (5000), set in the static block.
     */
    protected static final long DELAY_MS;
    private WeakReference<DelayFinishedListener> owner;

    @Override
    public final void handleMessage(final Message message) {
        final DelayFinishedListener listener;
        // Skips the callback once the listener has been garbage collected.
        if ((listener = this.owner.get()) != null) {
            listener.onDelayFinished();
        }
    }

    public DelayHandler(final DelayFinishedListener listener) {
        this.owner = new WeakReference<>(listener);
    }

    static {
        DELAY_MS = TimeUnit.SECONDS.toMillis(5L);
    }
}
