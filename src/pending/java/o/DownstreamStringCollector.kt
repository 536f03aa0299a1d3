package o

import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards each non-null state's label; null states or labels emit nothing.
 */
class DownstreamStringCollector<T>(private val collector: FlowCollector<String>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        (value as NetworkInfoState?)?.label
            ?.let { collector.emit(it) }
    }
}
