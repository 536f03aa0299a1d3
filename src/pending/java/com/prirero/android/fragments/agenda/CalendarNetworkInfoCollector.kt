package com.prirero.android.fragments.agenda

import common.ApiResponse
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
        (value as ApiResponse?)?.body?.let {
            collector.emit(it)
        }
    }
}
