/*
 * Subclasses run doInBackground on one background thread shared by every loader, then onSuccess on
 * the main thread; loads therefore run one at a time in the order execute was called.
 */
package support

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors

/** Runs doInBackground off the main thread, then onSuccess on it. */
abstract class AsyncLoader {
    abstract fun doInBackground()

    abstract fun onSuccess()

    fun execute() {
        val main = Handler(Looper.getMainLooper())
        executor.execute {
            doInBackground()
            // Posted only after doInBackground returns normally; if it throws, onSuccess is never
            // posted for that load.
            main.post { onSuccess() }
        }
    }

    private companion object {
        val executor = Executors.newSingleThreadExecutor()
    }
}
