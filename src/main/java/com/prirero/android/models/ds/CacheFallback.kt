/*
 * Supplies a failing flow with a fallback value from the local response cache. onError watches
 * cached rows for the endpoint, keeps their JSON through CacheKeyCollector, parses it through
 * JsonReadFlowCollector on the IO dispatcher, and emits just the first result.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import common.RemoteDataSource

internal class CacheFallback(
    private val dataSource: RemoteDataSource,
    private val endpoint: String
) {
    // On error, emits the first cached value stored for the endpoint (or null).
    suspend fun FlowCollector<Any?>.onError(e: Throwable) {
        // Signed-out sessions query the cache with an empty id.
        val postId = if (dataSource.isSignedIn()) dataSource.currentEvent().appEIDPID else ""
        val typeRef = object : TypeReference<Any?>() {}
        val entries = dataSource.database.prireRoDao().watchNetworkState(endpoint, 0, postId)
            .distinctUntilChanged()
        val keys = flow<String> { entries.collect(CacheKeyCollector<Any?>(this)) }
        // firstOrNull stops collecting after one parsed value, which also cancels the database
        // watch.
        flow<Any?> { keys.collect(JsonReadFlowCollector(this, typeRef)) }
            .flowOn(dataSource.ioDispatcher)
            .firstOrNull()
            .let { staleData ->
                emit(staleData)
            }
    }
}
