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
    // parse reads the raw JSON text (a node answer's "response") into the target type.
    collector.emit(api.parse(json, typeReference))
}
