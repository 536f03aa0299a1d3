/*
 * Loads a query's result once from the database: the state watched by query, parameter hash and
 * event id skips repeated values, becomes JSON strings, is decoded into lists of maps on the
 * client's dispatcher, and only the first list is emitted.
 */
package com.prirero.android.fragments.conversation

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import common.PrireRoClient

/**
 * Emits the first decoded result of the query.
 */
class QueryFlowLoader(
        private val client: PrireRoClient,
        private val query: String,
        private val params: Map<String, Any>
) {
    suspend operator fun invoke(collector: FlowCollector<List<Map<String, Any?>>?>) {
        // Equal parameter maps hash equally, so the same request always yields the same key.
        val requestHash = params.hashCode()
        val appEIDPID = client.event?.appEIDPID ?: ""

        val typeRef = object : TypeReference<List<Map<String, Any>>>() {}

        val entityFlow = client
                .database
                .prireRoDao()
                .watchNetworkState(query, requestHash, appEIDPID)
                .distinctUntilChanged()

        val flow = JsonDecodingFlow(ResponseJsonFlow(entityFlow), typeRef).flowOn(client.dispatcher)

        // Emits null if the flow completes without a value; collection stops after the first
        // value.
        collector.emit(flow.firstOrNull())
    }
}
