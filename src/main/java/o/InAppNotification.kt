/*
 * Declares a fluent builder for an in-app notification sheet: an image with its style, the script
 * info and a dismiss delay, ended by show.
 */
package o

import android.graphics.Bitmap
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.notification.inapp.data.InAppNotificationStyle

/** Written from its callers: an in-app notification sheet is filled through a [NotificationBuilder] and shown. */
interface InAppNotification {

    /** Each setter returns the builder so calls can be chained; [show] ends the chain. */
    interface NotificationBuilder {
        /**
         * The bitmap may be null, so a sheet can be built without an image.
         */
        fun setImage(bitmap: Bitmap?, style: InAppNotificationStyle): NotificationBuilder
        fun setAppInfo(info: AppScriptInfo): NotificationBuilder
        fun setDismissDelay(delay: Long): NotificationBuilder
        fun show()
    }
}
