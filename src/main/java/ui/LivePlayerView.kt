/*
 * Sets up ExoPlayer's PlayerView as soon as it is constructed: no playback controller is ever
 * shown, and the buffering spinner appears whenever the player buffers, whether or not playback is
 * requested.
 */
package ui

import android.content.Context
import android.util.AttributeSet
import com.google.android.exoplayer2.ui.PlayerView

/** The live stream's video view (the virtual-session layouts): ExoPlayer's PlayerView, buffering shown, without seek controls. */
class LivePlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PlayerView(context, attrs, defStyleAttr) {
    init {
        useController = false
        setShowBuffering(SHOW_BUFFERING_ALWAYS)
    }
}
