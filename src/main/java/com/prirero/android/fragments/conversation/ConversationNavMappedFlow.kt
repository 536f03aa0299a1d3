/*
 * Turns a flow of JSON strings into a flow of parsed lists of maps, one list per string, by
 * collecting through ConversationNavMappingCollector with the given type.
 */
package com.prirero.android.fragments.conversation

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConversationNavMappedFlow(
    private val source: Flow<String>,
    private val type: TypeReference<List<Map<String, Any>>>
) : Flow<List<Map<String, Any>>> {
    override suspend fun collect(collector: FlowCollector<List<Map<String, Any>>>) {
        source.collect(ConversationNavMappingCollector(collector, type))
    }
}
