/*
 * Adapts a String collector to a typed one. Each emitted string is parsed into T by ApiClient's
 * objectMapper and the TypeReference, then forwarded downstream; parse errors propagate.
 */
package com.prirero.android.fragments.conversation

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import common.ApiClient

class TypeConvertingCollector<T>(
    private val collector: FlowCollector<T>,
    private val reference: TypeReference<T>
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        val objectMapper = ApiClient.objectMapper()
        val json = objectMapper.readValue(value, reference)
        collector.emit(json)
    }
}
