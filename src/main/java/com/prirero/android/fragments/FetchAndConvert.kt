/*
 * Performs a GET on the endpoint and emits the response converted into the target type. Request
 * failures propagate to the collector.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import core.CloudClient

private suspend fun FlowCollector<Any?>.fetchAndConvert(
        dataSource: CloudClient,
        endpoint: String,
        data: Map<String, Any?>,
        suppressOnError: Boolean,
        typeRef: TypeReference<Any?>
) {
    // suppressOnError is passed straight through as the cache option.
    val cloudResponse = dataSource.request("GET", endpoint, params = data, cache = suppressOnError)
    val objectMapper = CloudClient.objectMapper()

    emit(objectMapper.convertValue(cloudResponse, typeRef))
}
