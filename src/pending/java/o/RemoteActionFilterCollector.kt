/*
 * Forwards only each document's remoteAction string, dropping null documents and documents whose
 * remoteAction is null.
 */
package o

import kotlinx.coroutines.flow.FlowCollector

class RemoteActionFilterCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<StoredDocument?> {
    override suspend fun emit(value: StoredDocument?) {
        value?.remoteAction?.let { action ->
            collector.emit(action)
        }
    }
}
