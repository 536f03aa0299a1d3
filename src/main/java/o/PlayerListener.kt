package o

/** Listens to the video player (app/VideoPlayer.kt): stream metadata, loading, mute, first frame, subtitle tracks and playback statistics. */
interface PlayerListener {
    fun onMetaData(metaData: Map<String, Any>)

    fun onLoadingChanged(isLoading: Boolean)

    fun onMutedStateChanged(isMuted: Boolean)

    fun onRenderedFirstFrame()

    fun onSubtitlesTracksInfoChanged(tracks: List<*>)

    fun sendStatistics(
        sessionId: String,
        segmentId: String,
        url: String,
        mimeType: String,
        codecs: String,
        resolution: String,
        bitrate: Int,
        bufferingEvents: Int,
        position: Long,
        manifestUri: String
    )
}
