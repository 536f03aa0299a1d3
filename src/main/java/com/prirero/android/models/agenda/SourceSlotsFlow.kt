/*
 * Builds a cold flow that emits the loader's data source converted to slot rows by the shared
 * object mapper, once per collection.
 */
package com.prirero.android.models.agenda

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun sourceSlotsFlow(loader: SourceLoader, typeRef: TypeReference<List<BaseAgendaRowInfo>>): Flow<List<BaseAgendaRowInfo>> = flow {
    val d = ObjectMapperFactory.mapper().convertValue(loader.dataSource.source, typeRef)
    emit(d)
}
