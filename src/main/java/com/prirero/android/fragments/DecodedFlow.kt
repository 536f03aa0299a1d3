/*
 * Wraps a flow of JSON strings so that each string is decoded into a BlockInfo list before it
 * reaches the collector.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DecodedFlow(
    private val source: Flow<String>,
    private val reference: TypeReference<List<BlockInfo<*, *>>>
) : Flow<List<BlockInfo<*, *>>> {

    /**
     * Decoding happens inside the source's collection, one string at a time; a decoding exception
     * ends collect.
     */
    override suspend fun collect(collector: FlowCollector<List<BlockInfo<*, *>>>) {
        source.collect(JsonDecodingCollector(collector, reference))
    }

}
