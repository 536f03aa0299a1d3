/*
 * Adapts a collector of typed values into one that accepts JSON strings, parsing each string into
 * T with the shared mapper before passing it on.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import core.ApiClient

class SliderBlockCreatorLoadDefault4Emitter<T>(
    private val collector: FlowCollector<T>,
    private val typeRef: TypeReference<T>
    ) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        collector.emit(ApiClient.mapper().readValue(value, typeRef))
    }

}
