/*
 * When filter loading fails, emits one fallback value to the collector: the first stored network
 * state for this endpoint and event, converted to filter categories. If the watched flow completes
 * without a non-null state, null is emitted instead.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.utils.ObjectMapperFactory
import common.AgendaRepository
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

// Catch handler of the filter loading flow: fetches the endpoint again and emits the first converted result.
class LoadFiltersCatch constructor(
    private val repository: AgendaRepository,
    private val endpoint: String,
) {
    suspend operator fun invoke(
        collector: FlowCollector<List<FilterCategory>?>,
        e: Throwable,
    ) {
        // The event is read only when it is initialized; otherwise an empty id is passed to the
        // lookup.
        val eid = if (repository.isEventInitialized) repository.event.appEIDPID else ""
        // The anonymous subclass keeps the full List<FilterCategory> type, so Jackson converts
        // each element rather than leaving plain maps.
        val typeReference = object : TypeReference<List<FilterCategory>>() {}
        // firstOrNull suspends until the first non-null state arrives or the flow ends. Conversion
        // runs on the repository dispatcher.
        collector.emit(
            repository.database.dao().watchNetworkState(endpoint, 0, eid)
                .distinctUntilChanged()
                .filterNotNull()
                .map { ObjectMapperFactory.mapper().convertValue(it.responseJson, typeReference) }
                .flowOn(repository.dispatcher)
                .firstOrNull()
        )
    }
}
