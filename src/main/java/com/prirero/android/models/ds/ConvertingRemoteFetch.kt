/*
 * Sends a GET request to the endpoint and emits the response converted to the type that typeRef
 * describes.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import common.RemoteDataSource

internal class ConvertingRemoteFetch<T>(
    private val dataSource: RemoteDataSource,
    private val endpoint: String,
    private val additionalHeaders: Map<String, String>,
    private val cache: Boolean,
    private val typeRef: TypeReference<T>
) {
    suspend fun collectInto(collector: FlowCollector<T>) {
        // The cast requires request to return a String; any other result throws
        // ClassCastException.
        val output = dataSource.request("GET", endpoint, additionalHeaders = additionalHeaders, cache = cache) as String
        collector.emit(RemoteDataSource.mapper().convertValue(output, typeRef))
    }

}
