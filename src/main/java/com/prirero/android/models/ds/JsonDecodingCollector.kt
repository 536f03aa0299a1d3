/*
 * Parses each incoming JSON string with the shared ApiClient mapper into the type the reference
 * describes, then forwards the result downstream.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.FlowCollector

import core.ApiClient

internal class JsonDecodingCollector<T : Any>(private val collector: FlowCollector<T?>, private val typeRef: TypeReference<T>)
  : FlowCollector<String> {
  override suspend fun emit(value: String) {
    // A string that fails to parse throws here and ends the collection, so nothing is emitted for
    // it.
    val dto: T = ApiClient.jsonMapper().readValue(value, typeRef)
    collector.emit(dto)
  }
}
