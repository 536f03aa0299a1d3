/*
 * Exposes an upstream flow of untyped values as a flow of lists of string-keyed maps. Each
 * collection wraps the downstream collector in a StringToTypeCollector that carries the type
 * reference.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class SessionsNavReadFlow(
  private val upstream: Flow<Any?>,
  private val typeReference: TypeReference<List<Map<String, Any>>>,
) : Flow<List<Map<String, Any>>> {
  override suspend fun collect(collector: FlowCollector<List<Map<String, Any>>>) {
    upstream.collect(StringToTypeCollector(collector, typeReference))
  }
}
