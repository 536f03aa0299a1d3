/*
 * Turns a flow of JSON strings into a flow of typed objects by passing each string through a
 * JsonDecodingCollector that holds the given type reference.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DecodedFlow<T : Any>(private val flow: Flow<String>, private val typeRef: TypeReference<T>) : Flow<T?> {
  override suspend fun collect(collector: FlowCollector<T?>) {
    flow.collect(JsonDecodingCollector(collector, typeRef))
  }
}
