/*
 * Turns a flow of JSON strings into a flow of decoded map lists. Each collection routes upstream
 * values through a JsonDecodingCollector.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class JsonDecodingFlow(val flow: Flow<String>, val _typeRef: TypeReference<List<Map<String, Any?>>>) : Flow<List<Map<String, Any?>>> {

    override suspend fun collect(collector: FlowCollector<List<Map<String, Any?>>>) {
        flow.collect(JsonDecodingCollector(collector, _typeRef))
    }
}
