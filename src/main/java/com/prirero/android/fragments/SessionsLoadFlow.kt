/*
 * Emits one value to the collector: the first list parsed from the database watch on url and the
 * current event id, or null if that watch finishes without yielding any.
 */
package com.prirero.android.fragments

import core.ApiClient
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn

internal class SessionsLoadFlow(
    private val api: ApiClient,
    private val url: String,
) : suspend (FlowCollector<List<Map<String, Any>>?>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<List<Map<String, Any>>?>, cause: Throwable) {
        // The event is a lateinit property; while it is unset an empty id is used
        val eventId = try {
            api.event.appEIDPID
        } catch (e: UninitializedPropertyAccessException) {
            ""
        }
        val type = ParsedListType()

        collector.emit(
            ParsedFlow(
                EventIdFlow(
                    api
                        .database
                        .dao()
                        .watchNetworkState(url, 0, eventId)
                        .distinctUntilChanged()
                ),
                type = type,
            )
                // Query and parse on the client's dispatcher
                .flowOn(api.dispatcher)
                .firstOrNull()
        )
    }
}
