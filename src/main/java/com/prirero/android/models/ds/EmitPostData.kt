/*
 * Emits a cached response for a POST request by looking up the entry stored for the endpoint, body
 * hash and user, decoding it and taking the first value.
 */
package com.prirero.android.models.ds

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import o.RemoteRepository

internal suspend fun FlowCollector<Any?>.emitPostData(api: RemoteRepository, endpoint: String, bodyWithRequiredParams: Map<String, Any?>, e: Throwable) {
    // try to load data from cache
    val path = endpoint

    // Equal maps give equal hashes, so the same body finds the same entry.
    val hashedBody = bodyWithRequiredParams.hashCode()

    // the cached entry depends on the current login status
    val userId = if(api.isLoggedIn()) api.currentEvent().appEIDPID else ""

    val source = api.database.prireRoDao()
        .watchNetworkState(path, hashedBody, userId)
        .distinctUntilChanged()

    val returnType = AnyTypeReference()
    // Only the first value is taken; null is emitted if none arrives before the flow completes.
    emit(
        DecodedFlow(TokenFlow(source), returnType)
            .flowOn(api.dispatcher)
            .firstOrNull()
    )
}
