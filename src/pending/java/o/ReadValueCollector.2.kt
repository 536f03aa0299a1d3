/*
 * Parses each incoming JSON string into a string-keyed map with the shared Jackson mapper, then
 * passes that map to the downstream collector.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

class ReadValueCollector(
    private val collector: FlowCollector<Map<String, Any?>>,
    private val reference: TypeReference<Map<String, Any?>>
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        // Malformed JSON makes readValue throw here, which ends the collection.
        val sessionState: Map<String, Any?> = EventDataRepository.objectMapper().readValue(value, reference)
        collector.emit(sessionState)
    }

}
