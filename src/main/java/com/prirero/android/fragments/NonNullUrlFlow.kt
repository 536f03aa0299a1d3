package com.prirero.android.fragments

import com.prirero.android.domain.db.dto.DBCachedResponse

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * An implementation of a flow which chains a flow containing non optional URLs collecting out of the flow containing
 * optional URLs.
 * @param flow The flow containing optional URLs
 */
internal class NonNullUrlFlow(private val flow: Flow<DBCachedResponse?>) : Flow<String> {
    /**
     * Each upstream value goes through NonNullUrlCollector, so only that collector decides what
     * happens to a null URL before it reaches the downstream collector.
     */
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(
            NonNullUrlCollector(
                collector
            )
        )
    }
}
