/*
 * Wraps a collector so that each upstream value is parsed as JSON into the type that typeRef
 * describes before it is passed on.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import common.RemoteDataSource

internal class JsonReadCollector<T>(
    private val collector: FlowCollector<T>,
    private val typeRef: TypeReference<T>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A value that is not a String throws ClassCastException here.
        val json = value as String
        collector.emit(RemoteDataSource.mapper().readValue(json, typeRef))
    }
}
