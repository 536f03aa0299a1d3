/*
 * Sends a POST through the given client and ignores its result; any Exception from the request is
 * logged instead of reaching the caller.
 */
package com.prirero.android.models.block

import core.ApiClient
import common.AppLogger as ErrorLogger

// sends a POST request and logs any failure
class PostRequestTask(private val api: ApiClient, private val endpoint: String, private val body: Map<String, Any?>, private val headers: Map<String, String>?, private val cache: Boolean) {
    suspend fun run() {
        try {
            api.request("POST", endpoint, body, headers, cache)
        } catch (e: Exception) {
            // ErrorLogger here is an alias for common.AppLogger, not core.ErrorLogger.
            ErrorLogger.log(e)
        }
    }

}
