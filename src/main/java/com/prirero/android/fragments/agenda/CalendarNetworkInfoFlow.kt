package com.prirero.android.fragments.agenda

import com.prirero.android.domain.db.dto.DBCachedResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Converts a response Flow to a Flow of their String bodies
 */
class CalendarNetworkInfoFlow(
    private val upstream: Flow<DBCachedResponse?>,
) : Flow<String> {
    /**
     * Responses without a body produce no element, so the output can hold fewer items than
     * upstream.
     */
    override suspend fun collect(
        collector: FlowCollector<String>
    ) = upstream.collect(CalendarNetworkInfoCollector<Any>(collector))
}
