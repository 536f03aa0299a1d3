/*
 * Turns a flow of JSON strings into a flow of string-keyed maps by collecting the source through a
 * parsing collector, so each string yields one map.
 */
package api

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TypedMapFlow(
    private val flow: Flow<Any?>,
    private val reference: TypeReference<Map<String, Any?>>
) : Flow<Map<String, Any?>> {
    override suspend fun collect(collector: FlowCollector<Map<String, Any?>>) {
        flow.collect(
            TypedMapCollector(
                collector,
                reference
            )
        )
    }
}
