/*
 * Parses each incoming JSON string into the referenced type with the api's object mapper and
 * passes it on.
 */
package api

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

internal class TypedMapCollector<T>(
    private val collector: FlowCollector<T>,
    private val reference: TypeReference<T>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Non-string values fail this cast.
        val text = value as String
        collector.emit(
            SECommonApi.objectMapper().readValue(text, reference)
        )
    }
}
