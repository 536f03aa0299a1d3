/*
 * Sends a GET request, caching when diagnostics run, and discards its response text.
 */
package api

import kotlinx.coroutines.flow.FlowCollector

internal class ReadRequest(
    private val attribute: SECommonApi,
    private val url: String,
    private val headers: Map<String, String>,
    private val runDiagnostics: Boolean
) {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        try {
            // The response is dropped and the collector never receives a value.
            attribute.request("GET", url, additionalHeaders = headers, cache = runDiagnostics)
        } catch (error: Exception) {
            // Failures are only reported, not passed on to the caller.
            ErrorReporter.report(error)
        }
    }
}
