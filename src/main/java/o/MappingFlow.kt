/*
 * Turns a flow of nullable cache entries into a String flow by collecting the source through
 * CacheEntryCollector.
 */
package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappingFlow(private val source: Flow<CacheEntry?>) :
    Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(CacheEntryCollector(collector))
    }
}
