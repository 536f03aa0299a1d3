/*
 * Models a live stream as Jackson reads it. Unknown JSON keys are ignored and every field has a
 * default value, so keys absent from the JSON leave null, false or no map.
 */
package com.prirero.android.domain.model.livestream

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/** A live stream as the node serves it (/api/v1/eid/{eid}/live-stream/{id}). */
@JsonIgnoreProperties(ignoreUnknown = true)
data class LiveStream(
    val state: State? = null,
    val liveCaptionsEnabled: Boolean = false,
    val analyticParams: Map<String, Any?>? = null,
    val streamLess: Boolean = false,
    val qnaModerationEnabled: Boolean = false,
    val liveCaptionsLabels: Map<String, String>? = null,
    val useWebSockets: Boolean = false,
    /** The stream's playable URL (the first commit's LiveStreamState.Studio/ThirdParty url); none for a stream-less session. */
    val url: String? = null,
    /** Cookies the stream's URL needs (name to value), as CookieConverter leaves them. */
    val cookies: Map<String, String>? = null
) {
    /**
     * A missing state leaves the field null. With Jackson's default settings, a state string
     * outside these four constants fails deserialization.
     */
    enum class State {
        PENDING, LIVE, PUBLISHED, FINISHED
    }
}
