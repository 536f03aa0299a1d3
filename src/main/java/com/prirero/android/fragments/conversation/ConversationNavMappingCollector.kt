/*
 * Parses each incoming JSON string into T with the shared ApiService mapper and forwards the
 * result; a parse error throws and ends the collection.
 */
package com.prirero.android.fragments.conversation

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import core.ApiService

class ConversationNavMappingCollector<T>(
    private val collector: FlowCollector<T>,
    private val type: TypeReference<T>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        val mapped = ApiService.mapper().readValue(value, type)
        collector.emit(mapped)
    }
}
