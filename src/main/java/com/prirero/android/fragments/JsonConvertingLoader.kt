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
        // Throws ClassCastException if the request returns anything other than a String.
        val response =
            client.request("POST", url, query, formData as Map<String, String>?, binary) as String

        // convertValue does not parse JSON text; a plain string cannot become a list of maps and
        // will fail.
        val converted = ApiClient.mapper()
            .convertValue(response, type)

        collector.emit(converted)
    }
}
