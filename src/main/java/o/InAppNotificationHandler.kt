/*
 * Forwards an in-app notification to receivers in the same process: handle() reads the content's
 * data and sends its name and data map as an InAppNotificationIntent through
 * LocalBroadcastManager.
 */
package o

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.prirero.android.appreload.intents.InAppNotificationIntent
import com.prirero.android.services.gcm.content.InAppNotificationContent

import java.util.HashMap

class InAppNotificationHandler(notification: InAppNotificationContent) :
    NotificationHolder<InAppNotificationContent.InAppNotificationData>(notification) {
    override fun handle() {
        val data = content.getData()
        LocalBroadcastManager.getInstance(ServiceLocator.context).sendBroadcast(
            InAppNotificationIntent(
                data.getNotificationName(),
                data.getNotificationData() as HashMap<String, Any>,
            ),
        )
    }
}
