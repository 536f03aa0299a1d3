/*
 * Reads the cached response for a request from the local database, decodes it into a list of
 * blocks and emits the first decoded value. The cache row is looked up by endpoint, a hash of the
 * request body and, for logged-in users, the event's appEIDPID.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import core.ApiClient

class SliderBlockCreatorLoadDefault15(
    private val attribute: ApiClient,
    private val endpoint: String,
    private val bodyWithRequiredParams: Map<String, Any?>
) {
    suspend operator fun invoke(
        collector: FlowCollector<List<BlockInfo<*, *>>?>,
        e: Throwable
    ) {
        // Equal body maps give equal hash codes, so a cache row matches only a request with the
        // same parameters.
        val cacheKey = bodyWithRequiredParams.hashCode()
        val appEidPid = if (attribute.isLoggedIn()) attribute.event.appEIDPID else ""
        val typeRef = object : TypeReference<List<BlockInfo<*, *>>>() {}

        // Falls back to the first cached response for this request; emits null when nothing is cached
        collector.emit(
            attribute.database().sourceCacheDao()
                .watchNetworkState(endpoint, cacheKey, appEidPid)
                .distinctUntilChanged()
                .let(::BodyFlow)
                .let { DecodingFlow(it, typeRef) }
                .flowOn(attribute.dispatcher)
                .firstOrNull()
        )
    }
}
