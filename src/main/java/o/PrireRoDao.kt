package o

import androidx.lifecycle.LiveData
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.domain.db.dto.DBCachedResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** Data access for PrireRoDB: the responses cache, events and accounts. */
interface PrireRoDao {

    /** The cached response for an endpoint, request-body hash and event; emits again when it changes. */
    fun observe(endPoint: String, paramsHash: Int, appEIDPID: String): Flow<DBCachedResponse?>
    fun query(endPoint: String, paramsHash: Int, appEIDPID: String): Flow<DBCachedResponse?> = observe(endPoint, paramsHash, appEIDPID)
    fun get(endPoint: String, paramsHash: Int, appEIDPID: String): Flow<DBCachedResponse?> = observe(endPoint, paramsHash, appEIDPID)
    fun fetch(endPoint: String, paramsHash: Int, appEIDPID: String): Flow<DBCachedResponse?> = observe(endPoint, paramsHash, appEIDPID)
    fun badgeContent(endPoint: String, paramsHash: Int, appEIDPID: String): Flow<DBCachedResponse?> = observe(endPoint, paramsHash, appEIDPID)
    fun loadBlockList(endPoint: String, paramsHash: Int, appEIDPID: String): Flow<DBCachedResponse?> = observe(endPoint, paramsHash, appEIDPID)
    fun observeNote(endPoint: String, paramsHash: Int, appEIDPID: String): Flow<DBCachedResponse?> = observe(endPoint, paramsHash, appEIDPID)
    fun observeEntry(endPoint: String, paramsHash: Int, appEIDPID: String): Flow<DBCachedResponse?> = observe(endPoint, paramsHash, appEIDPID)
    /** The stored response JSON alone (Room's `SELECT responseJson` form of [observe]). */
    fun load(endPoint: String, paramsHash: Int, appEIDPID: String): Flow<String?> = observe(endPoint, paramsHash, appEIDPID).map { it?.responseJson }

    suspend fun cachedResponse(endPoint: String, paramsHash: Int, appEIDPID: String): DBCachedResponse?
    suspend fun insertResponse(response: DBCachedResponse)

    suspend fun allEvents(): List<PrireRoEvent>
    fun currentEvents(): Flow<List<PrireRoEvent>>
    fun selectedEvent(): LiveData<PrireRoEvent>
    suspend fun findActiveEvent(): PrireRoEvent?
    suspend fun insertEvent(event: PrireRoEvent)
    suspend fun updateEvent(event: PrireRoEvent)
    suspend fun deleteEvent(event: PrireRoEvent)

    fun accounts(): Flow<List<DBAccount>>
    suspend fun insertAccount(account: DBAccount)
    suspend fun deleteAccount(account: DBAccount)
}
