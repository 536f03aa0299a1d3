/*
 * Measures milliseconds from a named mark to a later read, using a shared name-to-start map.
 * markStart must come first, and each elapsedSince call consumes the mark.
 */
package o

import android.os.SystemClock
import java.util.HashMap

object EventTimer {

    private val startTimes = HashMap<String, Long>()

    @JvmStatic
    fun markStart(event: String?) {
        // A repeated mark for the same name keeps the first start time.
        if (event != null && event.isNotEmpty() && !startTimes.containsKey(event)) {
            startTimes[event] = SystemClock.elapsedRealtime()
        }
    }

    @JvmStatic
    fun elapsedSince(event: String?): Long {
        if (!startTimes.containsKey(event)) {
            // -1 means the name was never marked or was already read.
            return -1
        }
        val startTime = SystemClock.elapsedRealtime()
        val endTime = startTimes.remove(event)!!
        return if (startTime > endTime) {
            // millis elapsed since the event was marked
            startTime - endTime
        } else {
            0
        }
    }

    @JvmStatic
    fun nowSeconds(): Long {
        return System.currentTimeMillis() / 1000L
    }
}
