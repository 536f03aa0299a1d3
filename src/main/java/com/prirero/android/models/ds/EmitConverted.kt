/*
 * Converts the data source held by a SourceLoader into the requested type with Jackson and emits
 * the result.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Any>.emitConverted(res: SourceLoader, typeRef: TypeReference<Any>) {
    val result: Any = ObjectMapperFactory.mapper().convertValue(res.dataSource.source, typeRef)
    emit(result)
}
