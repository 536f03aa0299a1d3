/*
 * Turns each link into one app event, in list order. The authority becomes the method. The query
 * text, parsed as JSON into a map by the shared mapper, becomes params, which are null when there
 * is no query.
 */
package common

import com.prirero.android.appscripts.AppEvents
import core.ApiClient
import o.PrireRoUri

/**
 * Runs app links (e.g. "spotme://runscript?{...}") as the app's functions: each goes to the app-events bus as
 * {method, params}, which the launcher runs on the screen shown (NavEventDispatcher.observe).
 */
object DeepLinkHandler {

    @JvmStatic
    fun open(uris: List<String>) {
        for (uri in uris) {
            val link = PrireRoUri.parse(uri)
            AppEvents.send(mapOf("method" to link.authority, "params" to link.queryParams?.let { ApiClient.mapper().readValue(it, Map::class.java) }))
        }
    }
}
