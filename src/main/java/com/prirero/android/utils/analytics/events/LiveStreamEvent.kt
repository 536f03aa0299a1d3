/*
 * Describes a video playback analytics event whose JSON field names come from the Jackson
 * JsonProperty annotations on the constructor parameters. It always passes the fixed name "video"
 * to PrireRoAnalyticsEvent with the document id and type, and it nests player and network details
 * as separate objects.
 */
package com.prirero.android.utils.analytics.events

import com.fasterxml.jackson.annotation.JsonProperty

class LiveStreamEvent(
    @param:JsonProperty("document_id")
    docId: String,
    @param:JsonProperty("document_type")
    docType: String?,
    val player: PlayerEvent? = null,
    val network: NetworkInfo,
    @param:JsonProperty("playlist_id")
    val playlistId: String? = null,
    @param:JsonProperty("video_session_id")
    val videoSessionId: String? = null,
    @param:JsonProperty("playlist_bandwidth")
    val bandwidth: Int? = null,
    @param:JsonProperty("playlist_codecs")
    val codecs: String? = null,
    @param:JsonProperty("playlist_resolution")
    val resolution: String? = null,
    @param:JsonProperty("playlist_uri")
    val playlistUri: List<String>? = null
) : PrireRoAnalyticsEvent(
    "video",
    docId,
    docType
) {

    /**
     * A snapshot of the player, where videoTime is the only required value and the source and
     * buffer count may be null.
     */
    class PlayerEvent(
        val source: Source? = null,
        @param:JsonProperty("buffer_count")
        val bufferCount: Int? = null,
        @param:JsonProperty("video_time")
        val videoTime: Long
    ) {
        class Source(val src: String?, val type: String?)
    }

    class NetworkInfo(
        val effectiveType: String,
        val saveData: Boolean = true
    )
}
