/*
 * Turns a flow of cached responses into a flow of their JSON bodies by collecting upstream through
 * BodyCollector.
 */
package com.prirero.android.models.block

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.prirero.android.domain.db.dto.DBCachedResponse as ApiResponse

class BodyFlow(val upstream: Flow<ApiResponse?>) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String> ) = upstream.collect(
            BodyCollector(collector)
    )
}
