package com.prirero.android.fragments.conversation

import common.ErrorReporter
import common.PrireRoClient

/**
 * Runs a GET request in a safe manner. Any exception is reported.
 */
class SafeGetRequest(
        private val client: PrireRoClient,
        private val query: String,
        private val params: Map<String, Any>,
        private val cached: Boolean
) {
    /**
     * Any Exception from the read is reported and swallowed, so callers cannot tell whether it
     * succeeded.
     */
    suspend operator fun invoke() {
        try {
            client.request("GET", query, params = params, cache = cached)
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }

}
