/*
 * Decodes each value of a source flow into lists of attribute maps by wrapping the downstream
 * collector, so decoding only happens while something collects.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * An implementation of Flow that emits a collection of attribute maps.
 */
class DecodedEventFlow internal constructor(
    private val flow: Flow<Any?>,
    private val reference: TypeReference<List<Map<String, Any?>>>
) : Flow<List<Map<String, Any?>>> {
    override suspend fun collect(collector: FlowCollector<List<Map<String, Any?>>>) {
        // Each collection re-collects the source flow through a new decoding collector.
        flow.collect(
            JsonDecodingCollector(
                collector,
                reference
            )
        )
    }
}
