package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import core.ApiClient

// decodes each JSON string with the given Jackson TypeReference and passes the decoded object further on
class DecodingCollector<T : Any>(private val downstream: FlowCollector<T>, private val typeRef: TypeReference<T>) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Decoding runs once per upstream string; a malformed string throws here and stops the
        // whole collection.
        val decoded: T = ApiClient.mapper().readValue<T>(value, typeRef)
        // Emits in upstream order, one decoded value per string, so nothing is buffered or
        // reordered.
        downstream.emit(decoded)
    }

}
