package com.prirero.android.fragments.agenda

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import core.CachedResponse

class FilterNameFlow(private val source: Flow<CachedResponse?>): Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // Wraps each downstream collector so cached rows reach it as their body strings.
        source.collect(FilterNameCollector(collector))
    }
}
