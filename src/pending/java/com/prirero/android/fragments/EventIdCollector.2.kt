/*
 * Forwards only event ids: null wrappers and wrappers whose eventId is null are dropped silently.
 */
package com.prirero.android.fragments

import core.EventWrapper
import kotlinx.coroutines.flow.FlowCollector

internal class EventIdCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<EventWrapper?> {
    override suspend fun emit(value: EventWrapper?) {
        value?.eventId?.let { collector.emit(it) }
    }
}
