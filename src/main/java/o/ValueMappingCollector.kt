/*
 * Passes each CacheEntry's value downstream as a String; nulls and items that aren't a CacheEntry
 * are dropped without emitting.
 */
package o

import kotlinx.coroutines.flow.FlowCollector

class ValueMappingCollector<T>(private val collector: FlowCollector<String>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        val eid = (value as? CacheEntry)?.value
            ?: return
        collector.emit(eid)
    }
}
