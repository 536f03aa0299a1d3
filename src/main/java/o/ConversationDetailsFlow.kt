/*
 * Presents a flow of JSON strings as a flow of ConversationDetails. Collecting it collects the
 * source flow, and each string goes through ConversationDetailsDecoder with the given type
 * reference before it reaches the caller's collector.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.navdoc.MessageNavDoc
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConversationDetailsFlow(
	private val flow: Flow<String>,
	private val reference: TypeReference<*>
): Flow<MessageNavDoc.ConversationDetails> {
	override suspend fun collect(collector: FlowCollector<MessageNavDoc.ConversationDetails>) {
		flow.collect(ConversationDetailsDecoder(collector, reference))
	}
}
