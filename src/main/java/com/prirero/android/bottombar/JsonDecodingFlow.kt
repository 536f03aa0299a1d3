package com.prirero.android.bottombar

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.bottombar.data.BottomNavItem
import core.ApiClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Converts each upstream value into a list of bottom nav items, mapping an already parsed tree;
 * a JSON string is decoded with the given type reference instead.
 */
class JsonDecodingFlow(
    private val source: Flow<Any?>,
    private val typeReference: TypeReference<List<BottomNavItem>>
) : Flow<List<BottomNavItem>> {
    override suspend fun collect(collector: FlowCollector<List<BottomNavItem>>) {
        source.collect { value ->
            if (value is String) {
                JsonDecodingCollector(collector, typeReference).emit(value)
            } else {
                collector.emit(ApiClient.objectMapper().convertValue(value, typeReference))
            }
        }
    }
}
