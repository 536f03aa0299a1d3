/*
 * Issues a GET request and emits the response after converting it to the requested type.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

class FetchAndConvertAction(
    private val client: RequestClient,
    private val url: String,
    private val headers: Map<String, Any?>,
    private val flag: Boolean,
    private val type: TypeReference<Any?>
) {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        // A request failure propagates out of invoke, so nothing is emitted.
        val response = client.request("GET", url, headers = headers, flag = flag)
        // convertValue throws if the response cannot be mapped to the target type.
        collector.emit(
            RequestClient.objectMapper()
                .convertValue(response, type)
        )
    }
}
