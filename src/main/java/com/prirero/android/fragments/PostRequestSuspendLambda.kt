/*
 * Issues a POST with the stored URL, query parameters, body and authentication flag, ignoring the
 * response; any Exception from the request is logged and not rethrown.
 */
package com.prirero.android.fragments

import common.ApiClient
import common.ErrorLogger

/** Sends a POST request and only logs a failure. */
class PostRequestSuspendLambda(
        private val client: ApiClient,
        private val url: String,
        private val params: Map<String, Any>,
        private val body: Map<String, Any>,
        private val authenticated: Boolean
) {

    suspend fun execute() {
        try {
            client.request("POST", url, params, body as Map<String, String>, authenticated)
        } catch (e: Exception) {
            ErrorLogger.log(e)
        }
    }
}
