/*
 * Emits a single value: the loader's data source, converted to the requested type by the shared
 * object mapper.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

internal suspend inline fun <T> FlowCollector<T>.loadMoreEmitConverted(rawLoader: SourceLoader, customTypeReference: TypeReference<T>) {
    // convertValue maps an in-memory object, so no JSON text is parsed here.
    emit(ObjectMapperFactory.mapper().convertValue(rawLoader.dataSource.source, customTypeReference))
}
