/*
 * Forwards each upstream value to a typed collector after casting it to String and parsing it with
 * ApiClient's mapper against typeRef. Parse and cast errors propagate to whoever is collecting.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import core.ApiClient

class ReloadTransformCollector<T> constructor(
    private val collector:FlowCollector<T>,
    private val typeRef:TypeReference<*>

) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        val x = ApiClient.mapper().readValue<T>(value as String, typeRef as TypeReference<T>)
        collector.emit(x)
    }
}
