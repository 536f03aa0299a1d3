package com.prirero.android.fragments

import common.LoadResult
import kotlinx.coroutines.flow.FlowCollector

/** Forwards the body of each result, skipping null results and null bodies. */
class NonNullStringCollector<T>(
        private val collector: FlowCollector<String>
) : FlowCollector<LoadResult?> {

    /**
     * A null result or a null body emits nothing downstream.
     */
    override suspend fun emit(value: LoadResult?) {
        value?.body?.let { collector.emit(it) }
    }
}
