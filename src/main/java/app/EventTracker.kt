/*
 * Wraps a PrireRoDao with callback-style helpers that launch coroutines on the held scope to read
 * the active or a given event and to insert an email account, handing results to the caller's
 * callback from inside that coroutine. matchesEvent is the suspend form for callers already in a
 * coroutine. Listeners are kept in an ArrayMap with one list per event, created on first
 * registration.
 */
package app

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.dto.DBAccount
import androidx.collection.ArrayMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import o.PrireRoDao
import o.appBrand

class EventTracker private constructor(val store: PrireRoDao, val scope: CoroutineScope, dispatcher: CoroutineDispatcher) {
    val listeners: MutableMap<PrireRoEvent, MutableList<EventActiveListener>> = ArrayMap()

    constructor(store: PrireRoDao) : this(store, Globals.defaultScope, Dispatchers.Main)

    fun interface EventActiveListener {
        fun onEventActive(event: PrireRoEvent)
    }

    fun loadEventState(callback: (PrireRoEvent?, Boolean) -> Unit) {
        scope.launch {
            val event = store.findActiveEvent()
            // Any nonzero count enables scanning, so 0 gives false and 3 gives true.
            val enableScanning = store.activeEventReadyForScanning() != 0
            callback(event, enableScanning)
        }
    }

    fun fetchEventThen(callback: (PrireRoEvent?) -> Unit, first: String, second: String) {
        scope.launch {
            val event = store.findEvent(first, second)
            callback(event)
        }
    }

    suspend fun matchesEvent(eid: String?, pid: String?): Boolean {
        val event = store.findActiveEvent()
        // With no active event this is false; otherwise eid and pid must both equal the active
        // event's fields under Kotlin ==.
        return if (event != null && eid == event.eid && pid == event.pid) {
            true
        } else {
            false
        }
    }

    // Calls the listener at once when the event is already the active one, otherwise keeps it for later.
    fun addListener(event: PrireRoEvent, listener: EventActiveListener) {
        if (Globals.eventHolder().activeEvent != null) {
            // The holder's event is read again here and for the call, so a null event throws even
            // when activeEvent is set.
            val activeEvent = Globals.eventHolder().event ?: throw UninitializedPropertyAccessException("")
            if (event == activeEvent) {
                listener.onEventActive(Globals.eventHolder().event ?: throw UninitializedPropertyAccessException(""))
                return
            }
        }
        val eventListeners: MutableList<EventActiveListener>?
        if (listeners.containsKey(event)) {
            eventListeners = listeners[event]
        } else {
            eventListeners = ArrayList()
            listeners[event] = eventListeners
        }
        if (eventListeners != null) {
            eventListeners.add(listener)
        }
    }

    fun createAccount(email: String, password: String, onCreated: () -> Unit) {
        scope.launch {
            val account = DBAccount(
                email,
                DBAccount.Type.Email,
                appBrand(),
                null,
                null,
                null,
                null,
                null,
                password
            )

            store.insertAccount(account)
            // onCreated runs only after insertAccount returns, so a failing insert means it is
            // never called.
            onCreated()
        }

    }
}
