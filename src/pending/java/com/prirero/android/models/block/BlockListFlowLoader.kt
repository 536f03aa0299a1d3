package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import data.BlockRepository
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
        // The anonymous subclass keeps the generic List element type at runtime so the mapper
        // builds ListRowBlockInfo rows, not untyped maps.
        val typeRef = object : TypeReference<List<ListRowBlockInfo>>() {}
        collector.emit(
            repository.api()
                .blocks()
                .fetch(
                    endpoint = endpoint,
                    appSequence = 0,
                    appPid = if (repository.isAppEidAvailable()) repository.session().appEIDPID else ""
                )
                .distinctUntilChanged()
                .let(::UnsafeBlockListFlow)
                .let { upstream ->
                    flow<List<ListRowBlockInfo>> { upstream.collect(BlockListCollector(this, typeRef)) }
                }
                .flowOn(repository.ioDispatcher())
                .firstOrNull()
        )
    }
}
