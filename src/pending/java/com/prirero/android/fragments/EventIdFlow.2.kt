/*
 * Exposes a Flow<EventWrapper?> as a flow of event id strings; each collect restarts the upstream
 * collection.
 */
package com.prirero.android.fragments

import core.EventWrapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class EventIdFlow(
    private val flow: Flow<EventWrapper?>
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(EventIdCollector(collector))
    }
}
