/*
 * Adapts a typed collector so it accepts raw values: each value is cast to String, parsed by
 * ApiClient's shared mapper into T using typeRef, then forwarded. A value that is not a String
 * fails the cast.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import core.ApiClient

class ReloadConvertCollector<T> constructor(
    private val collector:FlowCollector<T>,
    private val typeRef:TypeReference<*>

) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
       val x = ApiClient.mapper().readValue<T>(value as String, typeRef as TypeReference<T>)
        collector.emit(x)
    }
}
