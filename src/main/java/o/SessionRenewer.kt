/*
 * Up to three renewal POSTs are made, stopping at the first success, with a random pause after
 * each 401 that is not the last. Only the third 401 triggers cleanup: the callback, a RUM error,
 * deletion through the holder, then a teardown broadcast. renewCurrentSession applies this to the
 * holder's active event and turns the callback into a boolean result.
 */
package o

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager as LocalBroadcaster
import com.datadog.android.rum.GlobalRum
import com.datadog.android.rum.RumErrorSource
import com.prirero.android.domain.data.model.PrireRoEvent
import core.ApiClient
import core.EventRepository as EventHolder
import androidx.room.withTransaction
import kotlinx.coroutines.delay

/**
 * Renews the session of the currently held event through the given API client. On three 401
 * replies in a row it removes the event from the device and broadcasts a teardown.
 */
class SessionRenewer(
    private val holder: EventHolder,
    private val apiClient: ApiClient,
    private val broadcaster: LocalBroadcaster
) : SessionRenewal {

    /**
     * Stays true when there is no active event or when renewal ended without three 401s; only the
     * exhaustion callback sets it to false.
     */
    override suspend fun renewCurrentSession(): Boolean {
        var successful = true
        holder.activeEvent?.let { prireRoEvent ->
            renewSession(prireRoEvent) {
                successful = false
            }
        }
        return successful
    }

    @Suppress("MagicNumber")
    override suspend fun renewSession(event: PrireRoEvent, onResponse: (() -> Unit)?) {
        // With eid abc, the path appended to nodeUrl is /api/v1/eid/abc/renew-session.
        val url = event.nodeUrl + String.format("/api/v1/eid/%s/renew-session", event.eid)
        val headers = event.serverAuthHeaders
        var unauthorizedCount = 0

        // Try only three times
        repeat(3) {
            val response = apiClient.renewSession(url, headers).execute()

            // This is a non-local return out of repeat, so it ends all remaining attempts at the
            // first success.
            if (response.isSuccessful) {
                return
            }

            // Only 401 counts. Other failures neither count nor wait, so replies 500, 401, 401 end
            // the loop with the count at 2 and no teardown.
            when (response.code()) {
                401 -> {
                    unauthorizedCount++
                    if (unauthorizedCount == 3) {
                        // The callback runs before the event is removed and before the teardown
                        // broadcast.
                        onResponse?.invoke()
                        GlobalRum.get().let {
                            it.addError("Impossible to renew session after 3 retries.", RumErrorSource.NETWORK, null, emptyMap())
                        }
                        holder.run { deleteEvent(event) }
                        sendTeardown()
                    } else {
                        // Pauses a random 0 to 1000 ms, both ends included, before the next
                        // attempt.
                        delay((0L..1000L).random())
                    }
                }
            }
        }
    }

    private suspend fun sendTeardown() {
        // Counted after deleteEvent, so zero means the removed event was the last one.
        val remainingEvents = holder.database.withTransaction { holder.allEvents().size }

        val intent = Intent("SyncActivationUseCase.INTENT_TEARDOWN_EVENT").apply {
            putExtra("SyncActivationUseCase.INTENT_TEARDOWN_EVENT_TO_LANDING", remainingEvents == 0)
        }
        broadcaster.sendBroadcast(intent)
    }
}
