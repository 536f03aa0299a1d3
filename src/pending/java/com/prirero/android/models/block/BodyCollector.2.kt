package com.prirero.android.models.block

import kotlinx.coroutines.flow.FlowCollector
import core.ApiResponse

// passes along the body data of each response; responses without one are skipped
class BodyCollector(private val downstream: FlowCollector<String>) : FlowCollector<ApiResponse?> {
    override suspend fun emit(value: ApiResponse?) {
        // A null response and a response with no data are both dropped without a trace.
        val s = value?.data()
        if (s != null) {
            downstream.emit(s)
        }
    }

}
