/*
 * Converts each emitted object to the referenced type with Jackson's convertValue, working on
 * objects rather than JSON text, then forwards the result downstream.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import core.ApiClient
import kotlinx.coroutines.flow.FlowCollector

class ConversationListCollector<T>(
	private val collector: FlowCollector<T>,
	private val reference: TypeReference<*>
): FlowCollector<Any?> {
	override suspend fun emit(value: Any?) {
		val details = ApiClient.objectMapper().convertValue(value, reference) as T
		collector.emit(details)
	}
}
