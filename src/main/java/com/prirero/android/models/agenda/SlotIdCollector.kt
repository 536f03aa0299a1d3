/*
 * Forwards each cached response's stored JSON text downstream, silently dropping null responses
 * and responses without JSON.
 */
package com.prirero.android.models.agenda

import com.prirero.android.domain.db.dto.DBCachedResponse
import kotlinx.coroutines.flow.FlowCollector

class SlotIdCollector(private val collector: FlowCollector<String>) : FlowCollector<DBCachedResponse?> {
    override suspend fun emit(value: DBCachedResponse?) {
        value?.responseJson?.let { collector.emit(it) }
    }
}
