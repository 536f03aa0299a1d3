/*
 * Removes the given event from the repository's local database through its event DAO, and returns
 * nothing to the caller.
 */
package o

import core.EventRepository

import com.prirero.android.domain.data.model.PrireRoEvent

class ReportEventTask internal constructor(
    private val attribute: EventRepository,
    private val event: PrireRoEvent,
) {

    suspend operator fun invoke() {
        attribute.db.eventDao().removeEvent(event)
    }
}
