/*
 * Lets a badge collector sit below a flow of strings: each string is parsed with ApiClient's
 * shared object mapper and the given type reference.
 */
package com.prirero.android.bottombar.data

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import core.ApiClient

// Decodes each emitted JSON string into a badge.
private class BadgeStringDecoder(
    private val collector: FlowCollector<Badge>,
    private val typeRef: TypeReference<Badge>,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // A string that is not valid JSON makes readValue throw, which ends the collection.
        collector.emit(ApiClient.objectMapper().readValue(value, typeRef))
    }
}
