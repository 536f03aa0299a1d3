package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.FlowCollector

import core.ApiClient

/** Parses each JSON string into the requested type and passes it on to [downstream]. */
internal fun <T> jsonParsingCollector(
    downstream: FlowCollector<T>,
    typeRef: TypeReference<T>
): FlowCollector<String> = FlowCollector { value ->
    downstream.emit(
        ApiClient.mapper()
            .readValue(value, typeRef)
    )
}
