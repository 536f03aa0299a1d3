/*
 * Casts each upstream value to a JSON String, so any other type throws ClassCastException, parses
 * it through the shared SourceRepository mapper with the given type reference, and passes it on
 * unchecked.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import common.SourceRepository
import kotlinx.coroutines.flow.FlowCollector

class FiltersFlowCollector<T>(
    private val collector: FlowCollector<T>,
    private val typeRef: TypeReference<*>
) : FlowCollector<Any> {
    override suspend fun emit(data: Any) {
        val json = data as String
        val filters = SourceRepository.mapper().readValue(json, typeRef)
        collector.emit(filters as T)
    }
}
