/*
 * Posts the query and form data to the url, parses the text answer into a list of maps and emits
 * that list once to the collector.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import core.ApiClient

class JsonConvertingLoader(
    private val client: ApiClient,
    private val url: String,
    private val query: Map<String, Any?>,
    private val formData: Map<String, Any?>,
    private val binary: Boolean,
    private val type: TypeReference<List<Map<String, Any?>>>
) {

    suspend operator fun invoke(collector: FlowCollector<List<Map<String, Any?>>>) {
        // The cast to String throws if request returns any other type.
        val response =
            client.request("POST", url, query, formData as Map<String, String>?, binary) as String

        // parse reads the JSON text (a node answer's "response") into a list of maps.
        val converted = client.parse(response, type)!!

        // The !! throws on a null parse result, so only a list reaches emit.
        collector.emit(converted)
    }
}
