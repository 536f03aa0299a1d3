package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// decodes each JSON string of the upstream flow into a list of blocks
class DecodingFlow(private val upstream: Flow<String>, private val typeRef: TypeReference<List<BlockInfo<*, *>>>) : Flow<List<BlockInfo<*, *>>> {
    override suspend fun collect(collector: FlowCollector<List<BlockInfo<*, *>>>) {
        // Decoding happens lazily on each collect, so every new collector sends its own upstream
        // through the decoder again.
        upstream.collect(DecodingCollector(collector, typeRef))
    }

}
