/*
 * Turns a flow of cached-response rows into a flow of their JSON text, skipping null rows and rows
 * whose responseJson is null.
 */
package com.prirero.android.models.ds

import kotlinx.coroutines.flow.FlowCollector
import com.prirero.android.domain.db.dto.DBCachedResponse

internal class CacheKeyCollector<T>(
    private val collector: FlowCollector<String>
) : FlowCollector<DBCachedResponse?> {
    override suspend fun emit(value: DBCachedResponse?) {
        value?.responseJson?.let { json ->
            collector.emit(json)
        }
    }
}
