/*
 * Two flows go through the repository from AppServices: sendEvent fetches the annotation document
 * for the current event's PDF, then stores and applies it, and matchEvents passes every loaded
 * event whose id is among the stored retry values to PushTokenManager.retry. PushTokenPreferences
 * owns the three preference stores, and its storeEvent writes exactly the entries matchEvents
 * later reads.
 */
package o

// The rest of PdfAnnotationTasks.kt that can't be built: the annotation document's fetch through a PdfAnnotationController
// and its AnnotationCommand (both exist nowhere under any name, and nothing calls these functions; the URL comes from a
// stripped class), and the push token's retry store (PushTokenManager, TaskQueue, PreferenceKeys exist nowhere). The
// PDF toolbar's click listeners and the token listeners are in src/main/java/o/PdfAnnotationTasks.kt.

import android.content.SharedPreferences
import android.text.TextUtils
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.pdf.PdfAnnotationDocument
import com.prirero.android.models.result.NetworkResult
import java.util.Collections

/**
 * Fetches the annotation document for the current event's PDF and, only on a successful network
 * result, both saves and applies it; any other result returns without touching the controller.
 */
internal suspend fun sendEvent(controller: PdfAnnotationController, config: PdfDocument) {
    // The current event is read once into a local, so the node URL and event id come from the same
    // event.
    val prireRoEvent = AppServices.repository().currentEvent
    val nodeUrl = prireRoEvent.nodeUrl
    val eid = prireRoEvent.eid
    val docId = controller.pdfDocument.docId
    // The annotations URL is built by a helper class that is resolved at runtime
    val url = try {
        (ClassResolver.resolve(TextUtils.indexOf("", "", 0, 0), 31 - TextUtils.indexOf("", '0'), (TextUtils.lastIndexOf("", '0', 0) + 6566).toChar()) as Class<*>)
            .getMethod("IconCompatParcelizer", String::class.java, String::class.java, String::class.java)
            .invoke(null, nodeUrl, eid, docId) as String
    } catch (e: Throwable) {
        // Reflective invoke wraps failures in InvocationTargetException, so the underlying cause
        // is rethrown when present.
        throw e.cause ?: e
    }
    val result = AppServices.repository().fetchAnnotationDocument(url)
    if (result !is NetworkResult.Success) {
        return
    }
    // A success is expected to carry a PdfAnnotationDocument; any other data makes this cast throw
    // ClassCastException.
    val annotations = result.data as PdfAnnotationDocument
    // Saved before applying, so the stored copy already holds what is shown.
    controller.saveAnnotations(config, annotations)
    controller.applyAnnotations(config, annotations)
}

/**
 * initializeFeature and clearFeature both pass one command to runCommand; this one accepts only an
 * AnnotationCommandImpl, which it casts to AnnotationCommand first.
 */
internal fun initializeFeature(controller: PdfAnnotationController, command: AnnotationCommandImpl) {
    controller.runCommand(command as AnnotationCommand)
}

internal fun clearFeature(controller: PdfAnnotationController, listener: AnnotationCommand) {
    controller.runCommand(listener)
}

/**
 * Matching goes by stored value, not key: each retry entry's value is an event id, so every loaded
 * event is checked against all stored values.
 */
internal suspend fun matchEvents() {
    // A null map from the preferences is treated as no pending retries, so no event is selected.
    val tokensMap: Map<String, *> = PushTokenManager.preferences.retryPrefs.all ?: HashMap<String, Any>()
    val events = AppServices.repository().loadEvents()
    // Only the events that still have a pending retry entry
    val selected = events.filter { tokensMap.containsValue(it.eid) }
    // Events are retried one at a time in the order loadEvents returned them, each retry call
    // returning before the next begins.
    for (event in selected) {
        PushTokenManager.retry(event)
    }
}

/**
 * Groups the three preference stores: tokens, pending retries keyed by keyFor, and failed
 * deletions keyed by event id.
 */
class PushTokenPreferences private constructor(val pushPrefs: SharedPreferences, val retryPrefs: SharedPreferences, val deletePrefs: SharedPreferences) {
    /**
     * The Byte only tells this constructor apart from the private primary one and its value is
     * ignored; each store is opened by its own preference name.
     */
    constructor(b: Byte) : this(AppServices.preferences("push_token_preferences"), AppServices.preferences("push_token_retry_preferences"), AppServices.preferences("push_token_delete_failed_preferences")) {
    }

    /**
     * The no-argument form passes 0 and so reaches the same three stores.
     */
    constructor() : this(0.toByte()) {
    }

    fun storeEvent(event: PrireRoEvent) {
        // A key already present is overwritten, so an entry exists at most once per key.
        val s = keyFor(event)
        // The eid is stored as the value so matchEvents can find the event by id.
        retryPrefs.edit().putString(s, event.eid).apply()
    }

    fun put(eventId: String, pushToken: String) {
        // A later put for the same event id replaces the earlier token, so the store keeps one
        // token per event.
        deletePrefs.edit().putString(eventId, pushToken).apply()
    }

    /**
     * Returns null when reading the stored entries throws, so callers must handle null as well as
     * empty.
     */
    fun getAll(): Map<String, *>? {
        var tokens: Map<String, *>?
        try {
            // Only the failed-deletion store is read here; its entries map event id to token.
            tokens = deletePrefs.all
        } catch (e: Exception) {
            tokens = null
        }

        return tokens
    }

    class EmptyRunnable(var entry: TaskQueue.Entry) : Runnable {
        override fun run() {
            Collections.emptyList<Any>()
        }
    }

    companion object {

        // Key of an event's entry in the retry preferences
        @JvmStatic
        fun keyFor(event: PrireRoEvent): String {
            // Joins eid, pid and the suffix with no separator.
            return StringBuilder().append(event.eid).append(event.pid).append(PreferenceKeys.suffix()).toString()
        }
    }
}
