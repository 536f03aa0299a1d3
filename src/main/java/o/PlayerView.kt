/*
 * Extends ExoPlayer's PlayerView with a lookup of the mute button in the controls layout, a switch
 * for touch controls, and a slot for the shared app.VideoPlayer whose player it renders.
 */
package o

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageButton
import com.bayer.ph.bayerspotme.R

/** The app's video view (o.PlayerView in the media and player layouts): ExoPlayer's PlayerView with the app's mute button. */
class PlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : com.google.android.exoplayer2.ui.PlayerView(context, attrs, defStyleAttr) {

    /** The mute button of the controls layout, when the layout has one. */
    val muteButton: ImageButton?
        get() = findViewById(R.id.exo_mute)

    /** Whether the playback controls are shown on touch. */
    fun setShowControls(show: Boolean) {
        // Setting useController to false also hides any controls already shown.
        useController = show
    }

    /** The shared player shown here (player screen); null detaches playback. */
    internal var playerController: app.VideoPlayer? = null
        private set

    /**
     * This is the only writer of playerController; the view shows controller.player, and a null
     * controller clears both.
     */
    internal fun setController(controller: app.VideoPlayer?) {
        playerController = controller
        player = controller?.player
    }

    private var viewListener: app.PlayerViewListener? = null

    fun setListener(listener: app.PlayerViewListener?) {
        viewListener = listener
    }
}
