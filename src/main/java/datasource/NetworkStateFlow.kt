/*
 * Adapts a flow of cached responses into a flow of their JSON bodies, collected lazily on demand.
 */
package datasource

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NetworkStateFlow<T>(private val collector: Flow<T>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        this.collector.collect(datasource.NetworkStateCollector(collector))
    }
}
