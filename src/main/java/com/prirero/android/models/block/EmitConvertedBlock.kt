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
    // convertValue maps the string as a value, so it is not parsed as JSON text here.
    val converted = ApiClient.mapper().convertValue<Any?>(raw, @Suppress("UNCHECKED_CAST") (typeRef as TypeReference<Any?>))
    emit(converted)
}
