/*
 * Sends a POST request, parses its text answer into the given type and emits the parsed value.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import o.RemoteRepository

internal suspend fun FlowCollector<Any>.requestAndConvert(
    api: RemoteRepository,
    endpoint: String,
    bodyWithRequiredParams: Map<String, Any?>,
    additionalHeaders: Map<String, String>,
    cache: Boolean,
    returnType: TypeReference<Any>
) {
    // The cast throws if the response is not a String.
    val response = api.request("POST", endpoint, bodyWithRequiredParams, additionalHeaders, cache) as String

    // The text is parsed as JSON (a node answer's "response").
    val result = api.parse(response, returnType)!!
    // A null parse result throws before this emit.
    emit(result)
}
