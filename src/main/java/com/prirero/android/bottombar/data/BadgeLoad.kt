/*
 * Sends one POST through ApiClient with the given body, headers and cache flag, then converts the
 * result to Badge and emits it.
 */
package com.prirero.android.bottombar.data

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import core.ApiClient

internal class BadgeLoad(
        private val api: ApiClient, private val endpoint: String, 
        private val bodyWithRequiredParams: Map<String, Any>, private val additionalHeaders: Map<String, String>, 
        private val cache: Boolean, private val typeRef: TypeReference<Badge>
) {
    /**
     * convertValue maps an already decoded object rather than raw text, and any request or
     * conversion exception propagates to the caller.
     */
    suspend operator fun invoke(collector: FlowCollector<Badge>) = collector.emit(ApiClient.mapper().convertValue(api.request(
        "POST", endpoint, bodyWithRequiredParams, additionalHeaders, cache
    ), typeRef))
}
