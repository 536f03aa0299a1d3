/*
 * Keeps one process-wide single-thread executor behind a singleton; start() creates it lazily, and
 * any later call leaves it as it is.
 */
package app

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** The app's background worker: one thread, started when the application starts. */
class BackgroundTasks private constructor() {

    private var executor: ExecutorService? = null

    /**
     * Synchronized so two concurrent start() calls cannot both see null and create two executors.
     */
    @Synchronized
    fun start() {
        if (executor == null) {
            // A daemon thread, so pending tasks do not keep the process's JVM from exiting.
            executor = Executors.newSingleThreadExecutor { runnable -> Thread(runnable, "background-tasks").apply { isDaemon = true } }
        }
    }

    companion object {
        private val instance = BackgroundTasks()

        @JvmStatic
        fun getInstance(): BackgroundTasks = instance
    }
}
