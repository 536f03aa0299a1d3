/*
 * Emits the first locally cached response for an endpoint, decoded as a list of maps. Cached rows
 * pass through CachedContentCollector, which keeps their JSON text, then JsonDecodingCollector,
 * which parses it, with upstream work run on api.dispatcher.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import core.ApiClient

suspend inline fun FlowCollector<Any?>.emitFirstBlock(
    api: ApiClient,
    endpoint: String,
    caller: Throwable
) {
    val appId = if (api.isLoggedIn()) {
        api.event.appEIDPID
    } else {
        ""
    }
    val typeRef = object : TypeReference<List<Map<String, Any?>>>() {}
    // Emits the first locally stored response for the endpoint, decoded with typeRef.
    api.database().sourceCacheDao()
        .watchNetworkState("$endpoint", 0, appId)
        .distinctUntilChanged()
        .let { upstream -> flow<Any?> { upstream.collect(CachedContentCollector(this)) } }
        .let { upstream -> flow<Any?> { upstream.collect(JsonDecodingCollector(this, typeRef)) } }
        .flowOn(api.dispatcher)
        .firstOrNull()
        .also {
            // firstOrNull yields null if the cache flow ends without a decoded entry, and that
            // null is still emitted.
            emit(it)
        }
}
