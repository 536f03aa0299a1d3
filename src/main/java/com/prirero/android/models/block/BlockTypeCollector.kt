package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import core.ApiClient

/**
 * Parses each JSON string with [reference] and forwards the result to [collector].
 */
class BlockTypeCollector<T : Any>(val collector: FlowCollector<T?>, val reference: TypeReference<T>) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        // Each string is parsed on its own, and any parse failure propagates out of this emit
        // call.
        val data = ApiClient.mapper().readValue(value, reference)
        collector.emit(data)
    }
}
