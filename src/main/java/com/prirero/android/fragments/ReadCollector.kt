/*
 * Behaves the same as ParsingCollector: each string is read into T via ApiClient.mapper() with
 * type and emitted downstream, one value per string.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import core.ApiClient
import kotlinx.coroutines.flow.FlowCollector

internal class ReadCollector<T>(
    private val collector: FlowCollector<T>,
    private val type: TypeReference<T>,
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        collector.emit(ApiClient.mapper().readValue<T>(value, type))
    }
}
