/*
 * Parses each JSON string into T with the ApiClient mapper, emitting the result.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import core.ApiClient as ApiService

class BodyJsonCollector<T>(
        val collector: FlowCollector<T>,
        val typeRef: TypeReference<T>
) : FlowCollector<String> {

    /**
     * Exceptions from readValue are not caught here.
     */
    override suspend fun emit(value: String) {
        collector.emit(ApiService.mapper().readValue<T>(value, typeRef))
    }
}
