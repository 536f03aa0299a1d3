/*
 * Fetches agenda slots with a POST request and emits them as one typed row list to the receiving
 * collector.
 */
package com.prirero.android.models.agenda

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import common.ApiClient

private suspend fun FlowCollector<List<BaseAgendaRowInfo>>.loadSlotsFromRemote(
    api: ApiClient,
    endpoint: String,
    bodyWithRequiredParams: MutableMap<String, Any>,
    additionalHeaders: MutableMap<String, String>,
    cache: Boolean,
    typeRef: TypeReference<List<BaseAgendaRowInfo>>
) {
    val rawResponse = api.request(
        "POST",
        endpoint,
        bodyWithRequiredParams,
        additionalHeaders,
        cache = cache
    )

    // convertValue remaps the already-decoded response object instead of parsing text. Request and
    // conversion failures are not caught here, so they reach the caller.
    val slots = ApiClient.mapper().convertValue<List<BaseAgendaRowInfo>>(
        rawResponse,
        typeRef
    )

    emit(slots)
}
