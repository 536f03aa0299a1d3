/*
 * Answers app scripts' questions about the active event by reading core.EventRepository on every
 * access, so nothing is cached here.
 */
package o

import com.prirero.android.domain.data.model.PrireRoEvent
import core.EventRepository

/** The event local app scripts answer for: the active one, or null while none is set. */
class AppScriptRepository(private val events: EventRepository) {
    val event: PrireRoEvent? get() = events.activeEvent
    val isEventInitialized: Boolean get() = events.hasActiveEvent()
}
