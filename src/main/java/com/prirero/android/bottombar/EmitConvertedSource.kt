/*
 * Converts a loader's data source to T with Jackson's convertValue and emits the result.
 */
package com.prirero.android.bottombar

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory

import kotlinx.coroutines.flow.FlowCollector

suspend inline fun <reified T> FlowCollector<T>.emitConvertedSource(sourceLoader: SourceLoader,
    reference: TypeReference<T>) {
  // If conversion throws, emit is never reached and the collector receives nothing.
  ObjectMapperFactory.objectMapper().convertValue<T>(sourceLoader.dataSource.source, reference)
      .also { it: T -> emit(it) }
}
