/*
 * Parses each received String as JSON into the target type and forwards the result downstream.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import core.CloudClient

class JsonDecodingCollector<T>(val collector: FlowCollector<T>, val typeRef: TypeReference<T>) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // A null or non-String value fails this cast before parsing.
        value as String
        val objectMapper = CloudClient.objectMapper()
        collector.emit(objectMapper.readValue(value, typeRef))
    }
}
