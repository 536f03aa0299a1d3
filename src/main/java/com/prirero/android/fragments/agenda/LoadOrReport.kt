/*
 * Issues a GET request to the endpoint; an exception from the request goes to the error reporter
 * rather than being thrown to the caller.
 */
package com.prirero.android.fragments.agenda

import common.ApiClient
import common.ErrorReporter

private suspend fun loadOrReport(
    client: ApiClient, endpoint: String,
    additionalHeaders: Map<String?, String?>?, cache: Boolean
) {
    try {
        client.request(
            "GET", endpoint,
            additionalHeaders = additionalHeaders as Map<String, String>?, cache = cache
        )
    } catch (e: Exception) {
        ErrorReporter.report(e)
    }
}
