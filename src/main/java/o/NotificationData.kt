/*
 * Holds an in-app notification's action row and resolves image sources against the active event's
 * node.
 */
package o

import com.prirero.android.models.AppScriptInfo

/**
 * Written from its caller (AdapterNotifier.NotificationAction): an in-app notification's action row: its [title] and
 * script [info] (handed to the row's click), the icon source [linkText] and the caption [message].
 */
class NotificationData(
    val title: String,
    val info: AppScriptInfo,
    val linkText: String? = null,
    val message: String? = null,
)

/** An image source as a loadable URL: an absolute one as it is, a path on the open event's node otherwise. */
fun resolveImageUrl(source: String): String {
    val event = common.ServiceLocator.eventRepository().activeEvent
    /**
     * An absolute source, or any source with no active event, is returned as is; 'img/a.png' or
     * '/img/a.png' on node URL N becomes N/img/a.png.
     */
    return if (source.contains("://") || event == null) source else event.nodeUrl + "/" + source.trimStart('/')
}
