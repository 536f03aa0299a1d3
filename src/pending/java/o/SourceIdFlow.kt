/*
 * Maps a flow of optional records to their non-null content strings via SourceIdCollector.
 */
package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SourceIdFlow(
    private val source: Flow<SourceRecord?>,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(
            SourceIdCollector(collector),
        )
    }
}
