/*
 * Wraps a Flow of strings so collectors receive List<Map<String, Any>> values. Each upstream
 * string is parsed by Jackson through TypeConvertingCollector as it is emitted.
 */
package com.prirero.android.fragments.conversation

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TypedFlow(
    private val flow: Flow<String>,
    private val reference: TypeReference<List<Map<String, Any>>>
) : Flow<List<Map<String, Any>>> {

    override suspend fun collect(collector: FlowCollector<List<Map<String, Any>>>) {
        flow.collect(TypeConvertingCollector(collector, reference))
    }
}
