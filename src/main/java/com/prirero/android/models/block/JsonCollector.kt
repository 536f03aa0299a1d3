/*
 * Decodes each JSON string into T via the ApiClient mapper, forwarding it downstream.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import core.ApiClient as ApiService

class JsonCollector<T>(
        val collector: FlowCollector<T>,
        val typeRef: TypeReference<T>
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        // One input string yields exactly one emission.
        collector.emit(ApiService.mapper().readValue<T>(value, typeRef))
    }
}
