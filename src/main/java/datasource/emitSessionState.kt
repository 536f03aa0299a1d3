/*
 * Reads a session's cached network state, parses its JSON body into a map and emits the first one
 * or null.
 */
package datasource

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn

suspend fun FlowCollector<Any?>.emitSessionState(
    repository: ApiRepository, sessionKey: String, layoutIdsFilter: Map<*, *>
) {
    // Equal filter maps hash equally, so only their content matters.
    val idFilter = layoutIdsFilter.hashCode()
    // Falls back to an empty id while no event is set.
    val rpm = if (repository.event != null) {
        (repository.event ?: throw UninitializedPropertyAccessException("")).appEIDPID
    } else {
        ""
    }
    val reference = MapTypeReference()
    // Upstream runs on the repository dispatcher; collection stops after one value.
    this.emit(
        MapStateFlow(
            NetworkStateFlow(repository.database.prireRoDao().watchNetworkState(sessionKey, idFilter, rpm).distinctUntilChanged()),
            reference
        ).flowOn(repository.dispatcher).firstOrNull()
    )
}
