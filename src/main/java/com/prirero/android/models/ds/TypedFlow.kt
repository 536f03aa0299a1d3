/*
 * Adapts a flow of untyped values into a Flow<T?> by collecting each one through a
 * JsonReadCollector built with the given type reference.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TypedFlow<T : Any>(private val flow: Flow<Any?>, private val typeRef: TypeReference<T>) : Flow<T?> {
  override suspend fun collect(collector: FlowCollector<T?>) {
    flow.collect(JsonReadCollector(collector, typeRef))
  }
}
