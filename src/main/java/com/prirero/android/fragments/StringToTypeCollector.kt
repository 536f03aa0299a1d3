/*
 * Wraps a collector so each incoming value is parsed as JSON text into the target type before
 * being forwarded.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import common.HttpClient

internal class StringToTypeCollector<T>(
    private val collector: FlowCollector<T>,
    private val customTypeReference: TypeReference<T>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A value that is not a String makes this cast throw ClassCastException.
        collector.emit(HttpClient.mapper().readValue(value as String, customTypeReference))
    }
}
