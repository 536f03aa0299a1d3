/*
 * Issues a GET request through the API client and emits the converted calendar into whichever flow
 * is collecting.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.agenda.CalendarInfo
import kotlinx.coroutines.flow.FlowCollector
import network.ApiClient

/**
 * The raw response goes through the shared mapper's convertValue with typeRef, and exceptions from
 * either call reach the collector.
 */
private suspend fun FlowCollector<CalendarInfo?>.loadCalendarEndpoint(
            client: ApiClient,
            endpoint: String,
            additionalHeaders: Map<String, String>?,
            cache: Boolean,
            typeRef: TypeReference<CalendarInfo>): Unit = emit(
        ApiClient.mapper().convertValue(
                client.request(
                        "GET", endpoint,
                        additionalHeaders = additionalHeaders,
                        cache = cache
                ),
                typeRef
        )
)
