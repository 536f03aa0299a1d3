package com.prirero.android.models.ds

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.prirero.android.domain.db.dto.DBCachedResponse

/**
 * Flow which maps incoming values to their token, skipping missing ones
 */
internal class TokenFlow(
        private val source: Flow<DBCachedResponse?>
) : Flow<String> {
    /**
     * Strings reach the collector in source order, with missing tokens dropped.
     */
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(TokenCollector(collector))
    }
}
