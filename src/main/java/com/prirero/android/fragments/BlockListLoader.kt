package com.prirero.android.fragments

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import core.ApiClient

/**
 * Helper class which encapsulates all information needed to load a list of blocks for the [BlocksListNavFragment].
 * @param api The API interface required for performing the remote request.
 * @param url The url for which is either remotely requested or cached data is present.
 * @param params The params which are part of the remote request.
 */
internal class BlockListLoader(
    private val api: ApiClient,
    private val url: String?,
    private val params: Map<*, *>
) {

    /**
     * Loads data for the given block list and passes it to the provided [FlowCollector].
     */
    suspend fun loadInto(targetCollector: FlowCollector<Any?>) {
        // The cache lookup keys on the params hash, so two maps with equal contents share a cache
        // entry.
        val params_hash = params.hashCode()
        // The event may not have been set yet; fall back to an empty id then
        val prefetch_data_uuid = try {
            // If the event is not set yet, an empty id is used, so lookups before that point use a
            // different key than lookups made after it.
            api.event.appEIDPID
        } catch (e: UninitializedPropertyAccessException) {
            ""
        }
        val typeRef = ResponseBlockListType()

        // Load response through the API
        val flow = api.database.blocks().watchNetworkState(url.orEmpty(), params_hash, prefetch_data_uuid)
            .distinctUntilChanged()

        // Duplicate consecutive URLs are dropped before decoding, and decoding runs on the API
        // dispatcher rather than on the caller's context.
        val remoteDecodingFlow = ResponseDecodingFlow(NonNullUrlFlow(flow), typeRef)
            .flowOn(api.dispatcher)

        // Only the first decoded value is emitted, and null is emitted if the flow ends without a
        // value, so the collector always receives exactly one emission.
        targetCollector.emit(remoteDecodingFlow.firstOrNull())
    }
}
