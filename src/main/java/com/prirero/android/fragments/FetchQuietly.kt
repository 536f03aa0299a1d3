/*
 * Sends a GET request only for its side effects. The response is discarded, and any exception goes
 * to ErrorReporter instead of being thrown.
 */
package com.prirero.android.fragments

import core.CloudClient
import core.ErrorReporter

private suspend fun fetchQuietly(dataSource: CloudClient, endpoint: String, data: Map<String, Any?>, suppressOnError: Boolean) {
    try {
        dataSource.request("GET", endpoint, params = data, cache = suppressOnError)
    } catch(e: Exception) { // Request errors are reported, not rethrown
        ErrorReporter.report(e)
    }
}
