/*
 * Presents a string flow as a flow of map lists, parsing each element through
 * DeserializingCollector with the given type reference.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DeserializingFlow(
    private val source: Flow<String>,
    private val reference: TypeReference<*>,
) : Flow<List<Map<String, Any>>> {
    override suspend fun collect(collector: FlowCollector<List<Map<String, Any>>>) {
        source.collect(DeserializingCollector(collector, reference))
    }
}
