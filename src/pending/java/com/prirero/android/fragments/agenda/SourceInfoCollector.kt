package com.prirero.android.fragments.agenda

import kotlinx.coroutines.flow.FlowCollector
import common.SourceInfo

// forwards the source of each value that has one
internal class SourceInfoCollector(private val collector: FlowCollector<String?>) : FlowCollector<SourceInfo?> {
    override suspend fun emit(value: SourceInfo?) {
        // Null values and values with a null source are dropped, so the downstream collector never
        // receives null.
        value?.source?.let { collector.emit(it) }
    }
}
