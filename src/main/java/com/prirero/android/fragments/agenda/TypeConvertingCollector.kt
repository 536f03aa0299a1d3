/*
 * Parses each JSON string into a FilterCategory list with ApiClient's object mapper and forwards
 * it; parse errors propagate to the collecting flow.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import core.ApiClient

class TypeConvertingCollector(private val collector: FlowCollector<List<FilterCategory>>, val typeRef: TypeReference<List<FilterCategory>>): FlowCollector<String> {
    override suspend fun emit(value: String) {
        collector.emit(ApiClient.objectMapper().readValue<List<FilterCategory>>(value, typeRef))
    }
}
