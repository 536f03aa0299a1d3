/*
 * Sends one POST through ApiClient and hands the raw response text to the collector as T, leaving
 * parsing to a later step.
 */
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
  /**
   * Emits exactly one value per call, and any exception from the request reaches the caller
   * because nothing here catches it.
   */
  suspend fun invoke(collector: FlowCollector<T?>) {
    // A non-String response fails this cast and throws before anything is emitted.
    val stringBody = api.request("POST", endpoint, bodyWithRequiredParams, additionalHeaders, cache) as String
    // The flow's payload step parses the text into the target type.
    @Suppress("UNCHECKED_CAST")
    collector.emit(stringBody as T)
  }
}
