/*
 * Requests the endpoint with GET, parses the response text into filter categories and emits that
 * single list.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import common.ApiClient

suspend fun FlowCollector<List<FilterCategory>>.loadAndParseFilters(
    client: ApiClient,
    endpoint: String,
    additionalHeaders: Map<String?, String?>?,
    cache: Boolean,
    typeRef: TypeReference<List<FilterCategory>>
) {
    val rawValue: String? = client.request(
        "GET", endpoint,
        additionalHeaders = additionalHeaders as Map<String, String>?, cache = cache
    )
    // A null response or a null parse result throws here, so nothing is emitted.
    val config = client.parse(rawValue!!, typeRef)!!
    emit(config)
}
