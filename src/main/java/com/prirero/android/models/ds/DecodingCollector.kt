package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import o.RemoteRepository

/**
 * Collector which decodes incoming String values to [T].
 *
 * Decoding errors are forwarded up.
 */
internal class DecodingCollector<T>(
        private val collector: FlowCollector<T>,
        private val targetType: TypeReference<T>
) : FlowCollector<String> {
    /**
     * Decodes one string and forwards it at once; no buffering between source and collector.
     */
    override suspend fun emit(value: String) {
        // A parse failure throws here and propagates to whoever collects the flow.
        val result : T = RemoteRepository.mapper().readValue(value, targetType)

        collector.emit(result)
    }
}
