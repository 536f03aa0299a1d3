/*
 * Adapts a flow of JSON strings into a flow of block lists: collecting it collects the source and
 * parses every string through BlocksJsonCollector.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BlocksJsonFlow(private val source: Flow<String>,
                     private val reference: TypeReference<List<BlockInfo<*, *>>>) : Flow<List<BlockInfo<*, *>>> {
    override suspend fun collect(collector: FlowCollector<List<BlockInfo<*, *>>>) {
        source.collect(BlocksJsonCollector(collector, reference))
    }
}
