package o

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the [UrlResponse.url] of each value, skipping null values and null urls
 */
class UrlExtractCollector(private val collector: FlowCollector<String>) : FlowCollector<UrlResponse?> {
    override suspend fun emit(value: UrlResponse?) {
        // Nothing is emitted when the value or its url is null.
        value?.url?.let { collector.emit(it) }
    }
}
