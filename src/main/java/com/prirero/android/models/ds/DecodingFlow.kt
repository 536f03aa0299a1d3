/*
 * Lazily decodes a flow of JSON strings into T: collecting it collects the source, passing each
 * string through a DecodingCollector to the downstream collector.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow which decodes each incoming String value to [T]
 */
internal class DecodingFlow<T : Any>(
    private val source: Flow<String>,
    private val targetType: TypeReference<T>
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        source.collect(DecodingCollector(collector, targetType))
    }
}
