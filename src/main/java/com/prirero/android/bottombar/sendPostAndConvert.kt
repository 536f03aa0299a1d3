package com.prirero.android.bottombar

import com.fasterxml.jackson.core.type.TypeReference
import core.ApiClient
import kotlinx.coroutines.flow.FlowCollector

suspend fun sendPostAndConvert(
    collector: FlowCollector<Any?>,
    api: ApiClient,
    mediaId: String,
    tag: Map<String, String?>,
    appKey: Map<String, String>,
    uploadSize: Boolean,
    typeReference: TypeReference<*>
) {
    // The cast throws if the response is not a String, and that exception reaches the caller
    // unreported.
    val json = api.request("POST", mediaId, tag, appKey, uploadSize) as String
    // convertValue maps an object, so passing raw JSON text here does not parse it as JSON.
    collector.emit(ApiClient.objectMapper().convertValue(json, typeReference))
}
