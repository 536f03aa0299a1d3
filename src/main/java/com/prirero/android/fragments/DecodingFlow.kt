/*
 * Adapts a flow of raw values into a flow of lists of maps, decoding each element through
 * DecodingFlowCollector with the supplied type reference.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DecodingFlow(
        private val flow: Flow<Any>,
        private val reference: TypeReference<List<Map<String, Any>>>
) : Flow<List<Map<String, Any>>> {
    override suspend fun collect(c: FlowCollector<List<Map<String, Any>>>) {
        // Each upstream element must be a String, since the collector casts it before parsing.
        flow.collect(DecodingFlowCollector(c, reference))
    }
}
