/*
 * Decodes each incoming JSON string into a list of maps with the ApiClient mapper and forwards the
 * result downstream; ParsedRowFlow uses it to collect a string flow.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import core.ApiClient

internal class ParsedRowCollector<in T> constructor(
    private val collector: FlowCollector<List<Map<String, Any?>>>,
    private val reference: TypeReference<List<Map<String, Any?>>>
) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        val posts: List<Map<String, Any?>> = ApiClient.mapper().readValue(value, reference)
        collector.emit(posts)
    }
}
