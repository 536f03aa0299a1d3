package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import common.ApiClient
import kotlinx.coroutines.flow.FlowCollector

/** Parses each emitted JSON string with the given type reference and passes the result on. */
class DecodingCollector(
        private val write: FlowCollector<List<Map<String, Any>>>,
        private val reference: TypeReference<List<Map<String, Any>>>
) : FlowCollector<Any?> {

    /**
     * A null or non-String value fails the cast and stops collection.
     */
    override suspend fun emit(value: Any?) {
        val string: String = value as String
        val value1 = ApiClient.objectMapper().readValue<List<Map<String, Any>>>(string, reference)
        write.emit(value1)
    }
}
