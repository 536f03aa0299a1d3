package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that parses each JSON string of the wrapped flow to the given type.
 */
class JsonFlow(
    private val flow: Flow<String>,
    private val type: TypeReference<List<Map<String, Any?>>>
) : Flow<List<Map<String, Any?>>> {

    override suspend fun collect(collector: FlowCollector<List<Map<String, Any?>>>) {
        // Each upstream string is parsed and forwarded in order, one per emission.
        flow.collect(JsonParsingCollector(collector, type))
    }
}
