/*
 * A flow collector that converts each received value with the shared Jackson objectMapper and the
 * given type reference, then casts it to a nullable list of maps and forwards it downstream.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

class MappingCollector<T>(
    private val collector: FlowCollector<List<Map<String, Any?>>?>,
    private val reference: TypeReference<*>
) : FlowCollector<T> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: T) = collector.emit(
        DataSourceRepository.objectMapper.convertValue(value, reference) as List<Map<String, Any?>>?
    )
}
