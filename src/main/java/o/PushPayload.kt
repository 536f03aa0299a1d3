/*
 * Builds a push notification payload from either job extras or a plain map, reading the same keys
 * in both constructors. A missing key gives an empty string for each string field, while sound,
 * vibrate, led and skip_urls keep the raw value, which may be null. An empty title is replaced by
 * a fixed name, and the body takes the first non-empty value of subtitle, body and text.
 */
package o

import android.app.job.JobParameters
import com.prirero.android.helpers.CouchTyper
import java.util.Collections

class PushPayload {
    val status : String
    val eid : String
    val pid : String
    val title : String
    val body : String

    val sound :Any?
    val vibrate :Any?
    val led :Any?
    val urls : Array<String>
    val timestamp: Int?
    val skipUrls: Any?

    constructor(params : JobParameters) {
        // toString is applied to any non-null extra, so numbers also become strings, and an absent
        // key gives an empty string.
        this.status = params.extras.get("status")?.toString() ?: ""
        this.eid = params.extras.get("eid")?.toString() ?: ""
        this.pid = params.extras.get("pid")?.toString() ?: ""

        var title = params.extras.get("title")?.toString() ?: ""

        if (title.isEmpty()) {
            AppBranding.displayName()
            title = "Northwind Health"
        }
        this.title = title
        // The body is looked up in the order subtitle, then body, then text; if all three are
        // empty, the body stays empty.
        var body = params.extras.get("subtitle")?.toString() ?: ""

        if (body.isEmpty()) {
            body = params.extras.get("body")?.toString() ?: ""
        }
        if (body.isEmpty()) {
            body = params.extras.get("text")?.toString() ?: ""
        }
        this.body = body

        this.sound = params.extras.get("sound")
        this.vibrate = params.extras.get("vibrate")
        this.led = params.extras.get("led")

        // If the urls extra is missing or is not a string array, the result is an empty array.
        this.urls = params.extras.getStringArray("urls") ?: arrayOf()

        this.timestamp = CouchTyper.toInteger(params.extras.get("timestamp"))
        this.skipUrls = params.extras.get("skip_urls")
    }
    constructor(params : Map<String,Any>) {
        this.status = params["status"]?.toString() ?: ""
        this.eid = params["eid"]?.toString() ?: ""
        this.pid = params["pid"]?.toString() ?: ""

        var title = params["title"]?.toString() ?: ""

        if (title.isEmpty()) {
            AppBranding.displayName()
            title = "Northwind Health"
        }
        this.title = title
        var body = params["subtitle"]?.toString() ?: ""

        if (body.isEmpty()) {
            body = params["body"]?.toString() ?: ""
        }
        if (body.isEmpty()) {
            body = params["text"]?.toString() ?: ""
        }
        this.body = body

        this.sound = params["sound"]
        this.vibrate = params["vibrate"]
        this.led = params["led"]

        // In a map, urls may be a list or a single item: null gives an empty array, a list keeps
        // its elements, and a lone value becomes one element, so "a" gives ["a"].
        this.urls = (when (val value = params["urls"]) {
            null -> emptyList<Any?>()
            is List<*> -> value
            else -> listOf(value)
        } as List<String>).toTypedArray()

        this.timestamp = CouchTyper.toInteger(params["timestamp"])
        this.skipUrls = params["skip_urls"]
    }

    class Runner (var callback : TaskCallbacks.Callback?) : Runnable {
        override fun run() {
            Collections.emptyList<Any>()
        }
    }
}
