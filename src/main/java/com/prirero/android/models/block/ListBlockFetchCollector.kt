/*
 * Performs a GET on the endpoint through the client, with the given headers and cache flag. It
 * converts the response into the shape of typeRef and emits that as a nullable list of row infos.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import core.ApiClient

internal class ListBlockFetchCollector(
    private val owner: ApiClient,
    private val endpoint: String,
    private val additionalHeaders: Map<String, String>,
    private val cache:Boolean,
    private val typeRef: TypeReference<*>,
){
    suspend operator fun invoke(
        collector: FlowCollector<List<ListRowBlockInfo>?>
    ) {
        val raw = owner.request(
            "GET",
            endpoint,
            additionalHeaders = additionalHeaders,
            cache = cache)
        // convertValue does the real typing here. The later cast to List<ListRowBlockInfo> is not
        // checked at runtime.
        val data = ApiClient.mapper().convertValue(
            raw,
            typeRef)

        // update
        @Suppress("UNCHECKED_CAST")
        collector.emit(data as List<ListRowBlockInfo>?)
    }
}
