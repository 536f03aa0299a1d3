/*
 * Wraps a source flow so that each value it emits is converted by the given Jackson type reference
 * into a nullable list of string-keyed maps.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedListFlow(
    private val source: Flow<Any?>,
    private val reference: TypeReference<*>
) : Flow<List<Map<String, Any?>>?> {
    override suspend fun collect(collector: FlowCollector<List<Map<String, Any?>>?>) = source
        .collect(MappingCollector(collector, reference))
}
