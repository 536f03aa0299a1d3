/*
 * Turns a collector of conversation details into a collector of JSON strings. Each string passed
 * to emit is parsed with the ApiClient object mapper and the typed result is forwarded to the
 * wrapped collector.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.navdoc.MessageNavDoc
import core.ApiClient
import kotlinx.coroutines.flow.FlowCollector

class ConversationDetailsMapCollector(
    private val collector: FlowCollector<MessageNavDoc.ConversationDetails>,
    private val typeReference: TypeReference<MessageNavDoc.ConversationDetails>) : FlowCollector<String>
{
    override suspend fun emit(value: String) {
        collector.emit(ApiClient.objectMapper().readValue(value, typeReference))
    }
}
