/*
 * Parses each emitted string into the referenced type with the repository's object mapper and
 * passes it on.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

class ReadValueCollector<T : Any>(
    private val write: FlowCollector<T>,
    private val reference: TypeReference<*>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Parse errors propagate to the collecting caller.
        write.emit(DataSourceRepository.objectMapper().readValue(value as String, reference) as T)
    }
}
