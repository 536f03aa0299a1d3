package com.prirero.android.fragments.conversation

import kotlinx.coroutines.flow.FlowCollector
import core.ApiResponse

class ConversationNavBodyCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<ApiResponse?> {
    override suspend fun emit(value: ApiResponse?) {
        val body = value?.body
        // Null responses and responses without a body are dropped, not emitted.
        if (body != null) collector.emit(body)
    }
}
