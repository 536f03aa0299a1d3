package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

internal class JsonDecodingCollector<T>(
    private val collector: FlowCollector<T>,
    private val reference: TypeReference<T>
) : FlowCollector<Any?> {

    /**
     * Each upstream value must be a JSON String; any other type throws ClassCastException and ends
     * collection.
     */
    override suspend fun emit(value: Any?) {
        collector.emit(
            EventStore.mapper().readValue(
                value as String,
                reference
            )
        )
    }
}
