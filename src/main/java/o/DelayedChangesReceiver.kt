/*
 * handleReloadIntent sorts each intent as a document change, an in-app notification or a plain
 * reload. When no delay is needed it delivers at once and marks the update done. Otherwise it
 * buffers the data and issues a delay, and onDelayFinished later delivers the buffered changes in
 * arrival order and the notices grouped by name, then clears both buffers and marks the update
 * done. The nested Companion sends a string to a backend URL with OkHttp and reports the outcome
 * on the main thread.
 */
package o

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import com.prirero.android.bottombar.BottomNavigationNavFragment
import java.io.IOException
import java.util.Collections
import java.util.HashMap
import java.util.LinkedList
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response

/**
 * Collects document changes and in-app notifications received while updates are delayed
 * and delivers them together once the delay is over.
 */
abstract class DelayedChangesReceiver : DelayedUpdateReceiver() {

    /**
     * Keeps document changes in the order they arrived during a delay.
     */
    private val receivedDelayedChanges = LinkedList<HashMap<String, Any>>()
    /**
     * Keyed by notification name, and each list keeps its entries in arrival order.
     */
    private val receivedDelayedNoticesData = HashMap<String, ArrayList<HashMap<String, Any>>>()

    override fun handleReloadIntent(intent: Intent) {
        val docChanged = isDocumentChanged(intent)
        val notificationFired = isInAppNotificationFired(intent)
        // An intent that is both a document change and a notification counts only as a document
        // change.
        if (!shouldDelayUpdate()) {
            if (docChanged) {
                onDocumentChanged(Collections.singletonList(getChangedDocument(intent)))
            } else if (notificationFired) {
                val thisNotificationInData = arrayListOf(getInAppNotificationData(intent))
                onNotificationData(mapOf(Pair(getInAppNotificationName(intent), thisNotificationInData)))
            } else {
                onNotify()
            }
            markUpdateAsDone()
        } else {
            // Plain reloads are not buffered; a delay that saw only those ends in onNotify.
            if (docChanged) {
                receivedDelayedChanges.add(getChangedDocument(intent))
            } else if (notificationFired) {
                // Example: notifications "a", "a", "b" with data d1, d2, d3 buffer as {"a": [d1,
                // d2], "b": [d3]}.
                val dataList = receivedDelayedNoticesData[getInAppNotificationName(intent)]
                        ?: ArrayList<HashMap<String, Any>>().apply {
                            receivedDelayedNoticesData[getInAppNotificationName(intent)] = this
                        }
                dataList.add(getInAppNotificationData(intent))
            }
            // Issued for every intent that arrives while delayed, plain reloads included.
            issueUpdateDelay()
        }
    }

    override fun onDelayFinished() {
        val updatesNotAvailable = receivedDelayedChanges.isEmpty()
        val noticesNotAvailable = receivedDelayedNoticesData.isEmpty()
        // onNotify runs only when nothing was buffered.
        if (updatesNotAvailable && noticesNotAvailable) {
            onNotify()
        } else {
            if (!updatesNotAvailable) {
                // Copied first, because the buffer is cleared right after this call.
                onDocumentChanged(Collections.unmodifiableList(LinkedList(receivedDelayedChanges)))
            }
            if (!noticesNotAvailable) {
                // This wraps the live map without copying, and the clear below empties it, so an
                // override must copy whatever it keeps past the call.
                onNotificationData(Collections.unmodifiableMap(receivedDelayedNoticesData))
            }
        }
        receivedDelayedChanges.clear()
        receivedDelayedNoticesData.clear()
        markUpdateAsDone()
    }

    /**
     * Called with the changed documents, either a single one or all those collected during a delay.
     *
     * @param documentChanged the documents that have been changed
     */
    protected abstract fun onDocumentChanged(documentChanged: List<HashMap<String, Any>>)

    /**
     * By default notification data is dropped.
     */
    protected open fun onNotificationData(dataList: Map<String, ArrayList<HashMap<String, Any>>>) {

    }

    /**
     * Called for a plain reload, and after a delay that buffered nothing.
     */
    protected abstract fun onNotify()

    class Connectivity(private var icon: Drawable?, private val fragment: BottomNavigationNavFragment, private val menuItem: MenuItem) : Runnable {

        override fun run() {
            // A null icon leaves the menu item's current icon in place.
            icon?.let { menuItem.setIcon(it) }
            fragment.espressoIdlingResource
        }

        class Companion : getEmail {

            init {
                BroadcastReceiverSystemInfoProvider.ensureInitialized()
            }

            /**
             * Set by read(str) and returned by write(); read() reports whether it is non-empty.
             */
            private var lastString: String = ""

            private val mainHandler = Handler(Looper.getMainLooper())

            override fun write(str: String, callback: getEmail.read) {
                // OkHttp calls these callbacks off the main thread, so each outcome is posted to
                // mainHandler before it reaches callback.
                LogAttributes.client().newCall(Request.Builder().url(BackendUrlBuilder.buildUrl(str)).build()).enqueue(object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        mainHandler.post { callback.notifyFailure() }
                    }

                    override fun onResponse(call: Call, response: Response) {
                        // Only status 200 counts as success; every other code, other 2xx included,
                        // reports a failure.
                        if (response.code != 200) {
                            mainHandler.post { callback.notifyFailure() }
                        } else {
                            mainHandler.post { callback.notifySuccess() }
                        }
                    }
                })
            }

            override fun read(str: String) {
                lastString = str
            }

            override fun write(): String {
                return lastString
            }

            override fun read(): Boolean {
                return lastString.isNotEmpty()
            }
        }
    }


}
