/*
 * Wraps a Boolean flow so that every collector gets values through FilteredFlowCollector, gated by
 * the same StatusTracker.
 */
package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilteredFlow (
    private val flow: Flow<Boolean>,
    private val alive: StatusTracker
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(FilteredFlowCollector(collector, alive))
    }
}
