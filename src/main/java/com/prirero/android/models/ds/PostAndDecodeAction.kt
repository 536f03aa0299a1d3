package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.FlowCollector

import core.ApiClient

internal class PostAndDecodeAction<T : Any>(
    private val api: ApiClient,
    private val endpoint: String,
    private val bodyWithRequiredParams: Map<String, Any?>?,
    private val additionalHeaders: Map<String, String>?,
    private val cache: Boolean,
    private val typeRef: TypeReference<T>
) {
  suspend fun invoke(collector: FlowCollector<T?>) {
    // The cast throws ClassCastException if the request returns anything but a String, and that is
    // not caught here.
    val stringBody = api.request("POST", endpoint, bodyWithRequiredParams, additionalHeaders, cache) as String
    // convertValue works on the String value itself rather than parsing its text, so the target
    // type must accept a string.
    val dto = ApiClient.jsonMapper().convertValue(stringBody, typeRef)
    collector.emit(dto)
  }
}
