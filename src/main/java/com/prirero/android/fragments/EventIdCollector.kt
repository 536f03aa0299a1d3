/*
 * Forwards the response JSON string of each non-null cached response to the wrapped collector.
 */
package com.prirero.android.fragments

import com.prirero.android.domain.db.dto.DBCachedResponse
import kotlinx.coroutines.flow.FlowCollector

class EventIdCollector(private val collector: FlowCollector<String>) : FlowCollector<DBCachedResponse?> {
    // Skips payloads that are missing or carry no value.
    override suspend fun emit(value: DBCachedResponse?) {
        var eid: String
        if (value == null) {
            return
        } else {
            // The elvis return ends this emit early, so upstream collection moves on to the next
            // item.
            eid = value.responseJson ?: return
            collector.emit(eid)
        }
    }
}
