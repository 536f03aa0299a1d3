package com.prirero.android.fragments

import kotlinx.coroutines.flow.FlowCollector
import core.Envelope

class NonNullStringCollector<T>(
    private val collector: FlowCollector<String>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        (value as Envelope?)?.text?.let {
            collector.emit(it)
        }
    }
}
