/*
 * Watches the locally stored block data for the endpoint, runs it through BodyFlow and
 * DecodingFlow on the IO dispatcher, and emits only the first resulting list to the collector, or
 * null when none arrives.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import core.ApiClient as BlockDataSource

class BlockListLoader(private val attribute: BlockDataSource, private val endpoint: String) {
    suspend operator fun invoke(collector: FlowCollector<List<BlockInfo<*, *>>?>, e: Throwable?){
        // Signed-out users query with an empty user key.
        val user = if (attribute.isLoggedIn()) attribute.event.appEIDPID else ""
        val typeReference = object : TypeReference<List<BlockInfo<*, *>>>() {}
        val readFlow = attribute.database().blocks().watchNetworkState(endpoint, 0, user).distinctUntilChanged()

        val result: List<BlockInfo<*, *>>?  =
                DecodingFlow(BodyFlow(readFlow), typeReference).flowOn(attribute.ioDispatcher).firstOrNull()
        collector.emit(result)
    }
}
