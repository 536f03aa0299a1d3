/*
 * Sends one POST with the stored URL, params, headers and auth flag, ignoring whatever the client
 * returns.
 */
package com.prirero.android.fragments

import core.ApiClient
import o.ErrorLogger

/**
 * Sends a POST request without consuming the response; failures are logged.
 */
class NetworkLoadCoroutine(
        private val client: ApiClient,
        private val url: String,
        private val params: Map<*, *>,
        private val requestHeaders: Map<*, *>,
        private val authRequired: Boolean
) {
    suspend fun load() {
        try {
            client.request("POST", url, params, requestHeaders as Map<String, String>?, authRequired)
        } catch (e: Exception) {
            // Any Exception ends here, so load returns normally whether or not the request
            // succeeded.
            ErrorLogger.logError(e)
        }
    }
}
