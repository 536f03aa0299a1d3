package com.prirero.android.fragments

import kotlinx.coroutines.flow.FlowCollector
import common.ApiResult

class NonNullUrlCollector(
    private val downstream: FlowCollector<String>
) : FlowCollector<ApiResult?> {

    // Forwards only results that carry a text value.
    override suspend fun emit(value: ApiResult?) {
        // A null result or null text returns without emitting, so downstream gets only non-null
        // strings.
        val url = value?.text ?: return
        return downstream.emit(url)
    }

}
