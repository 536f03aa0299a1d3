/*
 * Looks up the stored network response for this endpoint and parameter set in the local database,
 * then emits the first list parsed from it. Duplicate database values are dropped, entries are cut
 * down to non-null JSON by ListBlockValueCollector, and that JSON is parsed by JsonStringCollector
 * on the client's dispatcher. If the watch ends before any entry has JSON, null is emitted.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import core.ApiClient

internal class ListBlockFirstLoader(
    private val owner: ApiClient,
    private val endpoint: String,
    private val bodyWithRequiredParams: Map<*, *>,
){
    suspend operator fun invoke(
        collector: FlowCollector<List<ListRowBlockInfo>?>,
        e: Throwable,
    ) {
        // The body's hash is part of the lookup key, so equal parameter maps share an entry.
        val paramsHash = bodyWithRequiredParams.hashCode()
        // Logged-out users look up entries under an empty string.
        val allParams = if (owner.isLoggedIn()) owner.event.appEIDPID else ""
        val rowsType = object : TypeReference<List<ListRowBlockInfo>>() {}

        // load
        var entries = owner.database.blocks().watchNetworkState(endpoint, paramsHash, allParams)

        entries = entries.distinctUntilChanged()

        // cached entry to raw json
        val json = flow<String> { entries.collect(ListBlockValueCollector<Any?>(this)) }

        // transform to row info
        var rows = flow<List<ListRowBlockInfo>> { json.collect(JsonStringCollector(this, rowsType)) }

        // flow context manipulation
        rows = rows.flowOn(owner.dispatcher)

        // get data
        val data = rows.firstOrNull()

        collector.emit(data)
    }
}
