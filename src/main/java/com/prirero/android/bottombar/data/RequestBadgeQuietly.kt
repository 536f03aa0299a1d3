package com.prirero.android.bottombar.data

import core.ApiClient
import core.ErrorReporter

// Performs the GET request and reports failures instead of throwing.
private suspend inline fun requestBadgeQuietly(
    api: ApiClient,
    endpoint: String,
    headers: Map<String, String>,
    cache: Boolean,
) = try {
    // On failure the expression yields the result of report, not a response.
    api.request("GET", endpoint, null, headers, cache)
} catch (e: Exception) {
    // The exception is reported and not rethrown.
    ErrorReporter.report(e)
}
