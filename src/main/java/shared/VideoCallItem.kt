/*
 * Wraps one video-call participant and derives its display, audio and video state from whichever
 * source is present. A remote participant comes through an optional Subscriber, and a local one
 * through the publisher taken from the video call manager. attachView places that participant's
 * video view into a container.
 */
package shared

import android.opengl.GLSurfaceView
import android.view.ViewGroup
import com.opentok.android.Publisher
import com.opentok.android.Stream
import com.opentok.android.Subscriber
import common.addToParent
import o.VideoCallManager
import o.videoCallManager

data class VideoCallItem(
    val userId: String,
    val userName: String,
    val subscriber: Subscriber? = null,
    val coordinator: VideoCallManager = ServiceLocator.videoCallManager(),
    private val publisher: Publisher? = coordinator.publisher.value,
    private val fakeId: Int = 0
) {
    /**
     * Computed once at construction, like the publisher default read from the coordinator; the
     * getters below instead read the current stream state on every access.
     */
    val hasSubscriber: Boolean = subscriber != null
    val initials: String =
        CommonUtils.initialsOf(userName)


    val isScreenShare: Boolean
        get() = subscriber?.stream?.streamVideoType == Stream.StreamVideoType.StreamVideoTypeScreen

    val displayName: String
        get() {
            return when {
                isScreenShare -> "VideoCallCoordinator.SCREEN_SHARE"
                hasSubscriber -> userId
                else -> fakeId.toString()
            }
        }

    /**
     * Prefers the subscriber stream's flag. With no subscriber or no stream it falls back to the
     * publisher's publish setting, and to false when neither exists.
     */
    val audioEnabled: Boolean
        get() = subscriber?.stream?.hasAudio() ?: publisher?.publishAudio ?: false

    val videoEnabled: Boolean
        get() = subscriber?.stream?.hasVideo() ?: publisher?.publishVideo ?: false


    fun attachView(videoContainer: ViewGroup, mediaOverlay: Boolean) {
        // Failures while reattaching the view are logged and swallowed, so the caller never sees
        // an exception.
        try {
            (subscriber?.view ?: publisher?.view)?.apply {
                (this as? GLSurfaceView)?.setZOrderMediaOverlay(false)
                addToParent(videoContainer)
                (this as? GLSurfaceView)?.setZOrderMediaOverlay(mediaOverlay)
            }
        } catch (e: Exception) {
            ErrorLogger.log(e)
        }
    }

    companion object {
        @JvmStatic
        fun attachTo(videoCallItem: VideoCallItem, videoContainer: ViewGroup) {
            // Entry point for Java callers; it always attaches with media overlay off.
            videoCallItem.attachView(videoContainer, false)
        }
    }
}
