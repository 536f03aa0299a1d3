/*
 * Parses each JSON string from an upstream flow into a string-keyed map and forwards it
 * downstream.
 */
package datasource

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

class MapStateCollector<T : Any>(
    private val collector: FlowCollector<Map<String, Any>>,
    private val reference: TypeReference<Map<String, Any>>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Upstream values must be String instances.
        collector.emit(
            ApiRepository.mapper()
                .readValue(value as String, reference)
        )
    }
}
