package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.FlowCollector

import core.ApiClient

/**
 * Issues a GET to the endpoint and emits the response converted to typeRef's type; the response
 * must be a String or the cast throws ClassCastException.
 */
suspend inline fun FlowCollector<Any?>.emitConvertedBlock(
    api: ApiClient,
    endpoint: String,
    additionalHeaders: Map<String, String>?,
    cache: Boolean,
    typeRef: TypeReference<*>
) {
    // The request body is left at its default value.
    val raw = api.request(
        method = "GET",
        url = endpoint,
        additionalHeaders = additionalHeaders,
        cache = cache
    ) as String
    // parse reads the string as JSON text (a node answer's "response") into typeRef's type.
    val converted = api.parse(raw, typeRef)
    emit(converted)
}
