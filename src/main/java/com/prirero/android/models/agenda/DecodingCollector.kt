package com.prirero.android.models.agenda

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import api.AgendaApi

/** Collector that decodes each String into a list of [BaseAgendaRowInfo] before emitting it */
internal class DecodingCollector(
    private val collector: FlowCollector<List<BaseAgendaRowInfo>>,
    private val typeRef: TypeReference<List<BaseAgendaRowInfo>>
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        // A string that does not match typeRef throws here, which ends the whole upstream
        // collection rather than skipping that value.
        val data: List<BaseAgendaRowInfo> = AgendaApi.mapper().readValue(value, typeRef)
        collector.emit(data)
    }
}
