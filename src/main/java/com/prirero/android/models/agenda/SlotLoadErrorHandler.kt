/*
 * Falls back to cached data when an agenda load fails: the endpoint's stored JSON is watched in
 * the database, decoded into agenda rows on the dispatcher, and its first value emitted.
 */
package com.prirero.android.models.agenda

import com.fasterxml.jackson.core.type.TypeReference
import core.AgendaDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class SlotLoadErrorHandler(private val dataSource: AgendaDataSource, private val endpoint: String) {
    // On failure, emits the first decoded value stored in the database for the endpoint.
    suspend operator fun invoke(collector: FlowCollector<List<BaseAgendaRowInfo>?>, e: Throwable) {
        val userId: String = if (dataSource.hasEvent()) dataSource.currentEvent().appEIDPID else ""
        // The anonymous subclass keeps the list's element type at runtime for Jackson.
        val reference = object : TypeReference<List<BaseAgendaRowInfo>>() {}

        val flow: Flow<String> = flow {
            dataSource.database().prireRoDao().watchNetworkState(endpoint, 0, userId)
                .distinctUntilChanged()
                .collect(SlotIdCollector(this))
        }

        val out: Flow<List<BaseAgendaRowInfo>> = flow {
            flow.collect(DecodeCollector(this, reference))
        }

        // firstOrNull cancels the watch after one decoded value; a watch that completes empty
        // yields null.
        collector.emit(out.flowOn(dataSource.dispatcher).firstOrNull())
    }
}
