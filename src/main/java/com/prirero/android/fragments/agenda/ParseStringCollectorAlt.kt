/*
 * File-private adapter that lets a filter-list collector take JSON strings, forwarding each parsed
 * list.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import common.ApiClient

private class ParseStringCollectorAlt(
    private val collector: FlowCollector<List<FilterCategory>>,
    private val typeRef: TypeReference<List<FilterCategory>>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Malformed JSON throws here, so nothing reaches the wrapped collector.
        val config = ApiClient.jsonMapper().readValue(value, typeRef)
        collector.emit(config)
    }
}
