/*
 * Turns a flow of raw JSON strings into a flow of agenda row lists. Every collect call re-collects
 * the source, wrapping the downstream collector in LoadSlotsDecodingCollector.
 */
package com.prirero.android.models.agenda

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoadSlotsTransformFlow(
    private val source: Flow<Any>,
    private val typeRef: TypeReference<List<BaseAgendaRowInfo>>
) : Flow<List<BaseAgendaRowInfo>> {
    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<List<BaseAgendaRowInfo>>) {
        source.collect(LoadSlotsDecodingCollector(collector, typeRef))
    }
}
