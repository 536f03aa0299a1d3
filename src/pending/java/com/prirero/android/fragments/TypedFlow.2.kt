package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Typed decorator for a raw (untyped) [Flow], so Jackson can deserialize each emitted `String`
 * into a List<Map<String, *>>.
 */
class TypedFlow(
    private val delegate: Flow<Any?>,
    private val typeReference: TypeReference<List<Map<String, Any?>>>
) : Flow<List<Map<String, Any?>>> {

    override suspend fun collect(collector: FlowCollector<List<Map<String, Any?>>>) {
        // Each item from the untyped source is parsed as the delegate collects it, without
        // buffering or caching.
        delegate.collect(TypedFlowCollector(collector, typeReference))
    }
}
