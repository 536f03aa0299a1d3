/*
 * Describes where a block or nav gets its data, as Jackson fills it. type picks how the untyped
 * source is read, and jsPath, sourceUrl and method interpret source according to that type.
 * Setting source also copies its nested params map into the mutable params, which callers edit
 * before a reload. The scan settings (camera, webview, qr_code) sit alongside and are read through
 * the webview accessors.
 */
package com.prirero.android.models

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.utils.ReloadTriggers
import java.io.Serializable

/**
 * A nav doc's or block's data source ("ds"): inline data (Enum), a node URL fetched with GET or POST (URL), or an
 * app script POSTed to the node (JavaScript, source {path, params}). SourceLoader loads it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class DataSource : Serializable {

    enum class Type {
        Enum, URL, JavaScript;

        companion object {
            /**
             * Case-insensitive. For example, "HTTP" gives URL and "app_script" gives JavaScript,
             * while null or any unknown word gives Enum, so an unrecognised type is read as inline
             * data.
             */
            @JvmStatic
            @JsonCreator
            fun fromValue(value: String?): Type = when (value?.lowercase()) {
                "js", "javascript", "script", "app_script" -> JavaScript
                "url", "direct", "remote", "http" -> URL
                else -> Enum
            }
        }
    }

    /**
     * Enum when the key is absent.
     */
    @JsonProperty("type")
    var sourceType: Type = Type.Enum

    /** The inline data (Enum), the URL or {url, method, params} (URL), or {path, params} (JavaScript). */
    @JsonProperty("source")
    var source: Any? = null
        set(value) {
            field = value
            // A "params" map inside source replaces params with an insertion-ordered copy, so
            // later edits to params leave the source map unchanged. If both source and a top-level
            // "params" key are present, whichever Jackson sets last wins.
            @Suppress("UNCHECKED_CAST")
            ((value as? Map<*, *>)?.get("params") as? Map<String, Any?>)?.let { params = LinkedHashMap(it) }
        }

    /**
     * A top-level "method" wins over one inside the source map; with neither, the getter returns
     * null.
     */
    @JsonProperty("method")
    var method: String? = null
        get() = field ?: (source as? Map<*, *>)?.get("method") as? String

    @JsonProperty("headers")
    var sourceHeaders: Map<String, String>? = null

    /** Parameters sent with the request; callers change them (e.g. the page) before a reload. */
    @JsonProperty("params")
    var params: MutableMap<String, Any?> = LinkedHashMap()

    /**
     * An empty ReloadTriggers when the key is absent, so the value is not null by default.
     */
    @JsonProperty("reload_triggers")
    var reloadTriggers: ReloadTriggers = ReloadTriggers()

    @JsonProperty("enabled")
    var isEnabled: Boolean = true

    /**
     * Defaults to true, and shouldRenderResponse simply returns it.
     */
    @JsonProperty("render_response")
    var renderResponse: Boolean = true

    /** The app script's path (JavaScript). */
    val jsPath: String?
        get() = (source as? Map<*, *>)?.get("path") as? String

    /** The URL, relative to the event's API base (URL). */
    val sourceUrl: String?
        get() = source as? String ?: (source as? Map<*, *>)?.get("url") as? String

    fun shouldRenderResponse(): Boolean = renderResponse

    // scan: the scan nav's camera, web view and QR code settings (ScanViewHolder)
    @JsonProperty("camera")
    var camera: Map<String, Any?>? = null

    @JsonProperty("webview")
    var webview: Map<String, Any?>? = null

    @JsonProperty("qr_code")
    var qrCode: String? = null

    fun hasWebview(): Boolean = webview != null
    /**
     * Both an empty string and null count as no QR code.
     */
    fun hasQRCode(): Boolean = !qrCode.isNullOrEmpty()
    val webviewSource: String? get() = webview?.get("source") as? String
    @Suppress("UNCHECKED_CAST")
    val webviewHeaders: Map<String, Any?>? get() = webview?.get("headers") as? Map<String, Any?>
    /**
     * toString accepts either a number or a string; for example, 300 becomes "300".
     * webviewPosition, by contrast, is null unless its value is a string.
     */
    val webviewHeight: String? get() = webview?.get("height")?.toString()
    val webviewHeightPhone: String? get() = webview?.get("height_phone")?.toString()
    val webviewPosition: String? get() = webview?.get("position") as? String
}
