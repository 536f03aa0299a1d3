/*
 * Builds node URLs by plain string concatenation: every API path extends nodeApi's base, while the
 * incoming-documents database path joins the node URL directly. Nothing trims nodeUrl, so a
 * trailing slash on it gives a double slash. script strips leading slashes from jsPath: node "n",
 * eid "e" and "/a.js" give "n/api/v1/eid/e/app-scripts/a.js". pdfAnnotations appends a slash and
 * docId only when docId is non-null, so an empty id still adds a lone slash.
 */
package common

import com.prirero.android.domain.data.model.PrireRoEvent

/**
 * URLs on an event's node, built from its nodeUrl and eid (the files reached the original builder only by
 * reflection through the stripped class table, so they call this instead).
 */
object NodeUrls {

    /** The event's API base: {nodeUrl}/api/v1/eid/{eid}. */
    @JvmStatic
    fun nodeApi(nodeUrl: String, eid: String): String = "$nodeUrl/api/v1/eid/$eid"

    /** An app script of the event: {nodeUrl}/api/v1/eid/{eid}/app-scripts/{jsPath}. */
    @JvmStatic
    fun script(nodeUrl: String, eid: String, jsPath: String): String = nodeApi(nodeUrl, eid) + "/app-scripts/" + jsPath.trimStart('/')

    /** The event's on-load app scripts (GET). */
    @JvmStatic
    fun onLoadScripts(nodeUrl: String, eid: String): String = nodeApi(nodeUrl, eid) + "/app-scripts/on-load"

    /** The event's on-show app scripts (GET). */
    @JvmStatic
    fun onShowScripts(nodeUrl: String, eid: String): String = nodeApi(nodeUrl, eid) + "/app-scripts/on-show"

    /**
     * A PDF nav doc's annotation document (PdfPresenter): the event's API base, with the document's id once the node
     * has given it one (the first commit built it through a stripped class).
     */
    @JvmStatic
    fun pdfAnnotations(nodeUrl: String, eid: String, docId: String?): String =
        nodeApi(nodeUrl, eid) + (docId?.let { "/$it" } ?: "")

    /**
     * Same base as nodeApi, with node URL and eid read from the event.
     */
    @JvmStatic
    fun nodeApiEv(event: PrireRoEvent): String = nodeApi(event.nodeUrl, event.eid)

    /** The event's incoming-documents database on the node. */
    @JvmStatic
    fun nodeDbEvInq(event: PrireRoEvent): String = event.nodeUrl + "/dbnode-evinq-" + event.eid
}
