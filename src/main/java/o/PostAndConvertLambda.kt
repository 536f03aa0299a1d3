package o

import core.ApiClient

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.FlowCollector

class PostAndConvertLambda<T>(
    private val attribute: ApiClient,
    private val url: String,
    private val headers: Map<String, String>,
    private val params: Map<String, String>,
    private val messages: Boolean,
    private val reference: TypeReference<T>,
) {
    /**
     * Emits exactly one converted value; request failures propagate to the collector.
     */
    suspend operator fun invoke(collector: FlowCollector<T>) {
        val data: String = with(attribute) {
            "POST".request(url, headers, params, messages)
        }

        // parse reads the String as JSON text (a node answer's "response"), unlike convertValue,
        // which maps the String itself.
        collector.emit(attribute.parse(data, reference) as T)
    }
}
