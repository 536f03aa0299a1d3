/*
 * Cancels an event's notification once the event becomes active, after first handing the event to
 * AppScriptPushHandler for app-script dispatch.
 */
package o

import android.app.NotificationManager
import core.AppContextHolder
import app.EventTracker
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.helpers.NotificationHelper
import com.prirero.android.models.TargetEventInfo
import com.prirero.android.services.gcm.content.LiveAppScriptContent
import com.prirero.android.services.gcm.content.NotificationContent
import java.util.Arrays

class NotificationCancelListener(
    private val helper: NotificationHelper,
    private val content: NotificationContent<LiveAppScriptContent.LiveAppScriptsData>
) : EventTracker.EventActiveListener {

    override fun onEventActive(event: PrireRoEvent) {
        AppScriptPushHandler.dispatchAppScript(event)
        // The id uses the event id and person id from the content held since construction, not
        // from the incoming event; Arrays.hashCode over two values with hashes 1 and 2 gives
        // 31*(31+1)+2 = 994, and that id is cancelled.
        val info: TargetEventInfo = content
        // The notification id is derived from the event and person ids.
        val notificationId = Arrays.hashCode(arrayOf(info.eventId, info.personId))
        (AppContextHolder.context.getSystemService("notification") as NotificationManager)
            .cancel(notificationId)
    }
}
