/*
 * Converts each incoming untyped value to T with the shared ApiClient mapper's convertValue and
 * forwards the result downstream.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

class ConvertingCollector<T>(
    private val collector: FlowCollector<T>,
    private val typeReference: TypeReference<T>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        collector.emit(ApiClient.objectMapper.convertValue(value, typeReference))
    }
}
