package o

import android.os.SystemClock

/**
 * Time source backed by the system wall clock and the elapsed realtime clock.
 */
class SystemTimeSource : DeviceClock {
    override
    fun posixTimeMs() = System.currentTimeMillis()
    /**
     * Unlike currentTimeMillis, elapsedRealtime ignores wall-clock changes and includes deep
     * sleep.
     */
    override
    fun elapsedMs() = SystemClock.elapsedRealtime()
}
