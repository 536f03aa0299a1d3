/*
 * Sends a POST only for its side effect and never emits, so a flow built from it completes empty.
 */
package com.prirero.android.fragments

import kotlinx.coroutines.flow.FlowCollector
import common.ErrorReporter
import common.RequestClient

class PostRequestLambda(
    private val client: RequestClient,
    private val url: String,
    private val headers: Map<String, String>,
    private val params: Map<String, String>,
    private val args: Boolean
) : suspend (FlowCollector<*>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<*>) {
        // Failures are only reported; nothing is emitted either way.
        try {
            // The response is discarded, and the collector is never touched.
            client.request("POST", url, headers, params, args)
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }

}
