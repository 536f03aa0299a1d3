/*
 * Parses each emitted string with the repository's object mapper and forwards the typed result
 * downstream.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

public class DeserializingCollector<T : Any>(
    private val collector: FlowCollector<T>,
    private val reference: TypeReference<*>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Non-string values, including null, throw here.
        collector.emit(DataSourceRepository.objectMapper().readValue(value as String, reference) as T)
    }
}
