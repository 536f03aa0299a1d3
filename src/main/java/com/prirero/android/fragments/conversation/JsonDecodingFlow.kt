package com.prirero.android.fragments.conversation

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Decodes each JSON string of the source into a list of maps.
 */
class JsonDecodingFlow(
        private val source: Flow<String>,
        private val typeReference: TypeReference<List<Map<String, Any>>>
) : Flow<List<Map<String, Any>>> {

    override suspend fun collect(collector: FlowCollector<List<Map<String, Any>>>) {
        // Each string yields exactly one decoded list, in source order.
        source.collect(JsonDecodingCollector(collector, typeReference))
    }
}
