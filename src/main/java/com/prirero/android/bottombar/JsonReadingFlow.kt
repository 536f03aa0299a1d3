/*
 * Turns a flow of JSON strings into a flow of parsed bottom nav item lists. Each collection
 * subscribes to the source through a new JsonReadingCollector, which decodes every value as it
 * arrives.
 */
package com.prirero.android.bottombar

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.bottombar.data.BottomNavItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class JsonReadingFlow(
    private val source: Flow<Any?>,
    private val typeReference: TypeReference<List<BottomNavItem>>
) : Flow<List<BottomNavItem>> {
    override suspend fun collect(collector: FlowCollector<List<BottomNavItem>>) {
        source.collect(JsonReadingCollector(collector, typeReference))
    }
}
