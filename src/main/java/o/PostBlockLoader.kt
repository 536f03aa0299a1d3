/*
 * Each call sends one POST request to the given url with the headers and params, then decodes the
 * JSON reply with typeReference. It emits the resulting block list to the collector exactly once.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo
import kotlinx.coroutines.flow.FlowCollector

class PostBlockLoader(
    private val oastatus: RemoteRepository,
    private val url: String,
    private val headers: Map<String, Any>,
    private val params: Map<String, Any>,
    private val requiresUserToken: Boolean,
    private val typeReference: TypeReference<List<BlockInfo<*, *>>>
) {
    suspend operator fun invoke(collector: FlowCollector<List<BlockInfo<*, *>>>) {
        val json = oastatus.request(
            method = "POST",
            url = url,
            additionalHeaders = headers as Map<String, String>,
            params = params,
            // the node's request always sends the event's auth headers (requiresUserToken)
        )
        // A parse failure throws here, so nothing is emitted for that call.
        collector.emit(RemoteRepository.objectMapper().readValue(json, typeReference))
    }
}
