/*
 * Turns a flow of JSON strings into a flow of maps: each collect wraps the downstream collector in
 * a ReadValueCollector, which parses every string.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ReadValueFlow(
    private val flow: Flow<String>,
    private val reference: TypeReference<Map<String, Any?>>
) : Flow<Map<String, Any?>> {

    override suspend fun collect(
        collector: FlowCollector<Map<String, Any?>>
    ) {
        flow.collect(ReadValueCollector(collector, reference))
    }

}
