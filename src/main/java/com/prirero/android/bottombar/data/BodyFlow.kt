/*
 * Maps a flow of nullable cached responses to their JSON body strings, and skips entries that have
 * no response or no body.
 */
package com.prirero.android.bottombar.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.prirero.android.domain.db.dto.DBCachedResponse

internal class BodyFlow(private val flow: Flow<DBCachedResponse?>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) = flow.collect(BodyCollector<Any>(collector))
}
