/*
 * Decodes a flow of JSON strings into lists of ListRowBlockInfo, collecting upstream through
 * BodyJsonCollector with the given type reference.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BodyJsonFlow(val upstream: Flow<String>, val typeRef: TypeReference<List<ListRowBlockInfo>>) : Flow<List<ListRowBlockInfo>> {

    override suspend fun collect(collector: FlowCollector<List<ListRowBlockInfo>> ) = upstream.collect(
            BodyJsonCollector(collector, typeRef)
    )
}
