/*
 * Turns every reload intent into exactly one of three callbacks, tested in order: a changed
 * document takes precedence over a notification, and an intent matching neither becomes a plain
 * onNotify.
 */
package support

import android.content.Intent
import com.prirero.android.appreload.BaseAppReloadReceiver

/** A reload receiver that tells its screen what fired: a changed document, a notice with its data, or a plain notice. */
abstract class ReloadListener : BaseAppReloadReceiver() {
    abstract fun onNotify()

    abstract fun onNotificationData(notificationsData: MutableMap<String, ArrayList<HashMap<String, Any>>>?)

    abstract fun onDocumentChanged(changedDocs: List<HashMap<String, Any>>)

    override fun handleReloadIntent(intent: Intent) {
        when {
            isDocumentChanged(intent) -> onDocumentChanged(listOf(getChangedDocument(intent)))
            // In-app and web-view notifications both arrive as a one-key map from the notification
            // name to a one-item list holding its data.
            isInAppNotificationFired(intent) || isWebViewNotificationFired(intent) ->
                onNotificationData(mutableMapOf(getInAppNotificationName(intent) to arrayListOf(getInAppNotificationData(intent))))
            else -> onNotify()
        }
    }
}
