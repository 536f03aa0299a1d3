/*
 * Runs a video player screen on the repository's shared player controller. The stream address,
 * video id and sound-controls flag come from saved state first, then from the fragment arguments.
 * The controller is attached and the fragment registered as its listener in onStart, and both are
 * undone in onStop. Player callbacks update the mute button and the Compose captions menu, and
 * turn playback statistics into tracking events. The repository must be set up before any
 * lifecycle method runs, or an IllegalStateException is thrown.
 */
package com.prirero.android.ui.player

import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.navigation.fragment.NavHostFragment

import com.bayer.ph.bayerspotme.R
import com.prirero.android.databinding.FragmentPlayerBinding
import com.prirero.android.fragments.CoreFragment
import com.prirero.android.utils.analytics.events.LiveStreamEvent

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import o.ActionRegistry
import o.CaptionsMenu
import o.ConfigHolder
import o.CaptionsSheetState
import o.PlayerViewListener
import o.VideoPlayerRepository
import com.google.android.material.snackbar.Snackbar
import common.setVisibleOrGone
import o.PlayerEventListener
import o.PlayerStateListener
import o.NetworkAttributes
import o.SubtitleTrack

class PlayerFragment : CoreFragment(R.layout.fragment_player), PlayerEventListener,
    PlayerStateListener {

    /**
     * Throws a NullPointerException outside the span from onViewCreated to onDestroyView, because
     * _binding is non-null only between them.
     */
    private val binding: FragmentPlayerBinding get() = _binding!!
    private var _binding: FragmentPlayerBinding? = null
    private var uri: String? = null
    private var videoId: String? = null
    private var showSoundControls: Boolean = false
    private var snackbar: Snackbar? = null
    /**
     * Mute state from before this screen changed the player. It is restored in onStop and kept
     * across recreation under INITIAL_MUTED_KEY, so a recreated fragment keeps the first value
     * instead of reading a volume this screen already changed.
     */
    private var initialMutedValue: Boolean = false
    // The captions sheet's state and the stream's subtitle tracks (o/CaptionsMenu.kt)
    private val captions = CaptionsSheetState()
    /**
     * Held as Compose state so the captions menu recomposes whenever onSubtitlesTracksInfoChanged
     * replaces the list.
     */
    private val subtitleTracks = mutableStateOf<List<SubtitleTrack>>(emptyList())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state wins over the live volume for the reason given on initialMutedValue. Only a
        // volume of exactly 0.0f counts as muted.
        initialMutedValue = savedInstanceState?.getBoolean(INITIAL_MUTED_KEY)
            ?: ((VideoPlayerRepository.instance
                ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method."))
                .ndkGrantedDir.player.volume == 0.0f)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentPlayerBinding.bind(view)
        uri = savedInstanceState?.getString(URI_KEY) ?: arguments?.getString(URI_KEY)
        videoId = savedInstanceState?.getString(VIDEO_ID_KEY) ?: arguments?.getString(VIDEO_ID_KEY)
        // A non-null saved bundle yields false when the key is absent, so the final false is used
        // only when there is neither saved state nor arguments.
        showSoundControls = savedInstanceState?.getBoolean(SOUND_KEY)
            ?: arguments?.getBoolean(SOUND_KEY)
                    ?: false
        // The player's own mute button starts hidden; initViews shows it again only when the
        // fragment's sound controls are off.
        binding.playerView.muteButton?.isVisible = false
        view.findViewById<ComposeView>(R.id.captions_menu).setContent {
            // Reading captions.visible inside the composition makes the menu appear or disappear
            // each time onSubtitleClick flips it.
            if (captions.visible.value) {
                CaptionsMenu(Modifier.fillMaxWidth().background(Color.Black), object : ActionRegistry.ActionReader {}, captions, subtitleTracks.value)
            }
        }
    }

    override fun onMutedStateChanged(isMuted: Boolean) {
        binding.buttonMutePlayer.isSelected = isMuted
    }

    private fun initViews() {
        with(binding) {
            val dataSourceManager = (VideoPlayerRepository.instance
                ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method."))
                .ndkGrantedDir
            uri?.also {
                // Runs on every onStart whenever a uri is known, so returning to the screen loads
                // the same address again.
                dataSourceManager.load(url = it)
            }
            // Paired with the removal in onStop, so each start and stop cycle adds and removes
            // this fragment once.
            dataSourceManager.listeners.add(this@PlayerFragment)
            playerView.controller = dataSourceManager
            playerView.listener = object : PlayerViewListener {
                override fun onResizeClick() = playerView.setResizeModeToZoom()
                // Only toggles visibility; the subtitle track list is filled separately by
                // onSubtitlesTracksInfoChanged.
                override fun onSubtitleClick() { captions.visible.value = !captions.visible.value }
                override fun onControlsVisibilityChanged(visible: Boolean) = Unit
            }
            playerView.setShowControls(true)

            toolbar.setNavigationOnClickListener {
                NavHostFragment.findNavController(this@PlayerFragment).navigateUp()
            }
            // If the player is already muted, set isSelected to true
            val isMuted = dataSourceManager.player.volume == 0.0f
            with(buttonMutePlayer) {
                setVisibleOrGone(showSoundControls)
                isSelected = isMuted
                setOnClickListener { togglePlayerSound() }
            }
            // The player's own mute button is hidden while the fragment shows its sound controls
            playerView.muteButton?.isVisible = !showSoundControls
        }
    }

    private fun togglePlayerSound() {
        val dataSourceManager = (VideoPlayerRepository.instance
            ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method."))
            .ndkGrantedDir
        // Asks for the opposite of the current state: volume 0.0f gives setMuted(false), any other
        // volume gives setMuted(true). The button follows later through onMutedStateChanged.
        dataSourceManager.setMuted((dataSourceManager.player.volume == 0.0f).not())
    }

    override fun onStart() {
        super.onStart()
        initViews()
    }

    override fun onStop() {
        super.onStop()
        // The listener is removed through the controller before that reference is cleared, since
        // it is the only handle on the listener list here.
        binding.playerView.controller?.apply {
            listeners.remove(this@PlayerFragment)
        }
        binding.playerView.controller = null
        // When activity is null the comparison is false as well, so the mute restore and release
        // are skipped.
        if (activity?.isChangingConfigurations == false) {
            // Clear only when it's not from config change
            val dataSourceManager = (VideoPlayerRepository.instance
                ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method."))
                .ndkGrantedDir
            dataSourceManager.setMuted(initialMutedValue)
            // The source is cleared and the player released only when isInUse reports no other
            // user.
            if (!dataSourceManager.isInUse()) {
                dataSourceManager.source = null
                dataSourceManager.release()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Null values are not written, so a recreated fragment falls back to its arguments for
        // them.
        uri?.also { outState.putString(URI_KEY, it) }
        videoId?.also { outState.putString(VIDEO_ID_KEY, it) }
        outState.putBoolean(SOUND_KEY, showSoundControls)
        outState.putBoolean(INITIAL_MUTED_KEY, initialMutedValue)
    }

    override fun sendStatistics(
        sessionId: String,
        playlistId: String?,
        uri: String?,
        type: String?, codec: String?,
        resolution: String,
        bitrate: Int,
        bufferCount: Int,
        currentPosition: Long,
        playlistUri: String
    ) {
        // Without a video id no event is built at all.
        videoId?.let { videoId ->
            val connectionType = NetworkAttributes.getConnectionType()
            LiveStreamEvent(
                videoId,
                "video",
                LiveStreamEvent.PlayerEvent(
                    LiveStreamEvent.PlayerEvent.Source(uri, type),
                    bufferCount,
                    currentPosition
                ),
                LiveStreamEvent.NetworkInfo(connectionType),
                playlistId,
                sessionId,
                bitrate,
                codec,
                resolution,
                listOf(playlistUri)
            )
                .also { event ->
                    val tracker = ConfigHolder.getInstance()
                    // Both checks must pass: the event must be trackable and tracking must not be
                    // disabled.
                    if (ConfigHolder.isTrackable(event) && !ConfigHolder.isTrackingDisabled()) {
                        tracker.track(event)
                    }
                }
        }
    }


    override fun onLoadingChanged(isLoading: Boolean) = Unit

    override fun onRenderedFirstFrame() = Unit

    override fun onMetaData(metadata: Map<String, Any>) = Unit

    override fun onSubtitlesTracksInfoChanged(tracksInfo: List<SubtitleTrack>) {
        subtitleTracks.value = tracksInfo
        // Captions count as enabled when at least one track is selected; an empty list gives
        // false.
        captions.enabled.value = tracksInfo.any { it.selected }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        snackbar?.dismiss()
        snackbar = null

        // Restores the player's mute button and drops every click and player-view listener before
        // _binding is cleared, since binding cannot be read after that.
        binding.playerView.muteButton?.isVisible = true
        binding.toolbar.setNavigationOnClickListener(null)
        binding.playerView.listener = null
        binding.buttonMutePlayer.setOnClickListener(null)
        _binding = null
    }

    companion object {
        private const val INITIAL_MUTED_KEY = "com.prirero.android.ui.player.initialMuted"
        const val URI_KEY = "com.prirero.android.ui.player.uri"
        const val VIDEO_ID_KEY = "com.prirero.android.ui.player.videoId"
        const val SOUND_KEY = "com.prirero.android.ui.player.sound"

        /**
         * Same as the three-argument form with false as the last value.
         */
        @JvmStatic
        fun playerArgs(uri: String, videoId: String?) = playerArgs(uri, videoId, false)

        @JvmStatic
        fun playerArgs(uri: String, videoId: String?, initialMuted: Boolean) = bundleOf(
            URI_KEY to uri,
            VIDEO_ID_KEY to videoId,
            SOUND_KEY to initialMuted,
            "with_toolbar" to false,
            "fullscreen" to true
        )

    }
}
