/*
 * Posts and cancels runnables through a handler on the main looper, so actions run on the main
 * thread after the delay.
 */
package o

import android.os.Looper

class MainThreadScheduler : RunnableScheduler {

    private val mainHandler = HandlerFactory.createHandler(Looper.getMainLooper())

    override fun cancel(runnable: Runnable) {
        mainHandler.removeCallbacks(runnable)
    }

    override fun schedule(delayMillis: Long, action: Runnable) {
        mainHandler.postDelayed(action, delayMillis)
    }
}
