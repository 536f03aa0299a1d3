/*
 * Adapts a string flow into a Badge flow: each collected string is parsed by BadgeParser and then
 * passed on to the downstream collector.
 */
package com.prirero.android.bottombar.data

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class BadgeFlow(private val flow: Flow<String>, private val typeRef: TypeReference<Badge>) : Flow<Badge> {
    override suspend fun collect(collector: FlowCollector<Badge>) = flow.collect(BadgeParser(collector, typeRef))
}
