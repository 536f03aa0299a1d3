/*
 * Turns a flow of strings into a flow of CalendarInfo. Collecting it collects the upstream through
 * a CalendarStringMapper, which parses each string with the given TypeReference and passes the
 * result downstream.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.agenda.CalendarInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Converts a String Flow to a CalendarInfo Object Flow
 */
class CalendarStringFlow(
    private val upstream: Flow<String>,
    private val typeRef: TypeReference<CalendarInfo>,
) : Flow<CalendarInfo> {
    override suspend fun collect(collector: FlowCollector<CalendarInfo>) {
        val fc = CalendarStringMapper<Any>(collector, typeRef)
        upstream.collect(fc)
    }
}
