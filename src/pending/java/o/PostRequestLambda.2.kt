/*
 * Issues a POST with the stored arguments when invoked and never emits to the collector it
 * receives, so collectors see only completion.
 */
package o

import kotlinx.coroutines.flow.FlowCollector

// Sends a POST request, reporting any failure instead of throwing.
class PostRequestLambda(
    private val attribute: ApiClient,
    private val url: String,
    private val headers: Map<String, String>,
    private val params: Map<String, *>?,
    private val flag: Boolean)
{
    suspend operator fun invoke(collector: FlowCollector<*>) {
        try {
            // The returned response is not used.
            attribute.request("POST", url, headers, params, flag)
        } catch (e: Exception) {
            // Only Exception subclasses are caught here, so an Error still reaches the caller.
            ErrorReporter.report(e)
        }
    }
}
