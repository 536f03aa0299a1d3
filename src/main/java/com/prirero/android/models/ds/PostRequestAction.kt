/*
 * Sends a POST through ApiClient for its side effect only and reports any failure instead of
 * letting it escape.
 */
package com.prirero.android.models.ds

import kotlinx.coroutines.flow.FlowCollector

import core.ApiClient
import common.ErrorReporter

internal class PostRequestAction(
    private val api: ApiClient,
    private val endpoint: String,
    private val bodyWithRequiredParams: Map<String, Any?>?,
    private val additionalHeaders: Map<String, String>?,
    private val cache: Boolean
) {
  /**
   * The collector is never used, so a flow running this action completes without emitting
   * anything.
   */
  suspend fun invoke(@Suppress("UNUSED_PARAMETER") collector: FlowCollector<*>) {
    // Failures are reported, not rethrown.
    try {
      // The response value is dropped.
      api.request("POST", endpoint, bodyWithRequiredParams, additionalHeaders, cache)
    } catch (e: Exception) {
      // Only Exception subclasses are reported; any other Throwable still propagates.
      ErrorReporter.report(e)
    }
  }
}
