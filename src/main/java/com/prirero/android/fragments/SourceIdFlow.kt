/*
 * Maps a flow of cached responses to their JSON strings, skipping nulls, by collecting upstream
 * through SourceIdCollector.
 */
package com.prirero.android.fragments

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.prirero.android.domain.db.dto.DBCachedResponse

internal class SourceIdFlow(
    private val flow: Flow<DBCachedResponse?>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(SourceIdCollector<Any?>(collector))
    }
}
