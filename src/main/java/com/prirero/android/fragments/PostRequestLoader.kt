/*
 * Sends a POST with the query and form data and discards the answer.
 */
package com.prirero.android.fragments

import kotlinx.coroutines.flow.FlowCollector
import core.ApiClient
import core.ErrorReporter

class PostRequestLoader(
    private val client: ApiClient,
    private val url: String,
    private val query: Map<String, Any?>,
    private val formData: Map<String, Any?>,
    private val binary: Boolean
) {

    suspend operator fun invoke(collector: FlowCollector<*>) {
        try {
            client.request("POST", url, query, formData as Map<String, String>?, binary)
        } catch (e: Exception) {
            // Failures are reported and swallowed, so invoke returns normally, and nothing is
            // emitted in either case.
            ErrorReporter.report(e)
        }
    }
}
