/*
 * Posts the body and headers to the endpoint through ApiClient and reads the reply as a String. It
 * parses that reply into CalendarInfo with the given TypeReference and emits it on the receiving
 * collector.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.agenda.CalendarInfo
import common.ApiClient
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<CalendarInfo>.loadCalendarEntries(
    apiClient: ApiClient,
    endpoint: String,
    bodyWithRequiredParams: Map<*, *>,
    additionalHeaders: Map<*, *>,
    cache: Boolean,
    typeRef: TypeReference<CalendarInfo>,
) {
    // A reply that is not a String throws ClassCastException here, and a null parse result throws
    // at !!, so nothing is emitted in either case.
    val result = apiClient.request(
        "POST", endpoint, bodyWithRequiredParams, additionalHeaders as Map<String, String>, cache
    ) as String
    // parse reads the String as JSON text (a node answer's "response").
    val calendar = apiClient.parse(result, typeRef)!!
    emit(calendar)
}
