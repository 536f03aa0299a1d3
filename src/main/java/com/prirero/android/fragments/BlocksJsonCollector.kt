/*
 * Wraps a string collector so each emitted JSON string is parsed by the shared mapper into T and
 * forwarded downstream.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import model.ModelSource

class BlocksJsonCollector<T>(private val collector: FlowCollector<T>,
                             private val reference: TypeReference<T>) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        collector.emit(ModelSource.mapper().readValue(value, reference))
    }
}
