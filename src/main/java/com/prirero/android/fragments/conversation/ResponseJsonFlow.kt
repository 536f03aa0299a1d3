/*
 * Exposes a flow of possibly null cached responses as a cold flow of their JSON strings, leaving
 * the filtering of each element to ResponseJsonCollector.
 */
package com.prirero.android.fragments.conversation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.prirero.android.domain.db.dto.DBCachedResponse

/**
 * Maps the source to the JSON strings of its holders.
 */
class ResponseJsonFlow(private val source: Flow<@JvmSuppressWildcards DBCachedResponse?>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // Each collection starts a new collection of the source.
        source.collect(ResponseJsonCollector(collector))
    }
}
