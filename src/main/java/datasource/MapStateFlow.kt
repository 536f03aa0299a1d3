/*
 * Wraps a flow so that each collection parses every item into a string-keyed map; the wrapped flow
 * is only collected when this one is.
 */
package datasource

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MapStateFlow<T : Any>(
    private val collector: Flow<T>,
    private val reference: TypeReference<Map<String, Any>>
) : Flow<Map<String, Any>> {
    override suspend fun collect(collector: FlowCollector<Map<String, Any>>) {
        this.collector.collect(datasource.MapStateCollector(collector, reference))
    }
}
