/*
 * Sends a POST request and discards the response; any Exception is reported and swallowed, so the
 * collector never receives a value.
 */
package com.prirero.android.models.ds

import kotlinx.coroutines.flow.FlowCollector
import common.ErrorReporter
import o.RemoteRepository

internal suspend fun FlowCollector<Any>.requestOrReport(
    api: RemoteRepository,
    endpoint: String,
    bodyWithRequiredParams: Map<String, Any?>,
    additionalHeaders: Map<String, String>,
    cache: Boolean
) {
    try {
        api.request("POST", endpoint, bodyWithRequiredParams, additionalHeaders, cache)
    } catch (e: Exception) {
        ErrorReporter.report(e)
    }
}
