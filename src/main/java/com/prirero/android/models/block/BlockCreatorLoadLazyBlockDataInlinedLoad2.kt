package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory

import kotlinx.coroutines.flow.FlowCollector

/** Emits the loader's data source converted to the requested type. */
internal fun <T> sourceEmitter(
    loader: SourceLoader,
    typeRef: TypeReference<T>
): suspend FlowCollector<T>.() -> Unit = {
    emit(ObjectMapperFactory.mapper().convertValue(loader.dataSource.source, typeRef))
}
