/*
 * Extends EventStore with derived reads: load maps watchNetworkState's flow to the responseJson
 * alone, which is null when no row matches. activeEventReadyForScanning turns findActiveEvent's
 * result into 1, or into 0 when that result is null.
 */
package o

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.dto.DBAccount
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Data access for PrireRoDB: the first commit's [EventStore] (responses cache, events, accounts), with what its
 * callers use that EventStore lacks.
 */
interface PrireRoDao : EventStore {

    /** The stored response JSON alone (Room's `SELECT responseJson` form of [watchNetworkState]). */
    fun load(endPoint: String, paramsHash: Int, appEIDPID: String): Flow<String?> = watchNetworkState(endPoint, paramsHash, appEIDPID).map { it?.responseJson }

    /**
     * Null means no event is currently marked active.
     */
    suspend fun findActiveEvent(): PrireRoEvent?
    /** 1 while an event is active (app.EventTracker.loadEventState: scanning is enabled against it), else 0. */
    suspend fun activeEventReadyForScanning(): Int = if (findActiveEvent() != null) 1 else 0
    suspend fun updateEvent(event: PrireRoEvent)
    suspend fun deleteAccount(account: DBAccount)
}
