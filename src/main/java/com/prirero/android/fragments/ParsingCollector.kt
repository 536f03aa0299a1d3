/*
 * Parses every incoming string into T with ApiClient.mapper() and the stored type, then forwards
 * the value to the wrapped collector.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import core.ApiClient
import kotlinx.coroutines.flow.FlowCollector

internal class ParsingCollector<T>(
    private val collector: FlowCollector<T>,
    private val type: TypeReference<T>,
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        // A malformed string throws here, before anything reaches the downstream collector.
        collector.emit(ApiClient.mapper().readValue<T>(value, type))
    }
}
