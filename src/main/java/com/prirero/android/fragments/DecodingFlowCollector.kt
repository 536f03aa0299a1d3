package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import common.ApiClient
import kotlinx.coroutines.flow.FlowCollector

/** Parses each emitted JSON string with the given type reference and passes the result on. */
class DecodingFlowCollector(
        private val collector: FlowCollector<List<Map<String, Any>>>,
        private val reference: TypeReference<List<Map<String, Any>>>
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        // The cast throws ClassCastException when the upstream value is not a String.
        val string: String = value as String
        // Malformed JSON throws here and ends collection of the flow.
        val value1 = ApiClient.objectMapper().readValue<List<Map<String, Any>>>(string, reference)
        collector.emit(value1)
    }
}
