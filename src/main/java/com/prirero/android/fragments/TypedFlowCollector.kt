package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import core.ApiClient

/**
 * Collects an untyped flow, parses each emitted `String` into a typed JSON object
 * using the provided [TypeReference], and then forwards the result to the delegate collector.
 */
class TypedFlowCollector<T : Any>(
    private val delegate: FlowCollector<T>,
    private val typeReference: TypeReference<T>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Any non-String value throws ClassCastException, and malformed JSON throws from Jackson,
        // so collection stops without forwarding that value.
        val typedValue = ApiClient.objectMapper().readValue(value as String, typeReference)
        delegate.emit(typedValue)
    }
}
