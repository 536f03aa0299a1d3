/*
 * Performs one POST through the given ApiClient and emits the response parsed into conversation
 * details. The request finishes before parsing starts. An exception from the request or from the
 * parse reaches the caller, and then nothing is emitted.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.navdoc.MessageNavDoc
import kotlinx.coroutines.flow.FlowCollector

class ConvertResponseLambda(
    private val attribute: core.ApiClient,
    private val url: String,
    private val headers: Map<String, String>,
    private val params: Map<String, *>?,
    private val flag: Boolean,
    private val typeReference: TypeReference<MessageNavDoc.ConversationDetails>)
{
    suspend operator fun invoke(collector: FlowCollector<MessageNavDoc.ConversationDetails>) {
        val response = attribute.request("POST", url, params, headers, flag)

        // Emits at most one value per invoke call.
        collector.emit(core.ApiClient.objectMapper().readValue(response, typeReference))
    }
}
