/*
 * Wraps an ExoPlayer PlayerView inside a constraint layout, looks up its control widgets by id,
 * and routes their clicks to an external listener or to the attached controller. Assigning
 * controller moves both the cue listener and this view's own registration from the old player and
 * controller to the new ones, then syncs the mute button from the player volume. Controller
 * callbacks drive the view from then on: mute changes set the mute button's selected state,
 * loading changes toggle the buffering indicator, and a live stream's first frame strips the
 * playback controls. The companion accessor lets the cue listener reach the private subtitle view.
 */
package o

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout as ContainerLayout
import app.VideoPlayer as PlayerController
import com.bayer.ph.bayerspotme.R
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.ui.SubtitleView

class PlayerControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ContainerLayout(context, attrs, defStyleAttr), PlayerEventListener {
    /**
     * Built in init with this layout's attributes and added as a child, so every widget lookup
     * below goes through it.
     */
    private val playerView: PlayerView
    /**
     * These widgets stay null when the player layout lacks that id, so every use goes through a
     * safe call.
     */
    private val controlsContainer: ContainerLayout?
    private val playButton: ImageButton?
    private val pauseButton: ImageButton?
    private val positionText: TextView?
    private val durationText: TextView?
    private val progressView: View?
    private val bufferingView: View?
    val fullscreenButton: ImageButton?
    val subtitlesButton: ImageButton?
    val muteButton: ImageButton?
    private val subtitleView: SubtitleView?

    private val playerListener: Player.Listener = CueListener(this)

    /**
     * Listeners are detached from the current player and controller before the field changes,
     * otherwise the old ones would keep calling into this view.
     */
    internal var controller: PlayerController? = null
        set(value) {
            playerView.player?.removeListener(playerListener)
            field?.let {
                it.listeners.remove(this)
            }
            field = value
            // A null value clears the player view's player, and the later steps then do nothing.
            playerView.player = value?.player
            playerView.player?.addListener(playerListener)
            field?.let {
                it.listeners.add(this)
                muteButton?.apply {
                    // Only a volume of exactly 0 shows as muted; for example, 0.5f leaves the
                    // button unselected.
                    it.player.volume.let { volume ->
                        isSelected = volume == 0f
                    }
                }
            }
        }

    var listener: PlayerViewListener? = null

    init {
        playerView = PlayerView(context, attrs, defStyleAttr).also { playerView ->
            val laParams = ContainerLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Constraining both top and bottom to the parent centers the wrap-content player
            // vertically.
            laParams.topToTop = ContainerLayout.LayoutParams.PARENT_ID
            laParams.bottomToBottom = ContainerLayout.LayoutParams.PARENT_ID
            addView(playerView, laParams)
            // Any controller visibility other than VISIBLE is reported as false.
            playerView.setControllerVisibilityListener { vis ->
                listener?.onControlsVisibilityChanged(vis == View.VISIBLE)
            }
        }
        // Playback widgets are searched inside the container, while the fullscreen, subtitles,
        // mute and subtitle views are searched across the whole player view.
        controlsContainer = playerView.findViewById(R.id.controls_container)
        playButton = controlsContainer?.findViewById(R.id.exo_play)
        pauseButton = controlsContainer?.findViewById(R.id.exo_pause)
        positionText = controlsContainer?.findViewById(R.id.exo_position)
        durationText = controlsContainer?.findViewById(R.id.exo_duration)
        progressView = controlsContainer?.findViewById(R.id.exo_progress)
        bufferingView = controlsContainer?.findViewById(R.id.exo_buffering)
        fullscreenButton = playerView.findViewById<ImageButton>(R.id.controls_fullscreen_button)
        subtitlesButton = playerView.findViewById<ImageButton>(R.id.controls_subtitles_button)
        muteButton = playerView.findViewById<ImageButton>(R.id.exo_mute)
        subtitleView = playerView.findViewById<SubtitleView>(R.id.exo_subtitles)

        playerView.setShowBuffering(PlayerView.SHOW_BUFFERING_ALWAYS)
        fullscreenButton?.setOnClickListener {
            listener?.onResizeClick()
        }
        subtitlesButton?.setOnClickListener {
            listener?.onSubtitleClick()
        }
        // Requests the opposite of the current selected state; the button's selection is updated
        // through onMutedStateChanged, not here.
        muteButton?.setOnClickListener { view ->
            controller?.apply {
                setMuted(!view.isSelected)
            }
        }
        isClickable = true
        isFocusable = true

        isFocusableInTouchMode = true
    }

    fun setShowControls(value: Boolean) {
        // False turns off the player view's built-in controller.
        playerView.useController = value
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // Mirrors the visibility onto the inner player view as well.
        playerView.visibility = visibility
    }

    override fun onRenderedFirstFrame() {
        controller?.apply {
            // On live content these views are removed from the container rather than hidden, so
            // they cannot reappear, and later buffering changes have no visible effect.
            if (isLive()) {
                controlsContainer?.apply {
                    removeView(playButton)
                    removeView(pauseButton)
                    removeView(positionText)
                    removeView(progressView)
                    removeView(durationText)
                    removeView(bufferingView)
                }
            }
        }
    }

    override fun onMutedStateChanged(muted: Boolean) {
        muteButton?.apply {
            isSelected = muted
        }
    }

    fun setResizeModeToZoom() {
        // Zoom fills the view and crops video whose aspect ratio differs from it.
        playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
    }

    fun setShowSubtitles(show: Boolean) {
        subtitleView?.apply {
            // GONE also frees the layout space the subtitle view occupied.
            setVisibility(if (show) View.VISIBLE else View.GONE)
        }
        // The icon is swapped on each call so that it matches the state just applied.
        subtitlesButton?.setImageResource(if (show) R.drawable.ic_caption_on else R.drawable.ic_caption_off)
    }

    override fun onLoadingChanged(loading: Boolean) {
        bufferingView?.apply { visibility = if (loading) View.VISIBLE else View.GONE }
    }

    override fun sendStatistics(
        mediaType: String,
        sourceType: String?,
        error_code: String?,
        error_message: String?,
        error_type: String?,
        error_extra: String,
        playedDuration: Int,
        sessionDuration: Int,
        stalls: Long,
        url: String
    ) {
    }

    override fun onMetaData(metadata: Map<String, Any>) {

    }

    override fun onSubtitlesTracksInfoChanged(tracks: List<SubtitleTrack>) {

    }

    companion object {
        /**
         * JvmStatic also exposes the accessor to Java callers as a static method.
         */
        @JvmStatic
        fun subtitleViewOf(self: PlayerControlView): SubtitleView? =
            self.subtitleView
    }
}
