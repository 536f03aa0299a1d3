package com.prirero.android.bottombar.data

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import core.ApiClient

// Requests the endpoint and emits the response converted into a badge.
internal suspend inline fun FlowCollector<Badge>.requestAndDecodeBadge(
    api: ApiClient,
    endpoint: String,
    headers: Map<String, String>,
    cache: Boolean,
    typeRef: TypeReference<Badge>,
) {
    // The response is cast to String; any other type throws here, and nothing catches it.
    api.request("GET", endpoint, null, headers, cache)
        .let { value -> api.parse(value as String, typeRef)!! }
        .also { badge -> emit(badge) }
}
