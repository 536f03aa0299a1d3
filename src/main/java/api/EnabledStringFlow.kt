/*
 * Wraps a flow of cached responses as a flow of their JSON strings, dropping entries that have
 * none.
 */
package api

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class EnabledStringFlow(private val flow: Flow<Any?>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(EnabledStringCollector<Any?>(collector))
    }
}
