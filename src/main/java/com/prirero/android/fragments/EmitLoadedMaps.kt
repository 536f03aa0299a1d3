/*
 * Reads the cached network state for an endpoint and its request parameters, and decodes it from
 * JSON into a list of maps. It emits exactly one value: the first decoded list, or null if the
 * watched flow completes empty.
 */
package com.prirero.android.fragments

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import core.CloudClient

private suspend fun FlowCollector<Any?>.emitLoadedMaps(dataSource: CloudClient, endpoint: String, data: Map<String, Any?>) {
    // Equal parameter maps hash equally, so identical requests share one cache key.
    val cacheKey = data.hashCode()
    // The event may not be set yet; fall back to an empty id then
    val eventEID = try {
        dataSource.event.appEIDPID
    } catch (e: UninitializedPropertyAccessException) {
        ""
    }
    val typeRef = MapListTypeReference()

    emit(
            JsonDecodingFlow(
                    flow = NonNullStringFlow(dataSource.database.prireRoDao().watchNetworkState(endpoint, cacheKey, eventEID).distinctUntilChanged()),
                    _typeRef = typeRef)
                    .flowOn(dataSource.dispatcher)
                    .firstOrNull()
    )
}
