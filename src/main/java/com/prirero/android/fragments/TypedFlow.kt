/*
 * Nothing runs until collect is called; each call collects the upstream flow once through a
 * StringToTypeCollector.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Decodes each upstream JSON string into a list of blocks.
 */
internal class TypedFlow(
    private val flow: Flow<Any>,
    private val customTypeReference: TypeReference<List<BlockInfo<*, *>>>
) : Flow<List<BlockInfo<*, *>>> {
    override suspend fun collect(collector: FlowCollector<List<BlockInfo<*, *>>>) {
        // Parse failures or non-string items throw out of this collect call to the downstream
        // collector's caller.
        flow.collect(StringToTypeCollector(collector, customTypeReference))
    }
}
