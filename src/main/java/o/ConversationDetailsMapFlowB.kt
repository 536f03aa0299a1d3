/*
 * Exposes a flow of JSON strings as a flow of conversation details. Collecting it collects the
 * source through ConversationDetailsMapCollectorB, so each string is parsed only when the source
 * emits it.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.navdoc.MessageNavDoc
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConversationDetailsMapFlowB(
        private val source: Flow<String>,
        private val typeReference: TypeReference<MessageNavDoc.ConversationDetails>) : Flow<MessageNavDoc.ConversationDetails>
{
    override suspend fun collect(collector: FlowCollector<MessageNavDoc.ConversationDetails>) = source.collect(ConversationDetailsMapCollectorB(collector, typeReference))
}
