/*
 * Reads the cached bottom nav items for a request. It watches the database entry keyed by method,
 * parameter-map hash and event id, drops repeated values, extracts the stored JSON, parses it on
 * the client's dispatcher and emits the first list.
 */
package com.prirero.android.bottombar

import core.ApiClient
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn

suspend fun collectDistinctEvents(
    collector: FlowCollector<Any?>,
    api: ApiClient,
    method: String,
    emptyMap: Map<String, String?>
) {
    // Only the map's hash goes into the key, so equal maps share one entry.
    val signature = emptyMap.hashCode()
    // Falls back to an empty id while no event is set on the client
    val lastResponse = if (api.event != null) {
        api.event.appEIDPID
    } else ""
    val distinctEvents = api.database.prireRoDao()
        .watchNetworkState(method, signature, lastResponse).distinctUntilChanged()

    val requestString = NetworkInfoStringFlow(distinctEvents)

    val parsedJson = JsonReadingFlow(requestString, BottomNavItemListTypeReference())
        .flowOn(api.dispatcher)

    // Suspends until a response with JSON arrives. Emits null if the source completes first.
    collector.emit(parsedJson.firstOrNull())
}
