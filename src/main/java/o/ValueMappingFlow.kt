/*
 * Lazily maps nullable cache entries to their value strings, collecting the source through
 * ValueMappingCollector on each collect call.
 */
package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ValueMappingFlow(private val source: Flow<CacheEntry?>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(ValueMappingCollector(collector))
    }
}
