/*
 * Parses each value it receives as JSON text into a list of bottom nav items with the shared
 * object mapper, then passes the list on to the wrapped collector.
 */
package com.prirero.android.bottombar

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.bottombar.data.BottomNavItem
import core.ApiClient
import kotlinx.coroutines.flow.FlowCollector

class JsonReadingCollector<T>(
    private val collector: FlowCollector<List<BottomNavItem>>,
    private val typeReference: TypeReference<List<BottomNavItem>>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Values must be strings. Any other value fails the cast, and malformed JSON throws from
        // readValue.
        collector.emit(ApiClient.objectMapper().readValue(value as String, typeReference))
    }
}
