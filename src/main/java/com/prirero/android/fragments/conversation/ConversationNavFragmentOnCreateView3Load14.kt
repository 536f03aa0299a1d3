/*
 * Performs a POST through ApiClient, converts the result into T with the shared objectMapper and
 * the given TypeReference, and emits it; request and conversion exceptions propagate to the flow.
 */
package com.prirero.android.fragments.conversation

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import common.ApiClient

suspend inline fun <reified T>FlowCollector<T>.postAndConvert(
    apiClient: ApiClient,
    postUrl: String,
    headers: Map<String, String>,
    postBody: Map<String, Any?>,
    compression: Boolean,
    reference: TypeReference<T>) {

    val json = apiClient.request("POST", postUrl, headers, postBody as Map<String, String>, compression)
    // convertValue maps an already-parsed value, not text, into T.
    val flowValue = ApiClient.objectMapper().convertValue(json, reference)
    emit(flowValue)
}
