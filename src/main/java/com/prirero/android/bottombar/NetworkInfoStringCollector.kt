/*
 * Treats each value as a cached database response and forwards its stored JSON text. Null
 * responses and responses without JSON are skipped.
 */
package com.prirero.android.bottombar

import com.prirero.android.domain.db.dto.DBCachedResponse
import kotlinx.coroutines.flow.FlowCollector

class NetworkInfoStringCollector<T>(
    private val collector: FlowCollector<String>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val response = value as DBCachedResponse?
        response?.responseJson?.let { collector.emit(it) }
    }
}
