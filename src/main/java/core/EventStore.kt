/*
 * Holds events in a ConcurrentHashMap, so updates and reads may come from any thread. A later
 * event with the same appEIDPID replaces the earlier one, and get returns null for an unknown id.
 */
package core

import com.prirero.android.domain.data.model.PrireRoEvent
import java.util.concurrent.ConcurrentHashMap

/** In-memory copy of the events saved in this process, keyed by appEIDPID. */
object EventStore {
    private val events = ConcurrentHashMap<String, PrireRoEvent>()

    @JvmStatic
    fun update(event: PrireRoEvent) {
        events[event.appEIDPID] = event
    }

    @JvmStatic
    fun get(appEIDPID: String): PrireRoEvent? = events[appEIDPID]
}
