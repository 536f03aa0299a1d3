/*
 * Opens an event session for eventCode: it clears cookies unless told to keep them, then reads the
 * currently stored event inside a Room transaction. If the stored event's actCode equals
 * eventCode, that event is reopened; otherwise the event is loaded, with channel and payload
 * passed along. The onEvent and onError callbacks go unchanged to whichever path runs.
 */
package o

import androidx.room.withTransaction
import com.prirero.android.domain.data.model.PrireRoEvent

class EventSyncCoroutine(private val keepCookies: Boolean, private val owner: ActivationRepository, private val eventCode: String, private val onError: suspend (Throwable, Int?) -> Unit, private val forceNotify: Boolean, private val onEvent: suspend (PrireRoEvent) -> Unit, private val channel: String?, private val payload: String?) {
    suspend fun sync() {
            // All stored cookies are dropped unless keepCookies is set.
            if(!keepCookies) owner.cookieManager().cookieStore.removeAll()
            // Build-time flavor comparison; the two values differ, so this branch never runs
            if("flavor-alpha" == "flavor-beta"){
                val needsAutologin = owner.autologin(eventCode, onError)
                if (!needsAutologin) return
            }
            val store = owner.localStore()
            val eventFromDatabase = store.database.withTransaction {
                store.currentEvent()
            }
            // A null stored event compares unequal here, so an empty store also takes the
            // loadEvent path.
            if (eventCode == eventFromDatabase?.actCode)  {
                owner.openEvent(eventFromDatabase, forceNotify, onEvent, onError)
            } else{
                owner.loadEvent(eventCode, channel, payload, forceNotify, onEvent, onError)
            }
    }
}
