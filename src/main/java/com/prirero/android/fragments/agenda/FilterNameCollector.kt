/*
 * Forwards each cached response's JSON text downstream; a null response or null JSON emits
 * nothing.
 */
package com.prirero.android.fragments.agenda

import kotlinx.coroutines.flow.FlowCollector
import com.prirero.android.domain.db.dto.DBCachedResponse

class FilterNameCollector(private val collector: FlowCollector<String>): FlowCollector<DBCachedResponse?> {
    override suspend fun emit(value: DBCachedResponse?) {
        value?.responseJson?.let {
            collector.emit(it)
        }
    }
}
