package com.prirero.android.fragments.agenda

import kotlinx.coroutines.flow.FlowCollector
import core.CachedResponse

class FilterNameCollector(private val collector: FlowCollector<String>): FlowCollector<CachedResponse?> {
    override suspend fun emit(value: CachedResponse?) {
        // Null responses and responses with a null body are dropped, so downstream only receives
        // bodies.
        value?.body?.let {
            collector.emit(it)
        }
    }
}
