package com.prirero.android.fragments.agenda

import com.prirero.android.models.agenda.CalendarInfo
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import core.ApiClient

/**
 * Error fallback: emits the first value read from the store for the endpoint and
 * the request body hash, decoded to a [CalendarInfo] (or null when there is none)
 */
@Suppress("UNCHECKED_CAST")
class LoadCalendarFallback(
    private val agendaFragment: ApiClient,
    private val endpoint: String,
    private val bodyWithRequiredParams: Map<*, *>
) {

    suspend operator fun invoke(collector: FlowCollector<CalendarInfo?>, e: Throwable) {
        // The cache key depends on the body's map hash, so equal bodies with different key order
        // still match, while any changed param value misses.
        val hash = bodyWithRequiredParams.hashCode()
        // the event is a lateinit property; an empty id is used until it is set
        val appEventId = try {
            agendaFragment.event.appEIDPID
        } catch (notSet: UninitializedPropertyAccessException) {
            ""
        }

        // A fresh anonymous subclass keeps the generic CalendarInfo type available to Jackson at
        // runtime.
        val typeRef = CalendarInfoTypeReference()

        val write = agendaFragment.database.ratings()
            .watchNetworkState(
                endpoint,
                hash,
                appEventId
            )
            .distinctUntilChanged()

        // Only the first decoded value is taken; firstOrNull ends collection after it and yields
        // null when the store flow completes empty.
        val result = write
            .let { changeFlow ->
                DecodingFlow(CalendarNetworkInfoFlow(changeFlow), typeRef)
                    .flowOn(agendaFragment.dispatcher)
                    .firstOrNull()
            }
        // The error argument is not used; a null result is still emitted downstream.
        collector.emit(result)
    }
}
