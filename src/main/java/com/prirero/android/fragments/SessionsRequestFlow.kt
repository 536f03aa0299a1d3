/*
 * Fetches url with a GET and emits exactly one list of maps built from the response body; request
 * and conversion errors propagate to the caller.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import core.ApiClient
import kotlinx.coroutines.flow.FlowCollector

internal class SessionsRequestFlow(
    private val api: ApiClient,
    private val url: String,
    private val headers: Map<String, Any>,
    private val useCache: Boolean,
    private val type: TypeReference<List<Map<String, Any>>>
) : suspend (FlowCollector<List<Map<String, Any>>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<List<Map<String, Any>>>) {
        api.request(
            method = "GET",
            url = url,
            additionalHeaders = headers as Map<String, String>,
            cache = useCache
        ).let { body ->
            collector.emit(ApiClient.mapper().convertValue<List<Map<String, Any>>>(body, type))
        }
    }
}
