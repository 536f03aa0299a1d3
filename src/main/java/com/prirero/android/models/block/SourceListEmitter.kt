/*
 * Converts the loader's in-memory data source into a list of row infos with the object mapper and
 * emits it. It makes no network or database call.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

internal class SourceListEmitter(
    private val loader:SourceLoader,
    private val typeRef: TypeReference<*>,
){
    suspend operator fun invoke(
        collector: FlowCollector<List<ListRowBlockInfo>?>,
    ) {
        val mapper = ObjectMapperFactory.mapper()
        val content = loader.dataSource.source

        // The unchecked cast relies on typeRef describing a list of ListRowBlockInfo.
        @Suppress("UNCHECKED_CAST")
        val rows = mapper.convertValue(
            content,
            typeRef as TypeReference<List<ListRowBlockInfo>>)

        collector.emit(rows)
    }
}
