package com.prirero.android.fragments

import common.ErrorReporter
import common.HttpClient

/**
 * Any exception from the request is reported and swallowed; nothing is returned to the caller.
 */
internal suspend inline fun loadMoreGet(client: HttpClient, action: String, options: Map<String, Any?>?, decode: Boolean) {
    try {
        // The third request parameter is left at its default value.
        client.request("GET", action, params = options, cache = decode)
    } catch (t: Exception) {
        ErrorReporter.report(t)
    }
}
