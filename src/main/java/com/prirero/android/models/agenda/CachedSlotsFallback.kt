/*
 * Looks up the slot lists cached in the local database for an endpoint and request body, decodes
 * them on dispatcher, and emits the first one, or null, to the collector.
 */
package com.prirero.android.models.agenda

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import api.AgendaApi

/** Emits the first cached slots stored for [endpoint] and the request body, or null if none. */
internal suspend fun AgendaApi.emitCachedSlots(
    endpoint: String,
    bodyWithRequiredParams: Map<*, *>,
    collector: FlowCollector<List<BaseAgendaRowInfo>?>,
    cause: Throwable?
) {
    // Maps with equal entries hash equally, so the same request body always yields the same cache
    // key.
    val cacheKey = bodyWithRequiredParams.hashCode()
    val appPID = when {
        hasEvent() -> currentEvent().appEIDPID
        else -> ""
    }
    val typeReference = object : TypeReference<List<BaseAgendaRowInfo>>() {}
    val source = database.prireRoDao().watchNetworkState(endpoint, cacheKey, appPID).distinctUntilChanged()
    val slotsFlow = DecodedSlotsFlow(source = LoadSlotsStringFlow(source), typeRef = typeReference).flowOn(dispatcher)
    // Only the first decoded value is taken; a source that completes empty gives null.
    val item = slotsFlow.firstOrNull()
    collector.emit(item)
}
