package com.prirero.android.bottombar

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.bottombar.data.BottomNavItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns a flow of JSON strings into item lists, decoding each string with the given type
 * reference.
 */
class JsonDecodingFlow(private val flow: Flow<String>, private val reference: TypeReference<List<BottomNavItem>>) : Flow<List<BottomNavItem>> {
    override suspend fun collect(collector: FlowCollector<List<BottomNavItem>>) {
        flow.collect(JsonDecodingCollector(collector, reference))
    }
}
