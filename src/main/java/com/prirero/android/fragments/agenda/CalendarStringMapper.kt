/*
 * Parses each emitted string as JSON into a CalendarInfo, using the shared ApiClient object mapper
 * and the given TypeReference, then forwards it to the wrapped collector.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.agenda.CalendarInfo
import common.ApiClient
import kotlinx.coroutines.flow.FlowCollector

/**
 * String -> JSON Object using passed TypeReference
 */
class CalendarStringMapper<T>(
    private val collector: FlowCollector<CalendarInfo>,
    private val typeRef: TypeReference<CalendarInfo>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A value that is not a String fails the cast. Invalid JSON makes readValue throw. Either
        // error propagates out of emit and ends the upstream collection.
        val map: CalendarInfo = ApiClient.objectMapper().readValue(value as String, typeRef)
        collector.emit(map)
    }
}
