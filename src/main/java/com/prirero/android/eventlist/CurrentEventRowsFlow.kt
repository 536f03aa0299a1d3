/*
 * Wraps the event-row flow so that each list it emits goes through CurrentEventRowsFlowCollector,
 * which drops the open event's row and turns the list into EventRows.
 */
package com.prirero.android.eventlist

import com.prirero.android.eventlist.data.EventRowInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import common.EventRows

internal class CurrentEventRowsFlow(
    private val owner: Flow<List<EventRowInfo>>,
    private val model: EventListViewModel,
) : Flow<EventRows?> {

    override suspend fun collect(collector: FlowCollector<EventRows?>) = owner.collect(CurrentEventRowsFlowCollector(collector, model))
}
