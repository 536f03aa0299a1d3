/*
 * Wraps a downstream collector so that each string it receives is decoded into T by the shared
 * mapper, using the given type reference.
 */
package com.prirero.android.bottombar.data

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import core.ApiClient

class BadgeDecodeCollector<T>(
    private val collector: FlowCollector<T>,
    private val typeRef: TypeReference<T>
) : FlowCollector<String> {
    /**
     * Decoding runs before the downstream emit, so a string that fails to decode passes nothing
     * downstream.
     */
    override suspend fun emit(value: String) = collector.emit(
        ApiClient.mapper().readValue<T>(value, typeRef)
    )
}
