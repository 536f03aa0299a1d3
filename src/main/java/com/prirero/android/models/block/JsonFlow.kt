/*
 * Maps a flow of JSON strings to lists of ListRowBlockInfo; each upstream item is parsed by
 * JsonCollector using typeRef.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class JsonFlow(val upstream: Flow<String>, val typeRef: TypeReference<List<ListRowBlockInfo>>) : Flow<List<ListRowBlockInfo>> {

    override suspend fun collect(collector: FlowCollector<List<ListRowBlockInfo>> ) = upstream.collect(
            JsonCollector(collector, typeRef)
    )
}
