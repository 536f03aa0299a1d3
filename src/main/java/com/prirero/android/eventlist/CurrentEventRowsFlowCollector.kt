/*
 * Turns each list of event rows into EventRows without the row of the repository's current event.
 * An empty list becomes null rather than an empty EventRows.
 */
package com.prirero.android.eventlist

import androidx.room.withTransaction
import com.prirero.android.eventlist.data.EventRowInfo
import kotlinx.coroutines.flow.FlowCollector
import common.EventRows

internal class CurrentEventRowsFlowCollector(
    private val owner: FlowCollector<EventRows?>,
    private val model: EventListViewModel,
) : FlowCollector<List<EventRowInfo>> {

    override suspend fun emit(value: List<EventRowInfo>) {
        // The current event is read again, inside a transaction, for every emitted list, so the
        // filter uses whichever event is current at that moment.
        val appEIDPID = model.repository.database.withTransaction {
            model.repository.currentEvent()
        }?.appEIDPID
        // Leaves out the row of the currently open event
        owner.emit(value.takeIf(List<EventRowInfo>::isNotEmpty)?.run {
            EventRows(
                rows = filterNot { (it.event?.appEIDPID ?: "") == appEIDPID },
                categories = emptyList(),
            )
        })
    }
}
