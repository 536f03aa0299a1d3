package com.prirero.android.models.block

import kotlinx.coroutines.flow.FlowCollector

import core.ApiClient
import common.AppLogger as ErrorReporter

/** Performs a GET request to [endpoint] without emitting; failures are only reported. */
internal fun refreshRequest(
    apiClient: ApiClient,
    endpoint: String,
    additionalHeaders: Map<String, String>,
    cache: Boolean
): suspend FlowCollector<Any?>.() -> Unit = {
    try {
        // The response is discarded; this call only refreshes the server or cache side.
        apiClient.request("GET", endpoint, additionalHeaders = additionalHeaders, cache = cache)
    } catch (e: Exception) {
        // Exceptions are reported and swallowed, so the flow completes without emitting.
        ErrorReporter.report(e)
    }
}
