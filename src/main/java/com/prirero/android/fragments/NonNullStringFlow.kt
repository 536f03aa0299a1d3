/*
 * Turns a flow of nullable cached responses into a flow of strings. It collects upstream through a
 * NonNullStringCollector wrapping the downstream collector.
 */
package com.prirero.android.fragments

import com.prirero.android.domain.db.dto.DBCachedResponse

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NonNullStringFlow(val flow: Flow<DBCachedResponse?>) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>): Unit =
            flow.collect(NonNullStringCollector(collector))
}
