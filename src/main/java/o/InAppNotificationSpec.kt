/*
 * Describes an in-app notification as a NotificationSpec with a timeout in milliseconds, and a
 * builder whose setters return the builder so a chain of calls can end in show.
 */
package o

import android.graphics.Bitmap
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.notification.inapp.data.InAppNotificationStyle

interface InAppNotificationSpec : NotificationSpec {
    fun timeoutMillis(): Long

    interface Builder {
        fun show()
        fun withImage(image: Bitmap, style: InAppNotificationStyle): Builder
        fun withScript(info: AppScriptInfo): Builder
        fun setTimeoutMillis(timeoutMillis: Long): Builder
    }
}
