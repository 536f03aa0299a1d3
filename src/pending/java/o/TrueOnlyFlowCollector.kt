/*
 * Passes each true value to the wrapped collector and drops every false one.
 */
package o

import kotlinx.coroutines.flow.FlowCollector

class TrueOnlyFlowCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) collector.emit(value)
    }

}
