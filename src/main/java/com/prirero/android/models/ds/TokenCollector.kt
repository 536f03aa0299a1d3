/*
 * Forwards the responseJson string of each cached response downstream, dropping null responses and
 * responses without JSON.
 */
package com.prirero.android.models.ds

import kotlinx.coroutines.flow.FlowCollector
import com.prirero.android.domain.db.dto.DBCachedResponse

/**
 * Used by TokenFlow to unwrap each element.
 */
internal class TokenCollector(
        private val collector: FlowCollector<String>
) : FlowCollector<DBCachedResponse?> {
    override suspend fun emit(value: DBCachedResponse?) {
        val token = value?.responseJson
        // null values and null tokens are skipped
        if (token != null) {
            collector.emit(token)
        }
    }
}
