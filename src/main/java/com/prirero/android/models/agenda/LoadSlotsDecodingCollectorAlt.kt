/*
 * Each value from the untyped source is cast to a String and parsed as JSON through the shared
 * ApiClient mapper, using the given type reference. The resulting agenda row list is then emitted
 * to the wrapped collector.
 */
package com.prirero.android.models.agenda

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import common.ApiClient

@Suppress("UNCHECKED_CAST")
class LoadSlotsDecodingCollectorAlt(
    private val collector: FlowCollector<List<BaseAgendaRowInfo>>,
    private val typeRef: TypeReference<List<BaseAgendaRowInfo>>
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        // A value that is not a String throws ClassCastException, which ends the collection.
        val usefulApiResponse = value as String
        val decoded: List<BaseAgendaRowInfo> =
            ApiClient.mapper().readValue<List<BaseAgendaRowInfo>>(usefulApiResponse, typeRef)
        collector.emit(decoded)
    }
}
