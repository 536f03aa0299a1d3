/*
 * Parses every emitted string with the shared object mapper into a map of the given type and emits
 * it downstream, suspending until the downstream collector returns.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

/**
 * Parses each JSON string into a map; parse errors propagate and end the collection.
 */
class MapReadValueCollector(
    private val collector: FlowCollector<Map<String, Any?>>,
    private val reference: TypeReference<Map<String, Any?>>
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        collector.emit(EventDataRepository.objectMapper().readValue(value, reference))
    }

}
