/*
 * Parses each upstream JSON string with the shared ApiClient mapper into typeRef's type and emits
 * the result downstream.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.FlowCollector

import core.ApiClient

class JsonDecodingCollector<T>(
    private val downstream: FlowCollector<Any?>,
    private val typeRef: TypeReference<*>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val string = value as String
        // Parse errors propagate out of emit and fail the collecting flow.
        val blocks = ApiClient.mapper().readValue<Any>(string, @Suppress("UNCHECKED_CAST") (typeRef as TypeReference<Any>))
        downstream.emit(blocks)
    }
}
