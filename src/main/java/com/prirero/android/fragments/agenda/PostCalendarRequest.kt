/*
 * Sends a POST to the endpoint through ApiClient and discards the reply. Any Exception is logged
 * with ErrorLogger and is not rethrown.
 */
package com.prirero.android.fragments.agenda

import common.ApiClient
import common.ErrorLogger

suspend fun postCalendarRequest(
    apiClient: ApiClient,
    endpoint: String,
    bodyWithRequiredParams: Map<*, *>,
    additionalHeaders: Map<*, *>,
    cache: Boolean,
) {
    try {
        apiClient.request(
            "POST", endpoint, bodyWithRequiredParams, additionalHeaders as Map<String, String>, cache
        )
    } catch (e: Exception) {
        ErrorLogger.log(e)
    }
}
