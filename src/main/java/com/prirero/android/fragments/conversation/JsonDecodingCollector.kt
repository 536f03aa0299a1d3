package com.prirero.android.fragments.conversation

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import common.PrireRoClient

/**
 * Decodes each JSON string with Jackson using the given type reference.
 */
class JsonDecodingCollector<T>(
        private val collector: FlowCollector<T>,
        private val typeReference: TypeReference<T>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // A malformed string throws from readValue and ends the collection; nothing here catches
        // it.
        collector.emit(PrireRoClient.objectMapper().readValue(value, typeReference))
    }
}
