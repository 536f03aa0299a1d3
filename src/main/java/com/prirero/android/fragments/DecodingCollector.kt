package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import core.ApiClient
import kotlinx.coroutines.flow.FlowCollector

class DecodingCollector<T>(
    private val collector: FlowCollector<T>,
    private val reference: TypeReference<T>
) : FlowCollector<Any> {
    // Parses each JSON string into the referenced type before passing it on.
    override suspend fun emit(value: Any) {
        // Every upstream value must be a String; anything else fails this cast with a
        // ClassCastException before decoding starts.
        val json = value as String
        return collector.emit(ApiClient.objectMapper().readValue<T>(json, reference))
    }
}
