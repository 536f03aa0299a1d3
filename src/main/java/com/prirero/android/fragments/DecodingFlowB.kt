/*
 * Wraps a source flow so that each element is parsed into a list of maps by DecodingCollector,
 * using the given type reference.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DecodingFlowB(
        private val flow: Flow<Any>,
        private val reference: TypeReference<List<Map<String, Any>>>
) : Flow<List<Map<String, Any>>> {
    override suspend fun collect(collector: FlowCollector<List<Map<String, Any>>>) {
        this.flow.collect(DecodingCollector(collector, reference))
    }
}
