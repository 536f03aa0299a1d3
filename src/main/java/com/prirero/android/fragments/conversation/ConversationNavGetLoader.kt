/*
 * Sends a GET request with the given params and cache flag, treats the reply as a String, parses
 * it with the type reference and emits one result per call.
 */
package com.prirero.android.fragments.conversation

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import core.ApiService

class ConversationNavGetLoader<T>(
    private val api: ApiService,
    private val url: String,
    private val params: Map<String, Any?>,
    private val flag: Boolean,
    private val type: TypeReference<T>
) {
    suspend operator fun invoke(collector: FlowCollector<T>) {
        // the third argument keeps its default value
        val body = api.request("GET", url, params = params, cache = flag) as String
        // If the reply is not a String, the cast above throws before anything is emitted.
        collector.emit(api.parse(body, type) as T)
    }
}
