/*
 * Sends a POST through the client's request extension and drops the reply, so nothing is emitted.
 * Any Exception is logged instead of rethrown.
 */
package o

import kotlinx.coroutines.flow.FlowCollector

class PostRequestLambda(
    private val attribute: ApiClient,
    private val url: String,
    private val headers: Map<String, String>,
    private val params: Map<String, String>,
    private val messages: Boolean,
) {
    suspend operator fun invoke(collector: FlowCollector<*>): Unit = try {
        with(attribute) {
            "POST".request(url, headers, params, messages)
        }

        Unit
    } catch (e: Exception) {
        ErrorLogger.log(e)

        Unit
    }
}
