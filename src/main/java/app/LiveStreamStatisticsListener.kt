/*
 * Turns player statistics callbacks into LiveStreamEvent analytics events and hands each one to
 * the supplied function, ignoring every other player callback. LiveStreamPlayer creates one per
 * user id and adds it to the shared controller's listeners whenever a view takes that controller.
 */
package app

import com.prirero.android.utils.analytics.events.LiveStreamEvent
import o.PlayerEventListener
import o.NetworkAttributes
import o.SubtitleTrack

class LiveStreamStatisticsListener internal constructor(
    private val userId: String?,
    private val function: (LiveStreamEvent) -> Unit
) : PlayerEventListener {

    override fun onLoadingChanged(
        isLoading: Boolean
    ) {
        // nothing to do
    }

    override
    fun onSubtitlesTracksInfoChanged(
        subtitleTracks: List<SubtitleTrack>
    ) {
        // nothing to do
    }

    override
    fun onMutedStateChanged(
        isMuted: Boolean
    ) {
        // nothing to do
    }
    override fun onMetaData(metaData: Map<String, Any>) {
        // nothing to do
    }

    override fun onRenderedFirstFrame() {
        // nothing to do
    }

    override fun sendStatistics(
        eventName: String,
        streamId: String?,
        streamUrl: String?,
        sdkVersion: String?,
        modelId: String?,
        systemVersion: String,
        bitrate: Int,
        numberOfBuffers: Int,
        bufferTime: Long,
        streamQuality: String
    ) {
        // Without a user id, no event is built or sent.
        val userId = this.userId ?: return

        val connectionType = NetworkAttributes.getConnectionType()

        // The reported values are combined with the current connection type and the fixed "video"
        // category, and streamQuality is wrapped as a one-element list.
        val liveEvent = LiveStreamEvent(
            userId,
            "video",
            LiveStreamEvent.PlayerEvent(
                LiveStreamEvent.PlayerEvent.Source(streamUrl, sdkVersion),
                numberOfBuffers,
                bufferTime
            ),
            LiveStreamEvent.NetworkInfo(connectionType),
            streamId,
            eventName,
            bitrate,
            modelId,
            systemVersion,
            listOf(streamQuality)
        )

        function(liveEvent)
    }
}
