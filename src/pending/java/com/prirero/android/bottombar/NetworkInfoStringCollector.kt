package com.prirero.android.bottombar

import core.CachedResponse
import kotlinx.coroutines.flow.FlowCollector

class NetworkInfoStringCollector<T>(
    private val collector: FlowCollector<String>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Null responses and responses without a body are dropped, so downstream sees only real
        // bodies.
        val response = value as CachedResponse?
        response?.body?.let { collector.emit(it) }
    }
}
