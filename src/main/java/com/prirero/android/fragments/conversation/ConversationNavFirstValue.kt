package com.prirero.android.fragments.conversation

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.FlowCollector
import core.ApiService

class ConversationNavFirstValue(
    private val api: ApiService,
    private val key: String
) {
    suspend operator fun invoke(collector: FlowCollector<List<Map<String, Any?>>?>) {
        // Without an event, the store is observed with an empty app id.
        val appEIDPID = if (api.event != null) api.event!!.appEIDPID else ""
        val flow = api.database.prireRoDao()
            .watchNetworkState(key, 0, appEIDPID)
            .distinctUntilChanged()
        // flowOn moves observing and parsing to api.dispatcher. firstOrNull stops after the first
        // parsed list, or gives null if nothing arrives.
        val mapped = ConversationNavMappedFlow(
            source = ConversationNavBodyFlow(flow),
            type = ConversationNavListType()
        ).flowOn(api.dispatcher).firstOrNull()
        // May emit null, so collectors must handle an absent list.
        collector.emit(mapped)
    }
}
