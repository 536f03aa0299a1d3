/*
 * Presents a flow of untyped values as a flow of lists of maps; collecting it sends each value
 * through ConversationListCollector using the given reference.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConversationListFlow(
	private val flow: Flow<Any?>,
	private val reference: TypeReference<*>
): Flow<List<Map<String, Any?>>> {
	override suspend fun collect(collector: FlowCollector<List<Map<String, Any?>>>) {
		flow.collect(ConversationListCollector(collector, reference))
	}
}
