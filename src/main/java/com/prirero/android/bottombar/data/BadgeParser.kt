/*
 * Parses each JSON string it receives into a T via the shared Jackson mapper, then emits the
 * result to the wrapped collector.
 */
package com.prirero.android.bottombar.data

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import core.ApiClient

internal class BadgeParser<T: Any>(private val collector: FlowCollector<T>, private val typeRef: TypeReference<T>) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        collector.emit(ApiClient.mapper().readValue(value, typeRef))
    }
}
