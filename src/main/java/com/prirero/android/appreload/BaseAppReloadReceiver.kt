/*
 * Action names are ACTION_PREFIX plus a kind and a value, so senders and AppReloadFilter agree
 * without sharing state. Document changes carry the document; notices carry a name, an optional
 * data map and a web-view flag. onReceive hands every matched intent to handleReloadIntent, where
 * subclasses sort it out with the protected readers.
 */
package com.prirero.android.appreload

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import java.util.HashMap

/**
 * Receives the app's reload broadcasts (local broadcasts: a changed document, a fired in-app or web-view
 * notification, a timer) that match the AppReloadFilter it was registered with, and tells its screen. The
 * companion sends them.
 */
abstract class BaseAppReloadReceiver : BroadcastReceiver() {

    companion object {
        const val ACTION_PREFIX = "com.prirero.android.reload."
        const val EXTRA_DOCUMENT = "reload_document"
        const val EXTRA_NOTIFICATION_NAME = "reload_notification_name"
        const val EXTRA_NOTIFICATION_DATA = "reload_notification_data"
        const val EXTRA_WEBVIEW = "reload_webview"

        /**
         * Example: fp type "session" gives "com.prirero.android.reload.fp_type.session".
         */
        @JvmStatic fun fpTypeAction(fpType: String) = ACTION_PREFIX + "fp_type." + fpType
        @JvmStatic fun docIdAction(id: String) = ACTION_PREFIX + "doc." + id
        @JvmStatic fun noticeAction(name: String) = ACTION_PREFIX + "notice." + name

        /** Broadcasts a changed document to the receivers watching its fp_type or its _id. */
        @JvmStatic
        fun sendDocumentChanged(context: Context, document: Map<String, Any?>) {
            val manager = LocalBroadcastManager.getInstance(context)
            // An fp_type or _id that is missing or not a string is skipped. With neither, nothing
            // is sent.
            val actions = listOfNotNull(
                (document["fp_type"] as? String)?.let(::fpTypeAction),
                (document["_id"] as? String)?.let(::docIdAction),
            )
            // One broadcast goes out per action, so a receiver watching both the document's fp
            // type and its id receives it twice.
            for (action in actions) {
                // The map is copied into a HashMap, a Serializable type the intent can carry, and
                // getChangedDocument reads it back as one.
                manager.sendBroadcast(Intent(action).putExtra(EXTRA_DOCUMENT, HashMap(document)))
            }
        }

        /** Broadcasts a fired timer or in-app notice ([webView] for notices meant for web views). */
        @JvmStatic
        @JvmOverloads
        fun sendNotification(context: Context, name: String, data: Map<String, Any?>? = null, webView: Boolean = false) {
            val intent = Intent(noticeAction(name)).putExtra(EXTRA_NOTIFICATION_NAME, name).putExtra(EXTRA_WEBVIEW, webView)
            // Without data the extra is absent, and the data readers return an empty map.
            if (data != null) intent.putExtra(EXTRA_NOTIFICATION_DATA, HashMap(data))
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        handleReloadIntent(intent)
    }

    abstract fun handleReloadIntent(intent: Intent)

    protected fun isDocumentChanged(intent: Intent): Boolean = intent.hasExtra(EXTRA_DOCUMENT)

    /**
     * A missing extra, or one of another type, gives an empty map, never null.
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    protected fun getChangedDocument(intent: Intent): HashMap<String, Any> =
        intent.getSerializableExtra(EXTRA_DOCUMENT) as? HashMap<String, Any> ?: HashMap()

    /**
     * Both notice checks need the name extra and split on the web-view flag, so at most one of
     * them is true, and a document change satisfies neither.
     */
    protected fun isInAppNotificationFired(intent: Intent): Boolean =
        intent.hasExtra(EXTRA_NOTIFICATION_NAME) && !intent.getBooleanExtra(EXTRA_WEBVIEW, false)

    protected fun isWebViewNotificationFired(intent: Intent): Boolean =
        intent.hasExtra(EXTRA_NOTIFICATION_NAME) && intent.getBooleanExtra(EXTRA_WEBVIEW, false)

    protected fun getInAppNotificationName(intent: Intent): String = intent.getStringExtra(EXTRA_NOTIFICATION_NAME) ?: ""

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    protected fun getInAppNotificationData(intent: Intent): HashMap<String, Any> =
        intent.getSerializableExtra(EXTRA_NOTIFICATION_DATA) as? HashMap<String, Any> ?: HashMap()

    /**
     * Web-view notices share the data extra with in-app ones.
     */
    protected fun getWebViewNotificationData(intent: Intent): HashMap<String, Any> = getInAppNotificationData(intent)
}
