/*
 * Emits the loader's data-source payload after Jackson converts it into the caller's target type.
 * It uses the shared mapper from ObjectMapperFactory.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<Any?>.emitConvertedSource(sourceLoader: SourceLoader, typeRef: TypeReference<Any?>) {
    val cloudSource = sourceLoader.dataSource.source
    val objectMapper = ObjectMapperFactory.getMapper()

    emit(objectMapper.convertValue(cloudSource, typeRef))
}
