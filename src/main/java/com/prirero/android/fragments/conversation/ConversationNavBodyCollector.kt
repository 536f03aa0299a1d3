/*
 * Forwards the responseJson of each cached response to the wrapped String collector, and drops
 * null responses and null bodies without emitting anything.
 */
package com.prirero.android.fragments.conversation

import kotlinx.coroutines.flow.FlowCollector
import com.prirero.android.domain.db.dto.DBCachedResponse

class ConversationNavBodyCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<DBCachedResponse?> {
    override suspend fun emit(value: DBCachedResponse?) {
        val body = value?.responseJson
        if (body != null) collector.emit(body)
    }
}
