package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import core.ApiClient

/**
 * Helper class which gets used in the [BlocksListNavFragment] to perform a remote fetch operation for a given
 * block list url.
 * @param api An API instance which can be used to perform the remote request.
 * @param url The URL which gets fetched.
 * @param params The params which are part of the fetch operation.
 * @param cache Indicator if caching is enabled or not.
 * @param type The type in which the retrieved response data should get decoded.
 */
internal class FetchAndConvertAction(
    private val api: ApiClient,
    private val url: String,
    private val params: Map<*, *>,
    private val cache: Boolean,
    private val type: TypeReference<Any?>
) {

    /**
     * Performs the defined fetch action and passes the collected data to the target collector.
     */
    suspend fun fetchInto(targetCollector: FlowCollector<Any?>) {
        // The cast fails with ClassCastException if the request returns anything but a String.
        // Request and cast errors both propagate to the caller.
        val json = api.request("GET", url, params = params, cache = cache) as String

        // Convert json into response element
        val decoded = api.parse(json, type)
        // Exactly one decoded value is emitted for each fetch.
        targetCollector.emit(decoded)
    }
}
