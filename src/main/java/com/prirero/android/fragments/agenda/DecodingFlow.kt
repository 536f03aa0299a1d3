package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.agenda.CalendarInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * This flow decodes each plain json string of the upstream flow to a calendar info class instance
 * and passes it to the downstream collector
 */
class DecodingFlow(
    private val upstream: Flow<String>,
    private val typeRef: TypeReference<CalendarInfo>
) : Flow<CalendarInfo> {

    /**
     * Each collect starts a new upstream collection; decoding is done once per emitted string, in
     * the collector's context.
     */
    override suspend fun collect(collector: FlowCollector<CalendarInfo>) {
        upstream.collect(
            DecodingCollector(collector, typeRef)
        )
    }
}
