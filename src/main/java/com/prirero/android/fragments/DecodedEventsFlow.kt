/*
 * Adapts a flow of JSON strings into a flow of decoded lists of string-keyed maps.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DecodedEventsFlow(
    private val flow: Flow<String>,
    private val reference: TypeReference<List<Map<String, Any>>>
) : Flow<List<Map<String, Any>>> {
    override suspend fun collect(collector: FlowCollector<List<Map<String, Any>>>) {
        // Each upstream string is parsed by DecodingCollector as it arrives, only while this flow
        // is collected.
        return flow.collect(DecodingCollector<List<Map<String, Any>>>(collector, reference))
    }
}
