package com.prirero.android.bottombar.data

import kotlinx.coroutines.flow.FlowCollector
import core.SourceResponse

private class NonNullBodyEmitter(
    private val collector: FlowCollector<String>,
) : FlowCollector<SourceResponse?> {
    /**
     * Null responses and responses with a null body are dropped without emitting.
     */
    override suspend fun emit(value: SourceResponse?) {
        value
            ?.body
            ?.let { body -> collector.emit(body) }
    }
}
