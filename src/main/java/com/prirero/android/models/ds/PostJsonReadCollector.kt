/*
 * Decorates a collector so that every incoming value is read as JSON text with Jackson and emitted
 * as the type that typeRef describes.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import common.RemoteDataSource

internal class PostJsonReadCollector<T>(
    private val collector: FlowCollector<T>,
    private val typeRef: TypeReference<T>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A value that is not a String fails this cast.
        val json = value as String
        collector.emit(RemoteDataSource.mapper().readValue(json, typeRef))
    }
}
