/*
 * Keeps one shared last-activity time from the boot-based elapsedRealtime clock, volatile so any
 * thread reads the latest refresh; 0 means never refreshed.
 */
package o

import android.os.SystemClock

/** The app session's activity time: ComponentManager refreshes it when the app resumes or pauses. */
class SessionTracker private constructor() {
    @Volatile
    var lastActivity: Long = 0L
        private set

    fun refresh() {
        lastActivity = SystemClock.elapsedRealtime()
    }

    companion object {
        @JvmField
        val instance = SessionTracker()
    }
}
