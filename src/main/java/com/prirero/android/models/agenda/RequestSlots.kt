/*
 * Builds a cold flow that runs a GET on the endpoint each time it is collected and emits the
 * response converted to slot rows.
 */
package com.prirero.android.models.agenda

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import api.AgendaApi

internal fun AgendaApi.requestSlots(
    endpoint: String,
    additionalHeaders: Map<String, String>,
    cache: Boolean,
    typeRef: TypeReference<List<BaseAgendaRowInfo>>
): Flow<List<BaseAgendaRowInfo>> = flow {
    val s = request("GET", endpoint, additionalHeaders = additionalHeaders, cache = cache)
    // convertValue maps an already-built object, not JSON text.
    val d = AgendaApi.mapper().convertValue(s, typeRef)
    emit(d)
}
