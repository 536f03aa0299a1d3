/*
 * Handles an event-removal push: after checking both ids, a coroutine on the holder's scope finds
 * and deletes the event and broadcasts a teardown if it was open.
 */
package o

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.prirero.android.services.gcm.content.EventRemovalContent
import com.prirero.android.services.gcm.content.NotificationContent
import kotlinx.coroutines.launch

/**
 * Handles an event-removal push: deletes the target event (eid/pid) from the device; when it is the open event,
 * the app is told to tear it down, as after a failed session renewal.
 */
class EventRemovalTarget(content: EventRemovalContent) : NotificationHolder<NotificationContent.NotificationData>(content) {

    override fun handle() {
        val eventId = content.eventId
        val personId = content.personId
        // Both ids are required; a push missing either is logged and dropped before any coroutine
        // starts.
        if (eventId == null || personId == null) {
            AppLogger.log("Malformed event removal push: $content")
            return
        }
        scope.launch(exceptionHandler) {
            val event = attribute.findEvent(eventId, personId) ?: return@launch
            // Read before the delete, so it reflects whether the event was open before removal.
            val wasOpen = attribute.isCurrentEvent(eventId, personId)
            attribute.deleteEvent(event)
            if (wasOpen) {
                // The extra is true when no events remain after the delete; e.g. removing the only
                // event sends true.
                val intent = Intent("SyncActivationUseCase.INTENT_TEARDOWN_EVENT")
                    .putExtra("SyncActivationUseCase.INTENT_TEARDOWN_EVENT_TO_LANDING", attribute.database.eventDao().countEvents() == 0)
                LocalBroadcastManager.getInstance(ServiceLocator.context).sendBroadcast(intent)
            }
        }
    }
}
