package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the [UrlResponse.url] of each value, skipping null values and null urls
 */
class UrlExtractFlow(
    private val flow: Flow<UrlResponse?>,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // Filtering happens per value as it is collected.
        flow.collect(UrlExtractCollector(collector))
    }
}
