/*
 * Declares storage for events, accounts and cached network responses. It mixes one-shot suspend
 * calls with LiveData and Flow streams for observing data. The current event can be read once or
 * observed.
 */
package o

import androidx.lifecycle.LiveData
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.domain.db.dto.DBCachedResponse
import kotlinx.coroutines.flow.Flow

interface EventStore {

  suspend fun saveEvent(event: PrireRoEvent)

  fun observeCurrentEvent(): LiveData<PrireRoEvent>

  suspend fun fetchCurrentEvent(): PrireRoEvent

  fun observeEvents(): Flow<List<PrireRoEvent>>

  suspend fun countEvents(): Int

  suspend fun insertAccount(account: DBAccount)

  suspend fun updateAccount(account: DBAccount)

  suspend fun deleteEvent(eventId: String)

  suspend fun removeEvent(event: PrireRoEvent)

  suspend fun countAccounts(): Int

  fun observeAccounts(): Flow<List<DBAccount>>

  /**
   * The nullable result means a lookup by key and event id can come back empty, so callers must
   * handle absence.
   */
  suspend fun findEvent(key: String, eventId: String): PrireRoEvent?

  suspend fun loadEvents(): List<PrireRoEvent>?

  fun watchEvents(): Flow<List<PrireRoEvent>>

  suspend fun saveNetworkState(state: DBCachedResponse)

  /**
   * Cached responses are looked up by key, version and type together, and the stream may emit null
   * when nothing is stored.
   */
  fun watchNetworkState(key: String, version: Int, type: String): Flow<DBCachedResponse?>
}
