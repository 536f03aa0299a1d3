/*
 * A PlayerView subclass with the standard three-argument constructors that can show the app's
 * shared VideoPlayer.
 */
package o

import android.content.Context
import android.util.AttributeSet

/** The feed and attachment blocks' video view (pvVideo): ExoPlayer's PlayerView, as the app's [PlayerView] is. */
class VideoPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : com.google.android.exoplayer2.ui.PlayerView(context, attrs, defStyleAttr) {

    /** Shows the shared player's video here (feed posts); null detaches it. */
    internal fun setController(controller: app.VideoPlayer?) {
        // Attaches the controller's underlying player to this view; a null controller sets the
        // player to null and leaves the view empty.
        player = controller?.player
    }
}
