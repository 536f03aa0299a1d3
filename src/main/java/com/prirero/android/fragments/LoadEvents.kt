package com.prirero.android.fragments

import core.ApiClient
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.FlowCollector

// Emits the first decoded payload for the given key, or null when there is none.
suspend fun FlowCollector<Any?>.loadEvents(dataSource: ApiClient, key: String) {
    var pidVar: String
    val event = dataSource.event

    // With no current event, an empty pid is passed to the payload load.
    if (event == null) {
        pidVar = ""
    }
    else {
        pidVar = event.appEIDPID
    }

    // firstOrNull stops collecting after the first decoded list; when no eid passes, null is
    // emitted instead.
    emit(DecodedEventsFlow(EventIdFlow(dataSource.database.prireRoDao().watchNetworkState(key, 0, pidVar).distinctUntilChanged()), EventListTypeReference()).flowOn(dataSource.dispatcher).firstOrNull());
}
