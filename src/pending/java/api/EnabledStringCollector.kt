package api

import kotlinx.coroutines.flow.FlowCollector

internal class EnabledStringCollector<T>(private val collector: FlowCollector<String>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        (value as CachedResponse?)?.body?.let {
            collector.emit(it)
        }
    }
}
