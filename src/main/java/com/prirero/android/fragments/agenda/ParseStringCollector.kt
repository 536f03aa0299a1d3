/*
 * Adapts a filter-list collector to take JSON strings: each emitted string is parsed with the
 * client's JSON mapper and the list is passed downstream.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import common.ApiClient

internal class ParseStringCollector(
    private val collector: FlowCollector<List<FilterCategory>>,
    private val typeRef: TypeReference<List<FilterCategory>>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        val config: List<FilterCategory> =
            ApiClient.jsonMapper().readValue(value, typeRef)
        collector.emit(config)
    }
}
