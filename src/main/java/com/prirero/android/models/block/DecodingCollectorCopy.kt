package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import core.ApiClient

// decodes each JSON string with the given Jackson TypeReference and passes the decoded object further on
class DecodingCollectorCopy<T : Any>(private val downstream: FlowCollector<T>, private val typeRef: TypeReference<T>) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // A bad string throws here, ending the flow; there is no per-item recovery.
        val decoded: T = ApiClient.mapper().readValue<T>(value, typeRef)
        // Each string yields exactly one downstream emission, keeping the upstream order.
        downstream.emit(decoded)
    }


}
