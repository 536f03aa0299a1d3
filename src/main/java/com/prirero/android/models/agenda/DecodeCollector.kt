/*
 * Bridges a String flow into a typed collector by parsing each JSON string with the shared mapper
 * and forwarding the result.
 */
package com.prirero.android.models.agenda

import com.fasterxml.jackson.core.type.TypeReference
import core.AgendaDataSource
import kotlinx.coroutines.flow.FlowCollector

class DecodeCollector<T>(private val collector: FlowCollector<T>, private val typeRef: TypeReference<T>) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Malformed JSON makes readValue throw, so nothing reaches the downstream collector.
        val result: T = AgendaDataSource.mapper().readValue(value, typeRef)
        collector.emit(result)
    }
}
