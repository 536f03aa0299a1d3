package com.prirero.android.fragments

import core.ApiClient
import core.ErrorReporter

/**
 * Helper class which gets used in the [BlocksListNavFragment] to perform a remote fetch operation for a given
 * block list url.
 * @param api An API instance which can be used to perform the remote request.
 * @param url The URL which gets fetched.
 * @param params The params which are part of the fetch operation.
 * @param cache Indicator if caching is enabled or not.
 */
internal class RemoteFetchAction(
    private val api: ApiClient,
    private val url: String,
    private val params: Map<*, *>,
    private val cache: Boolean
) {

    /**
     * The response is discarded and any exception is reported and swallowed, so callers cannot
     * tell a failed fetch from a successful one.
     */
    suspend fun fetch() {
        try {
            // JSON ignored
            api.request("GET", url, params = params, cache = cache)
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }
}
