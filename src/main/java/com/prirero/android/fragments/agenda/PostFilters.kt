/*
 * Fires a POST to the endpoint and discards the response; any exception is passed to ErrorReporter
 * rather than thrown to the caller.
 */
package com.prirero.android.fragments.agenda

import core.ApiClient
import core.ErrorReporter

internal suspend fun ApiClient.postFilters(
    endpoint: String,
    bodyWithRequiredParams: Map<*, *>,
    additionalHeaders: Map<*, *>?,
    cache: Boolean
) {
    try {
        request("POST", endpoint, bodyWithRequiredParams, additionalHeaders as Map<String, String>?, cache)
    } catch (e: Exception) {
        ErrorReporter.report(e)
    }
}
