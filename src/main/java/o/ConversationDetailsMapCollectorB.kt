/*
 * Turns a collector of conversation details into a collector of JSON strings. It parses each
 * string with the ApiClient object mapper and passes the result on in a single expression.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.navdoc.MessageNavDoc
import core.ApiClient
import kotlinx.coroutines.flow.FlowCollector

class ConversationDetailsMapCollectorB(
    private val collector: FlowCollector<MessageNavDoc.ConversationDetails>,
    private val typeReference: TypeReference<MessageNavDoc.ConversationDetails>) : FlowCollector<String>
{
    override suspend fun emit(value: String) = collector.emit(ApiClient.objectMapper().readValue(value, typeReference))
}
