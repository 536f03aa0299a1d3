package common

import android.os.SystemClock
import android.view.View

/** A listener which ignores clicks that happen before [intervalMs] elapses
 * since the last handled click.
 */
class DebouncedClickListener(private val intervalMs: Long, private val action: () -> Unit) : View.OnClickListener {
    /**
     * Starts at 0, so the first click passes once elapsed time since boot exceeds the interval.
     */
    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
        if (SystemClock.elapsedRealtime() - lastClickTime < intervalMs) return
        action()
        // The time is taken after the action returns, so a slow action lengthens the window in
        // which clicks are ignored.
        lastClickTime = SystemClock.elapsedRealtime()
    }
}
