/*
 * Abstract NotificationHandler base that carries notification content, typed by its
 * NotificationData subtype.
 */
package o

import com.prirero.android.services.gcm.content.NotificationContent

abstract class NotificationHolder<D : com.prirero.android.services.gcm.content.NotificationContent.NotificationData>(val content: NotificationContent<D>) : NotificationHandler() {
}
