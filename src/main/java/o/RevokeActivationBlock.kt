/*
 * A callable block that removes the given event through the repository when invoked. invoke is a
 * suspend function, so it must run inside a coroutine.
 */
package o

import com.prirero.android.domain.data.model.PrireRoEvent
import core.EventRepository

/** Logout's last step: revokes the event's activation on this device by removing the event from the local database. */
class RevokeActivationBlock(private val repository: EventRepository, private val event: PrireRoEvent) {
    suspend operator fun invoke() = repository.deleteEvent(event)
}
