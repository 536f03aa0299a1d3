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
        // The raw response string is parsed as JSON (a node answer's "response") into the referenced type.
        collector.emit(
            text?.let {
                attribute.parse(
                    it,
                    reference
                )
            }
        )
    }
}
