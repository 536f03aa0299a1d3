/*
 * Sends a POST through ApiClient and discards its response; an Exception from the request is
 * reported to ErrorReporter instead of reaching the caller.
 */
package com.prirero.android.fragments.conversation

import common.ApiClient
import common.ErrorReporter

internal suspend fun ApiClient.postQuietly(postUrl: String, headers: Map<String, String>, postBody: Map<String, Any?>, compression: Boolean) {
    try {
        request("POST", postUrl, headers, postBody as Map<String, String>, compression)
    } catch(e: Exception) {
        ErrorReporter.report(e)
    }
}
