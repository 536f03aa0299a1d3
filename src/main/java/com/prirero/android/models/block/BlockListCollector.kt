/*
 * Decodes each emitted JSON string into T with the shared mapper and forwards it to the wrapped
 * collector.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import core.ApiClient as BlockRepository
import kotlinx.coroutines.flow.FlowCollector

internal class BlockListCollector<T>(
    private val collector: FlowCollector<T>,
    private val typeRef: TypeReference<T>
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        // Malformed JSON throws here and ends the collection.
        val rows = BlockRepository.mapper().readValue(value, typeRef)
        collector.emit(rows)
    }
}
