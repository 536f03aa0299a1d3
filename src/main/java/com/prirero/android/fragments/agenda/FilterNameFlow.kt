/*
 * Lazily turns cached responses into JSON strings: each collect subscribes to the source through a
 * FilterNameCollector.
 */
package com.prirero.android.fragments.agenda

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.prirero.android.domain.db.dto.DBCachedResponse

class FilterNameFlow(private val source: Flow<DBCachedResponse?>): Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(FilterNameCollector(collector))
    }
}
