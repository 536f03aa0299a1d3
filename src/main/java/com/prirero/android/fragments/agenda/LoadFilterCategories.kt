/*
 * Posts the request body to an endpoint, parses the returned string with the given type token and
 * emits the resulting category list to the collector.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import core.ApiClient

internal suspend fun ApiClient.loadFilterCategories(
    endpoint: String,
    bodyWithRequiredParams: Map<*, *>,
    additionalHeaders: Map<*, *>?,
    cache: Boolean,
    typeRef: TypeReference<List<FilterCategory>>,
    filterColl: FlowCollector<List<FilterCategory>>
) {
    val result = request("POST", endpoint, bodyWithRequiredParams, additionalHeaders as Map<String, String>?, cache) as String
    // A null parse result throws here instead of being emitted.
    filterColl.emit(parse(result, typeRef)!!)
}
