package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo
import kotlinx.coroutines.flow.FlowCollector

/**
 * Sends params as a POST body and emits the response converted to a block list.
 */
class PostBlockLoader(
    private val oastatus: ApiClient,
    private val url: String,
    private val headers: Map<String, Any>,
    private val params: Map<String, Any>,
    private val requiresUserToken: Boolean,
    private val typeReference: TypeReference<List<BlockInfo<*, *>>>
) {
    suspend operator fun invoke(collector: FlowCollector<List<BlockInfo<*, *>>>) {
        // Auth is added to the request only when requiresUserToken is true.
        val json = oastatus.request(
            method = "POST",
            url = url,
            headers = headers,
            body = params,
            useAuth = requiresUserToken
        )
        // Emits exactly one list per invocation.
        collector.emit(ApiClient.objectMapper.convertValue(json, typeReference))
    }
}
