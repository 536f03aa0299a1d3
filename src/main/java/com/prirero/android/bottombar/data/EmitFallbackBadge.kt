/*
 * Looks up a cached network response in the local database, keyed by endpoint, body hash and
 * current event. It emits exactly one value to the receiver: the first badge decoded from that
 * lookup, or null if the flow ends first.
 */
package com.prirero.android.bottombar.data

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import core.ApiClient

// Emits the first badge decoded from the cached response for this endpoint and body.
internal suspend inline fun FlowCollector<Badge?>.emitFallbackBadge(
    api: ApiClient,
    endpoint: String,
    body: Map<*, *>,
) {
    // Map hashCode follows contents, so equal bodies share one cache key.
    val hash = body.hashCode()
    val event = api.event.let { if (it != null) it.appEIDPID else "" }
    val decoder = object : TypeReference<Badge>() {}
    // flowOn runs the query and decoding on api.dispatcher, while emit stays in the caller's
    // context.
    api.database
        .prireRoDao()
        .watchNetworkState(endpoint, hash, event)
        .distinctUntilChanged()
        .let { BodyFlow(it) }
        .let { BadgeDecodingFlow(it, decoder) }
        .flowOn(api.dispatcher)
        .also { emit(it.firstOrNull()) }
}
