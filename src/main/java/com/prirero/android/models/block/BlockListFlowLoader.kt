/*
 * Reads the stored network state watched for the endpoint, unwraps it with BodyFlow, decodes it
 * into block rows and hands one result to the caller's collector.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import core.ApiClient as BlockRepository
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class BlockListFlowLoader(
    private val repository: BlockRepository,
    private val endpoint: String
) {
    // Used when the block flow fails: emits the first decoded row list, or null if there is none.
    suspend operator fun invoke(
        collector: FlowCollector<List<ListRowBlockInfo>?>,
        e: Throwable
    ) {
        // The anonymous subclass keeps the full generic type at runtime, so Jackson builds
        // ListRowBlockInfo objects instead of maps.
        val typeRef = object : TypeReference<List<ListRowBlockInfo>>() {}
        collector.emit(
            repository.database()
                .blocks()
                .watchNetworkState(
                    key = endpoint,
                    version = 0,
                    type = if (repository.isLoggedIn()) repository.event.appEIDPID else ""
                )
                .distinctUntilChanged()
                .let(::BodyFlow)
                .let { upstream ->
                    flow<List<ListRowBlockInfo>> { upstream.collect(BlockListCollector(this, typeRef)) }
                }
                .flowOn(repository.ioDispatcher)
                .firstOrNull()
        )
    }
}
