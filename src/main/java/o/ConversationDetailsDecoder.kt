/*
 * Turns a collector of decoded values into a collector of JSON strings: each string is parsed with
 * the shared Jackson mapper into the referenced type, then passed on.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import core.ApiClient
import kotlinx.coroutines.flow.FlowCollector

class ConversationDetailsDecoder<T>(
	private val collector: FlowCollector<T>,
	private val reference: TypeReference<*>
): FlowCollector<String> {
	override suspend fun emit(value: String) {
		val details = ApiClient.objectMapper().readValue(value, reference) as T
		collector.emit(details)
	}
}
