package com.prirero.android.models.block

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import core.ApiResponse

// maps a flow of responses to a flow of their body strings
class BodyFlow(private val upstream: Flow<ApiResponse?>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // Wraps the collector so that only non-null bodies reach it.
        upstream.collect(BodyCollector(collector))
    }

}
