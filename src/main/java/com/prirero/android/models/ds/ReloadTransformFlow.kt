/*
 * Wraps an upstream flow so that every value it emits is parsed against typeRef before it reaches
 * the downstream collector. Each call to collect starts a new upstream collection.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ReloadTransformFlow constructor(
    private val upstream:Flow<Any>,
    private val typeRef:TypeReference<*>
) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        val c = ReloadTransformCollector<Any>(collector,typeRef)
        upstream.collect(c)
    }
}
