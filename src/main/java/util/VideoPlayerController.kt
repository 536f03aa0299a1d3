/*
 * Wraps one ExoPlayer per controller, built by the factory on the application context, and lets a
 * player view show a controller's player or detach it.
 */
package util

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import core.AppContextHolder

/** The attachment block's video view: the feed's player view. */
typealias VideoPlayerView = o.VideoPlayerView

/** Shows [controller]'s video in this view; null detaches it. */
fun VideoPlayerView.setController(controller: VideoPlayerController?) {
    player = controller?.player
}

/** Written from its callers (the attachment block): a player of its own for a picked video's preview. */
class VideoPlayerController(val player: ExoPlayer) {

    fun prepare(url: String) {
        player.setMediaItem(MediaItem.fromUri(url))
        // prepare starts loading the item; playback begins only when playWhenReady is true or play
        // is called.
        player.prepare()
    }

    fun setPlayWhenReady(playWhenReady: Boolean) {
        player.playWhenReady = playWhenReady
    }

    fun play() = player.play()

    fun pause() = player.pause()

    /**
     * A released player can't be prepared or played again, so a new preview needs a new controller
     * from create.
     */
    fun release() = player.release()
}

/** Makes the attachment block's preview players. */
object VideoControllerFactory {

    @JvmStatic
    fun create(): VideoPlayerController? = VideoPlayerController(ExoPlayer.Builder(AppContextHolder.context).build())
}
