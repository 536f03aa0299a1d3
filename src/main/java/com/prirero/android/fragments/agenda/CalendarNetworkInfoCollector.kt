package com.prirero.android.fragments.agenda

import com.prirero.android.domain.db.dto.DBCachedResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Takes a response and emits its String body, if it has one.
 */
class CalendarNetworkInfoCollector<T>(
    private val collector: FlowCollector<String>,
) : FlowCollector<T?> {
    /**
     * Null responses and responses without a body are dropped; a non-ApiResponse value throws
     * ClassCastException.
     */
    override suspend fun emit(value: T?) {
        (value as DBCachedResponse?)?.responseJson?.let {
            collector.emit(it)
        }
    }
}
