/*
 * Turns a flow of JSON strings into a flow of lists of maps by decoding each string lazily.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class JsonMapFlow(
    private val flow: Flow<String>,
    private val reference: TypeReference<List<Map<String, Any>>>,
) : Flow<List<Map<String, Any>>> {
    override suspend fun collect(collector: FlowCollector<List<Map<String, Any>>>) {
        // Nothing upstream runs until collect is called, and each string is decoded before
        // reaching the downstream collector.
        flow.collect(
            JsonMapCollector(
                collector = collector,
                reference = reference,
            )
        )

    }
}
