package o

import kotlinx.coroutines.flow.FlowCollector

class FetchRequestLambda(
    private val attribute: ApiClient,
    private val url: String,
    private val params: Map<*, *>,
    private val flag: Boolean
) {
    // Fires the request only; the response is discarded and failures are reported.
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        // Exceptions are reported rather than rethrown, so the caller never sees a failure here.
        try {
            // The response is unused and nothing is emitted to the collector.
            attribute.request("GET", this.url, params = this.params, flag = this.flag)
        } catch (e: Exception) {
            e.report()
        }
    }
}
