/*
 * Sends a GET request to the endpoint and discards the response, passing the headers and the cache
 * flag to the data source.
 */
package com.prirero.android.models.ds

import common.ErrorReporter
import common.RemoteDataSource

internal class RemoteFetch(
    private val dataSource: RemoteDataSource,
    private val endpoint: String,
    private val additionalHeaders: Map<String, String>,
    private val cache: Boolean
) {
    // Failures are only reported, never passed on to the caller.
    suspend fun run() {
        try {
            dataSource.request("GET", endpoint, additionalHeaders = additionalHeaders, cache = cache)
        } catch (error: Exception) {
            // Only Exception subclasses are caught, so Errors still propagate out of run.
            ErrorReporter.report(error)
        }
    }
}
