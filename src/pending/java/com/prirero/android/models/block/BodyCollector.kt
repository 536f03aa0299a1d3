package com.prirero.android.models.block

import kotlinx.coroutines.flow.FlowCollector
import core.ApiResponse

class BodyCollector(
    val collector: FlowCollector<String>
) : FlowCollector<ApiResponse?> {

    override suspend fun emit(value: ApiResponse?) {
        // A null response or a null body is skipped silently, so downstream may receive fewer
        // items than upstream.
        value?.body()?.let {
            collector.emit(it)
        }
    }
}
