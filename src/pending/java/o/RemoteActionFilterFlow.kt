/*
 * Maps a flow of nullable documents to their non-null remoteAction strings through
 * RemoteActionFilterCollector.
 */
package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RemoteActionFilterFlow(
    private val flow: Flow<StoredDocument?>
) : Flow<String> {
    override suspend fun collect(
        collector: FlowCollector<String>
    ) {
        flow.collect(RemoteActionFilterCollector(collector))
    }
}
