/*
 * Presents a Flow<Boolean?> as a Flow<Boolean> by collecting it through FlowEmitter.
 */
package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BooleanFlowMapper(
    private val source: Flow<Boolean?>,
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Generic types are erased, so this cast is unchecked and cannot fail here.
        @Suppress("UNCHECKED_CAST")
        source.collect(FlowEmitter(collector) as FlowCollector<Boolean?>)
    }
}
