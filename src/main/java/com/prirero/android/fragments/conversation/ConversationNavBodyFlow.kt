/*
 * Turns a flow of nullable cached responses into a flow of their JSON bodies by collecting the
 * source through ConversationNavBodyCollector.
 */
package com.prirero.android.fragments.conversation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.prirero.android.domain.db.dto.DBCachedResponse

class ConversationNavBodyFlow(
    private val source: Flow<DBCachedResponse?>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(ConversationNavBodyCollector(collector))
    }
}
