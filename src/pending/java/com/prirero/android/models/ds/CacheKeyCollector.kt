package com.prirero.android.models.ds

import kotlinx.coroutines.flow.FlowCollector
import common.CacheEntry

/**
 * Forwards only the cache key of each entry; null entries and null keys are dropped, not emitted.
 */
internal class CacheKeyCollector<T>(
    private val collector: FlowCollector<String>
) : FlowCollector<CacheEntry?> {
    override suspend fun emit(value: CacheEntry?) {
        value?.cacheKey()?.let { json ->
            collector.emit(json)
        }
    }
}
