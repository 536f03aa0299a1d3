/*
 * Converts each emitted event list with EventRowMapper.fromEvent and passes it on, keeping order
 * and size; an empty list stays empty.
 */
package com.prirero.android.eventlist

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.eventlist.data.EventRowInfo
import kotlinx.coroutines.flow.FlowCollector
import common.EventRowMapper

internal class EventRowsFlowCollector(
    private val owner: FlowCollector<List<EventRowInfo>>,
) : FlowCollector<List<PrireRoEvent>> {

    override suspend fun emit(value: List<PrireRoEvent>) = owner.emit(value.map(EventRowMapper::fromEvent))
}
