/*
 * Maps each event list from the wrapped flow to rows, one per event in the same order, through
 * EventRowsFlowCollector; eventRows() builds it from any event-list flow.
 */
package com.prirero.android.eventlist

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.eventlist.data.EventRowInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class EventRowsFlow(
    private val owner: Flow<List<PrireRoEvent>>,
) : Flow<List<EventRowInfo>> {

    override suspend fun collect(collector: FlowCollector<List<EventRowInfo>>) = owner.collect(EventRowsFlowCollector(collector))
}

internal fun Flow<List<PrireRoEvent>>.eventRows() = EventRowsFlow(this)
