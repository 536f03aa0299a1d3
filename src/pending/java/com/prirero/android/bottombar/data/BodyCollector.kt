package com.prirero.android.bottombar.data

import kotlinx.coroutines.flow.FlowCollector
import core.ApiResult

internal class BodyCollector<T>(private val collector: FlowCollector<String>) : FlowCollector<ApiResult?> {
    /**
     * A null result or null data is skipped, so downstream only ever receives non-null bodies.
     */
    override suspend fun emit(value: ApiResult?) { value?.data?.let { collector.emit(it) } }
}
