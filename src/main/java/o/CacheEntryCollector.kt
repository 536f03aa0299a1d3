/*
 * Adapts a string collector to any element type: only CacheEntry rows with a non-null value are
 * passed on, as that value.
 */
package o

import kotlinx.coroutines.flow.FlowCollector

class CacheEntryCollector<T>(private val collector: FlowCollector<String>) :
    FlowCollector<T> {
    /**
     * Null entries and non-entry values are dropped, so the downstream collector only ever
     * receives strings.
     */
    override suspend fun emit(value: T) {
        val eid =
            (value as? CacheEntry)?.value
                ?: return
        collector.emit(eid)
    }
}
