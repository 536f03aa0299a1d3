/*
 * Adds loading, rendering, metadata, subtitle and statistics callbacks to PlayerStateListener's
 * mute callback, so one implementer receives all of them.
 */
package o

/** Listens to the shared video player (app/VideoPlayer.kt): loading, first frame, stream metadata, subtitle tracks, mute and playback statistics. */
interface PlayerEventListener : PlayerStateListener {
    fun onLoadingChanged(isLoading: Boolean)

    fun onRenderedFirstFrame()

    fun onMetaData(metadata: Map<String, Any>)

    fun onSubtitlesTracksInfoChanged(tracksInfo: List<SubtitleTrack>)

    /**
     * Only playlistId, uri, type and codec may be null; every other argument always carries a
     * value.
     */
    fun sendStatistics(
        sessionId: String,
        playlistId: String?,
        uri: String?,
        type: String?,
        codec: String?,
        resolution: String,
        bitrate: Int,
        bufferCount: Int,
        currentPosition: Long,
        playlistUri: String
    )
}
