/*
 * Receives Firebase Cloud Messaging pushes and token refreshes. Each incoming message's data map
 * is copied into a Bundle, then one handler object is picked for it and its handle() is called.
 * Messages with a json_content entry are parsed by NotificationHandler and dispatched by
 * notification type, while all others go to EventHandler. A new token triggers a refresh of the
 * device status document. The context and resources overrides only delegate to the base service.
 */
package o

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.prirero.android.models.DeviceStatus
import com.prirero.android.services.gcm.NotificationType
import com.prirero.android.services.gcm.content.DisplayMessageContent
import com.prirero.android.services.gcm.content.EventRemovalContent
import com.prirero.android.services.gcm.content.InAppNotificationContent
import com.prirero.android.services.gcm.content.LiveAppScriptContent
import common.Logger
import common.UnknownNotification

class FcmMessageService : FirebaseMessagingService()
{
    override fun onMessageReceived(message: RemoteMessage)
    {
        Logger.log("FCM message received " + message.data)
        // Messages with a null or empty data map are logged but otherwise ignored.
        if (message.data?.isNotEmpty() == true) {
            val bundle = Bundle()

            // Every data value is stored as a string under its own key, so handlers read the
            // payload from the Bundle rather than from the RemoteMessage.
            message.data?.forEach {
                bundle.putString(it.key, it.value)
            }

            // Messages carrying json_content are routed by their notification type,
            // all others are handled from the raw bundle
            val target = bundle.getString("json_content")?.let {
                val content = NotificationHandler.parse(it)
                when (content.notificationType) {
                    // Each cast relies on parse returning the content subclass that matches its
                    // type; a mismatch throws ClassCastException.
                    NotificationType.EVEN_REMOVAL -> EventRemovalTarget(content as EventRemovalContent)
                    NotificationType.LIVE_APP_SCRIPT -> AppScriptPushHandler(content as LiveAppScriptContent)
                    NotificationType.DISPLAY_NOTIFICATION -> HandleNewMessagePush(content as DisplayMessageContent)
                    NotificationType.IN_APP_NOTIFICATION -> InAppNotificationHandler(content as InAppNotificationContent)
                    else -> UnknownNotification(bundle)
                }
            } ?: EventHandler(bundle)
            target.handle()
        }

    }

    override fun onNewToken(token: String)
    {
        super.onNewToken(token)
        DeviceStatus.updateDeviceStatusDocument()
        Logger.log("FCM token received")
    }

    /**
     * Made public here; the body only forwards to the base implementation.
     */
    public override fun attachBaseContext(context: Context?)
    {
        super.attachBaseContext(context)
    }

    override fun getApplicationContext(): Context
    {
        return super.getApplicationContext()
    }

    override fun getBaseContext(): Context
    {
        return super.getBaseContext()
    }

    override fun getResources(): Resources
    {
        return super.getResources()
    }
}
