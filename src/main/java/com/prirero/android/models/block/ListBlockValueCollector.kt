/*
 * Turns each cached response entry into its stored JSON string for the downstream collector.
 */
package com.prirero.android.models.block

import kotlinx.coroutines.flow.FlowCollector
import com.prirero.android.domain.db.dto.DBCachedResponse as CacheEntry

internal class ListBlockValueCollector<T>(
    private val collector: FlowCollector<String>,
): FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // cast
        value as CacheEntry?

        // raw value
        val raw = value?.responseJson
        // Null entries and entries without JSON are skipped, not emitted.
        if (raw != null)
            collector.emit(raw)
    }
}
