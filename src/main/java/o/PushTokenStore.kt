/*
 * Keeps push-registration bookkeeping in three SharedPreferences files, all keyed by an event's
 * appEIDPID through keyFor. One holds the token ids of registered events, one holds a true flag
 * for each event whose registration must be retried, and one holds unregistration URLs to retry.
 * retryPendingRegistrations reads the pending keys, loads the stored events from the database and
 * passes each matching event back to PushTokenRegistrar.register.
 */
package o

import android.content.SharedPreferences
import com.prirero.android.domain.data.model.PrireRoEvent

/**
 * What PushTokenRegistrar keeps per event (key: the event's appEIDPID): the push token id the node gave each
 * registered event, the events whose registration is to be retried and the unregistration URLs to be retried.
 */
class PushTokenStore {

    val registeredTokens: SharedPreferences = ServiceLocator.sharedPreferences("push_registered_tokens")
    val pendingRegistrations: SharedPreferences = ServiceLocator.sharedPreferences("push_pending_registrations")
    val pendingUnregistrations: SharedPreferences = ServiceLocator.sharedPreferences("push_pending_unregistrations")

    fun addPendingRegistration(event: PrireRoEvent) {
        // apply writes asynchronously. Repeated calls for the same event rewrite the same key, so
        // an event is pending at most once.
        pendingRegistrations.edit().putBoolean(keyFor(event), true).apply()
    }

    fun addPendingUnregistration(key: String, url: String) {
        // A second URL stored under the same key replaces the first.
        pendingUnregistrations.edit().putString(key, url).apply()
    }

    /** The unregistration URLs to retry by key, or null when there are none. */
    fun pendingUnregistrationUrls(): Map<String, *>? = pendingUnregistrations.all.takeIf { it.isNotEmpty() }

    /** Registers again each stored event whose registration failed. */
    suspend fun retryPendingRegistrations() {
        // Only the keys are used; the stored Boolean flags are not read here.
        val pending = pendingRegistrations.all.keys
        if (pending.isEmpty()) return
        // Events whose key is pending but which are no longer in the database are skipped. A null
        // event list counts as empty.
        ServiceLocator.eventRepository().database.eventDao().loadEvents().orEmpty()
            .filter { keyFor(it) in pending }
            .forEach { PushTokenRegistrar.register(it) }
    }

    companion object {
        @JvmStatic
        fun keyFor(event: PrireRoEvent): String = event.appEIDPID
    }
}
