/*
 * Parses each emitted JSON string into T with the shared client mapper and passes the result to
 * the wrapped collector.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import core.ApiClient

internal class JsonStringCollector<T>(
    private val collector: FlowCollector<T>,
    private val typeRef: TypeReference<T>,
): FlowCollector<String> {
    override suspend fun emit(value: String) {
        // raw value
        val raw = value

        // parsed
        val rows = ApiClient.mapper().readValue(raw, typeRef)

        // A malformed string makes readValue throw before this line, so nothing is emitted for it.
        collector.emit(rows)
    }
}
