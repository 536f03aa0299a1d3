/*
 * Sends a POST with the given body, headers and cache flag and ignores the response.
 */
package com.prirero.android.models.agenda

import common.ApiClient
import common.ErrorReporter

private suspend fun postSlotsRequest(
    api: ApiClient,
    endpoint: String,
    bodyWithRequiredParams: MutableMap<String, Any>,
    additionalHeaders: MutableMap<String, String>,
    cache: Boolean
) {
    try {
        api.request(
            "POST",
            endpoint,
            bodyWithRequiredParams,
            additionalHeaders,
        cache = cache
    )
} catch (e:Exception) {
        // Any Exception is reported and not rethrown, so callers cannot tell whether the request
        // succeeded.
        ErrorReporter.report(e)
    }


}
