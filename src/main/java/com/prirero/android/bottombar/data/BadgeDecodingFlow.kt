/*
 * Wraps a string flow so that collecting it yields Badge values, with each string decoded by
 * BadgeDecoder before the downstream collector receives it.
 */
package com.prirero.android.bottombar.data

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class BadgeDecodingFlow(private val flow: Flow<String>, private val typeRef: TypeReference<Badge>) : Flow<Badge> {
    override suspend fun collect(collector: FlowCollector<Badge>) = flow.collect(BadgeDecoder(collector, typeRef))
}
