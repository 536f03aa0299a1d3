/*
 * Flow collector that decodes each incoming String as JSON into T and forwards the result
 * downstream.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

class JsonDecodingCollector<T>(
    private val collector: FlowCollector<T>,
    private val reference: TypeReference<T>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The cast throws for any non-String value, including null.
        value as String
        val doc: T = NoteRepository.objectMapper().readValue(value, reference)
        collector.emit(doc)
    }
}
