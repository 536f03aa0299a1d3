/*
 * Turns a collector of conversation details into a collector of strings. Each emitted string is
 * parsed as JSON with the ApiClient object mapper and then forwarded.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.navdoc.MessageNavDoc
import kotlinx.coroutines.flow.FlowCollector

class ConvertingCollector(
    private val collector: FlowCollector<MessageNavDoc.ConversationDetails>,
    private val typeReference: TypeReference<MessageNavDoc.ConversationDetails>) : FlowCollector<String>
{
    override suspend fun emit(value: String) {
        collector.emit(ApiClient.objectMapper().readValue(value, typeReference))
    }
}
