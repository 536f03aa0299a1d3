package com.prirero.android.fragments

import kotlinx.coroutines.flow.FlowCollector
import common.SourceInfo

internal class SourceIdCollector<in T> constructor(
    private val collector: FlowCollector<String>
) : FlowCollector<SourceInfo?> {
    override suspend fun emit(value: SourceInfo?) {
        // Null values and values without a remoteId are dropped rather than forwarded, so
        // downstream sees only ids.
        value?.remoteId?.let { collector.emit(it) }
    }
}
