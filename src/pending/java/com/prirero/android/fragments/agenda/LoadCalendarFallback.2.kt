/*
 * Reads the endpoint's stored response body from the local source table, parses the first one
 * found into a calendar and emits it, or null if none arrives.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.agenda.CalendarInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import network.ApiClient

private suspend fun FlowCollector<CalendarInfo?>.loadCalendarFallback(
            client: ApiClient,
            endpoint: String,
            e: Throwable) {

        // the event is set late; without it the id stays empty
        val user = try {
            client.event.appEIDPID
        } catch (ignored: UninitializedPropertyAccessException) {
            ""
        }

        val typeRef: TypeReference<CalendarInfo> = object : TypeReference<CalendarInfo>() {}
        // distinctUntilChanged drops repeated rows, and mapNotNull skips a missing row or a row
        // without a body.
        val source: Flow<String> = client.repository
                .sourceDao()
                .observe(endpoint, 0, user)
                .distinctUntilChanged()
                .mapNotNull { it?.body }

        // firstOrNull cancels the observation after one parsed value, so this suspends until a
        // body appears or the flow completes.
        source
                .map { ApiClient.mapper().readValue(it, typeRef) }
                .flowOn(client.dispatcher)
                .firstOrNull()
                .let { emit(it) }

    }
