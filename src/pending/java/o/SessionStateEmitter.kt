/*
 * Observes one stored document by playlist, the value 0 and the active PID, extracts its remote
 * action and parses it as a map. It then emits either the first parsed map or null to the given
 * collector.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn

suspend fun emitSessionState(
    collector: FlowCollector<Map<String, Any?>?>,
    attribute: EventDataRepository,
    remotePlaylist: String
) {
    // event is a lateinit property; while it is unset the PID stays empty
    val activePID = try {
        attribute.event.getAppEIDPID()
    } catch (e: UninitializedPropertyAccessException) {
        ""
    }
    val reference: TypeReference<Map<String, Any?>> = SessionStateMapTypeReference()
    // distinctUntilChanged skips consecutive equal documents, so unchanged rows are not parsed
    // again.
    val isActive: Flow<StoredDocument?> = attribute.database.documentDao()
        .observeDocument(remotePlaylist, 0, activePID)
        .distinctUntilChanged()
    val filtered: Flow<String> = RemoteActionFilterFlow(isActive)
    val readFlow: Flow<Map<String, Any?>> = ReadValueFlow(filtered, reference)
        .flowOn(attribute.context)
    // firstOrNull stops collecting after the first map; if the flow completes without a value,
    // null is emitted instead.
    collector.emit(readFlow.firstOrNull())
}
