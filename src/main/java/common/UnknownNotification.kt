/*
 * Handles a notification of unknown type by logging its extras, turned into text once at
 * construction.
 */
package common

import android.os.Bundle

class UnknownNotification(extras: Bundle) : o.NotificationHandler() {

    private val notification = extras.toString()

    override fun handle() {
        AppLogger.log("Unknown notification type. GCM data: $notification")
    }
}
