package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import core.ApiClient

/**
 * Decorator that parses each emitted JSON string to the given type before passing it on.
 */
class JsonParsingCollector<T>(
    private val collector: FlowCollector<T>,
    private val type: TypeReference<T>
) : FlowCollector<String> {

    override suspend fun emit(json: String) {
        // A malformed string throws here and ends collection of the upstream flow.
        val item = ApiClient.mapper().readValue(json, type)
        collector.emit(item)
    }
}
