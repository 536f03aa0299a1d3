/*
 * Sends a GET request to the stored URL with the given parameters and flag, converts the response
 * to the referenced type via Jackson, and emits it once; exceptions propagate uncaught.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

class FetchConvertLambda(private val attribute: ApiClient, private val url: String, private val params: Map<*, *>,
                         private val flag: Boolean, private val reference: TypeReference<*>) {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        val data = attribute.request("GET", this.url, params = this.params, flag = this.flag)
        val result = ApiClient.objectMapper().convertValue(data, reference)
        collector.emit(result)
    }
}
