/*
 * Adapts a collector of T into a collector of JSON strings, decoding each string before passing it
 * on.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

class JsonMapCollector<T>(
    private val collector: FlowCollector<T>,
    private val reference: TypeReference<T>,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Malformed JSON makes Jackson throw here, ending the collection.
        val readValue = ObjectMapperProvider.objectMapper().readValue(value, reference)
        collector.emit(readValue)
    }
}
