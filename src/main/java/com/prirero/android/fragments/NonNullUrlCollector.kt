/*
 * Turns a stream of nullable cached responses into a stream of their stored JSON text.
 */
package com.prirero.android.fragments

import kotlinx.coroutines.flow.FlowCollector
import com.prirero.android.domain.db.dto.DBCachedResponse

class NonNullUrlCollector(
    private val downstream: FlowCollector<String>
) : FlowCollector<DBCachedResponse?> {

    // Forwards only results that carry a text value.
    override suspend fun emit(value: DBCachedResponse?) {
        // A null response and a null responseJson take the same early return.
        val url = value?.responseJson ?: return
        return downstream.emit(url)
    }

}
