/*
 * Decodes each JSON string it receives into T and forwards the result downstream; if readValue
 * throws, nothing is forwarded.
 */
package com.prirero.android.bottombar

import com.fasterxml.jackson.core.type.TypeReference
import core.HttpClient

import kotlinx.coroutines.flow.FlowCollector

internal class ReadValueCollector<T>(
    private val collector: FlowCollector<T>,
    private val reference: TypeReference<T>) : FlowCollector<String> {
  override suspend fun emit(value: String) {
    HttpClient.mapper().readValue<T>(value, reference).also { it: T -> collector.emit(it) }
  }
}
