/*
 * Emits the first decoded row list for a list ID from the watched cache query, or null if that
 * query completes without producing one.
 */
package com.prirero.android.fragments

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import core.ApiClient

internal suspend fun FlowCollector<Any?>.loadRows(filter: ApiClient, listId: String) {
    val layoutID = filter.event?.appEIDPID ?: ""
    val reference = MapListTypeReference()
    val flow = filter
        .database
        .prireRoDao()
        .watchNetworkState(listId, 0, layoutID)
        .distinctUntilChanged()
    val parsedPosts = ParsedRowFlow(SourceIdFlow(flow), reference)
        .flowOn(filter.dispatcher)
    // firstOrNull stops collecting after one value, so only a single snapshot is ever emitted.
    val post = parsedPosts.firstOrNull()
    emit(post)
}
