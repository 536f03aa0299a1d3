/*
 * Forwards the content of each record as a string, skipping null records and records without
 * content.
 */
package o

import kotlinx.coroutines.flow.FlowCollector

class SourceIdCollector(
    private val collector: FlowCollector<String>,
) : FlowCollector<SourceRecord?> {
    override suspend fun emit(value: SourceRecord?) {
        val sourceId = value?.content
        if (sourceId != null) {
            collector.emit(sourceId)
        }
    }
}
