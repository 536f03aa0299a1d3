package com.prirero.android.models.agenda

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Lazily-composed [Flow] over [BaseAgendaRowInfo] lists that is built from an upstream [Flow]<[String]>
 * by decoding each String with [typeRef].
 * */
internal class DecodedSlotsFlow(
    private val source: Flow<String>,
    private val typeRef: TypeReference<List<BaseAgendaRowInfo>>
) : Flow<List<BaseAgendaRowInfo>> {

    /**
     * Nothing is decoded until a collector arrives; each collect call starts a fresh collection of
     * the source, so upstream work repeats per collector.
     */
    override suspend fun collect(collector: FlowCollector<List<BaseAgendaRowInfo>>) {
        source.collect(DecodingCollector(collector, typeRef))
    }
}
