package com.prirero.android.fragments

import data.EventPayload
import kotlinx.coroutines.flow.FlowCollector

class EventIdCollector(private val collector: FlowCollector<String>) : FlowCollector<EventPayload?> {
    // Skips payloads that are missing or carry no value.
    override suspend fun emit(value: EventPayload?) {
        var eid: String
        if (value == null) {
            return
        } else {
            // A payload with a null eid ends the call quietly, so nothing is emitted for it.
            eid = value.eid ?: return
            collector.emit(eid)
        }
    }
}
