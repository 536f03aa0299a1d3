/*
 * Each collect call collects the source again through a new MapReadValueCollector, so parsing
 * happens per collector and a parse failure ends that collection with the exception.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns each JSON string from the source flow into a parsed map, keeping order.
 */
class MapReadValueFlow(
    private val flow: Flow<String>,
    private val reference: TypeReference<Map<String, Any?>>
) : Flow<Map<String, Any?>> {

    override suspend fun collect(
        collector: FlowCollector<Map<String, Any?>>
    ) {
        flow.collect(MapReadValueCollector(collector, reference))
    }

}
