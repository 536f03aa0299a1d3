/*
 * Exposes a string flow as a flow of map lists, adapted through the aliased collector with the
 * given type reference.
 */
package o

import api.TypedMapCollector as ReadValueCollector
import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ReadValueFlow(
    private val source: Flow<String>,
    private val reference: TypeReference<List<Map<String, Any>>>,
) : Flow<List<Map<String, Any>>> {
    override suspend fun collect(collector: FlowCollector<List<Map<String, Any>>>) {
        // Each collect call starts a new collection of the source.
        source.collect(ReadValueCollector(collector, reference))
    }
}
