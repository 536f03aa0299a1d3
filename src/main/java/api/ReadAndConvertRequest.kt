package api

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

internal class ReadAndConvertRequest(
    private val attribute: SECommonApi,
    private val url: String,
    private val headers: Map<String, String>,
    private val runDiagnostics: Boolean,
    private val reference: TypeReference<*>
) {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        // Unlike ReadRequest, request failures propagate here.
        val text: String? = attribute.request(
            "GET",
            url,
            additionalHeaders = headers,
            cache = runDiagnostics
        )
        // The raw response string itself is converted, not parsed as JSON first.
        collector.emit(
            SECommonApi.objectMapper()
                .convertValue(
                    text,
                    reference
                )
        )
    }
}
