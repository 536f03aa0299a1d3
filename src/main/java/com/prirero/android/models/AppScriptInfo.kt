/*
 * Holds a script path with its parameters and works out how the script's payload is posted. The
 * path comes from the JSON "path" field, which is read into jsPath but never written back out, or
 * else from "target". postType looks inside params for media metadata or for image blocks in a
 * note. Instances are Serializable so that clone can deep-copy them through Cloner.
 */
package com.prirero.android.models

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable
import common.Cloner

open class AppScriptInfo(
    @param:JsonProperty(access = JsonProperty.Access.WRITE_ONLY, value = "path")
    @get:JsonIgnore
    @Deprecated(message = "Use path", replaceWith = ReplaceWith("path"))
    open val jsPath: String = "",
    var params: Map<String, Any>? = null,
    var listParams: List<Any>? = null,
    @param:JsonProperty("target")
    @Deprecated("Use path", replaceWith = ReplaceWith("path"))
    val target: String = "",
) : Serializable {

    /**
     * jsPath wins when it is non-empty, so jsPath "" with target "a.js" gives "a.js".
     */
    val path: String
        get() = if (jsPath.isEmpty()) target else jsPath

    val postType: AppScriptInfoPostType
        get() {
            // With no params at all the type is a plain POST.
            val params = params ?: return AppScriptInfoPostType.POST
            return when {
                // The feed check runs first, so params that hold both a non-empty _media_meta map
                // and image note blocks give MULTIPART_FEED_POST.
                params.isMultipartFeed() -> AppScriptInfoPostType.MULTIPART_FEED_POST
                params.isMultipartNotes() -> AppScriptInfoPostType.MULTIPART_NOTES_POST
                else -> AppScriptInfoPostType.POST
            }
        }

    /**
     * Gives callers a new mutable map to add keys to without touching params; null params give an
     * empty map.
     */
    fun cloneParams(): MutableMap<String, Any> = params?.toMutableMap() ?: emptyMap<String, Any>().toMutableMap()

    private fun Map<*, *>.isMultipartFeed(): Boolean = this["_media_meta"].let {
        it is Map<*, *> && it.isNotEmpty()
    }

    /**
     * True only when "note" is a map whose "rich_text_body" is a list holding at least one element
     * with type "image".
     */
    private fun Map<*, *>.isMultipartNotes(): Boolean = this["note"].let { note ->
        note is Map<*, *> && note["rich_text_body"].let { rich ->
            rich is List<*> && rich.filter { img -> (img as Map<*, *>)["type"] == "image" }.isNotEmpty()
        }
    }

    enum class AppScriptInfoPostType(private val type: String) {
        MULTIPART_FEED_POST("MultipartFeedPost"),
        MULTIPART_NOTES_POST("MultipartNotesPost"),
        POST("Post")
    }

    companion object {

        private const val serialVersionUID: Long = 6682546710442774706L

        @JvmStatic
        fun clone(appScriptInfo: AppScriptInfo): AppScriptInfo = Cloner.deepCopy(appScriptInfo)

        /**
         * target is left empty, so path resolves to the given jsPath.
         */
        @JvmStatic
        fun fromPathAndParams(jsPath: String, scriptParams: Map<String, Any>?): AppScriptInfo =
            AppScriptInfo(jsPath, scriptParams)
    }
}
