/*
 * Decodes each incoming JSON string with the shared RequestClient mapper and forwards the result,
 * giving exactly one downstream emit per input.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import common.RequestClient

class JsonDecodingCollector<T>(
    private val downstream: FlowCollector<T>,
    private val reference: TypeReference<T>
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        // Malformed JSON throws here, so nothing is emitted for that string.
        val decoded: T = RequestClient.mapper().readValue(value, reference)
        downstream.emit(decoded)
    }

}
