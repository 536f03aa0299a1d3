package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.agenda.CalendarInfo
import kotlinx.coroutines.flow.FlowCollector
import core.ApiClient

/**
 * This collector decodes incoming json string to a [CalendarInfo] instances using
 * jackson object mapper and calls the wrapped collector
 */
class DecodingCollector(
    private val collector: FlowCollector<CalendarInfo>,
    private val typeRef: TypeReference<CalendarInfo>
): FlowCollector<String> {
    /**
     * Decoding runs before the downstream emit, so a malformed string throws here and the wrapped
     * collector never sees that value.
     */
    override suspend fun emit(value: String) {
        collector.emit(ApiClient.mapper().readValue(value, typeRef))
    }
}
