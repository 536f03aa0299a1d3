/*
 * Drives the in-call screen. It reads the call credentials and the starting audio and video
 * choices from saved state or arguments, then builds a sideways-paged grid from an active-speaker
 * adapter followed by a page adapter, fed from the view model's subscriber list. Button taps
 * toggle the publisher's camera and microphone through the coordinator, asking for runtime
 * permissions first when they are missing. View-model events and a dialog result passed through
 * the back stack entry drive kick-out, forced mute and unmute. Picture-in-picture detaches the
 * grid and shows one tile refreshed every three seconds, and leaving it rebinds the grid after a
 * short delay.
 */
package com.prirero.android.ui.videocall

import android.app.ActivityOptions
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Slide
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.bayer.ph.bayerspotme.R
import com.prirero.android.databinding.FragmentVideoCallBinding
import com.prirero.android.fragments.CoreFragment
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.transition.AutoTransition
import androidx.transition.Fade
import app.ActiveSpeakerAdapter
import app.VideoCallViewModel
import common.ContextProvider
import common.ScreenInfo
import common.Injector
import common.setVisibleOrGone as visibleOrGone
import common.setVisibleOrInvisible as visibleOrInvisible
import o.DotsItemDecoration as PageIndicatorDecoration
import o.ParticipantsAdapter as VideoPageAdapter
import o.Permissions
import o.VideoCallActivity
import o.VideoCallManager
import o.VideoCallManager as VideoCallCoordinator
import o.videoCallManager
import shared.VideoCallItem as VideoSubscriber
import shared.VideoCallSnapHelper as VideoSnapHelper
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * VideoCallFragment is a UI component of the app that allows users to join, mute / unmute, or end the call.
 *
 * @param videoCallCoordinator Sets a [VideoCallCoordinator] instance to the fragment that holds
 * the connection with the current Vonage session and publisher stream. Defaults to the instance
 * obtained via [Injector.videoCallCoordinator].
 */
class VideoCallFragment(
    private val videoCallCoordinator: VideoCallCoordinator = Injector.videoCallManager()
) : CoreFragment(R.layout.fragment_video_call) {

    /**
     * Filled in onCreate from saved state, then arguments, falling back to an empty string when
     * neither holds the key.
     */
    private lateinit var token: String
    private lateinit var apiKey: String
    private lateinit var sessionId: String
    /**
     * Backing field for binding; it is non-null only between onViewCreated and onDestroyView, and
     * the binding getter throws outside that window.
     */
    private var _binding: FragmentVideoCallBinding? = null
    private val binding: FragmentVideoCallBinding get() = _binding!!

    /**
     * Kept across view recreation: setupViews creates it only once, so the same instance is
     * reattached to each new RecyclerView.
     */
    private lateinit var activeSpeakerAdapter: ActiveSpeakerAdapter

    private lateinit var videoPageAdapter: VideoPageAdapter

    /**
     * Joins the active-speaker adapter and the page adapter in that order, so the active speaker
     * comes first in the grid.
     */
    private lateinit var adapter: ConcatAdapter

    /**
     * True until more than one on-screen subscriber first arrives outside embedded mode, when the
     * grid scrolls one width forward; getAndSet makes that happen once per view, and onDestroyView
     * sets it back to true.
     */
    private val forceScroll = AtomicBoolean(true)

    /**
     * Created lazily on first access from token, apiKey and sessionId, so it must not be touched
     * before onCreate has assigned them.
     */
    private val viewModel: VideoCallViewModel by viewModels {
        VideoCallViewModel.Factory(token, apiKey, sessionId)
    }

    /**
     * recyclerViewJob holds the delayed adapter rebind and job holds the repeating
     * picture-in-picture refresh; each is cancelled before a new one starts, so at most one of
     * each runs.
     */
    private var recyclerViewJob: Job? = null
    private var job: Job? = null

    private val snapHelper = VideoSnapHelper()

    private val dotsDecorator = PageIndicatorDecoration()

    /**
     * Current publish choices for the local stream; they seed the button states and are pushed
     * back onto the publisher every time the subscriber list changes.
     */
    private var audioSelected = true
    private var videoSelected = true
    private var supportPictureInPicture = false
    /**
     * Restored scroll flags that setupViews copies into the adapters; onSaveInstanceState reads
     * the live values back from the adapters, not from these fields.
     */
    private var activeSpeakerOnScreen = true
    private var videoPageListOnScreen = false
    private var orientation = AtomicInteger(0)

    /**
     * Label shown in the picture-in-picture tile when the chosen item has no remote subscriber.
     */
    private val you = Injector.translations().translate("conversation_nav.details.you")

    /**
     * Toggles the camera only if every requested permission was granted; a single denial shows a
     * short toast and leaves the camera state unchanged.
     */
    private val cameraPermissionRequest = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { isGranted ->
        if (isGranted.all { it.value }) {
            toggleCamera()
        } else {
            Toast.makeText(requireActivity(), Injector.translations().translate("general.camera_no_access.error_message"), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Same pattern as the camera request, ending in a microphone toggle or a toast.
     */
    private val microphonePermissionRequest = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { isGranted ->
        if (isGranted.all { it.value }) {
            toggleMicrophone()
        } else {
            Toast.makeText(requireActivity(), Injector.translations().translate("general.microphone_no_access.error_message"), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Flips publishVideo and copies the new value into videoSelected, the button state and every
     * participant listener; publishing video (true) becomes false in all four places. Does nothing
     * while the coordinator has no publisher.
     */
    private fun toggleCamera() {
        videoCallCoordinator.publisher.value?.let { publisher ->
            videoSelected = publisher.publishVideo.not().also { publisher.publishVideo = it }
            binding.fabDisableCamera.isSelected = videoSelected
            videoCallCoordinator.participantListeners.forEach { it.onVideoEnabled(videoSelected) }
        }
    }

    /**
     * Flips publishAudio the same way and passes the new value to the button and to
     * setAudioEnabledForAll; does nothing without a publisher.
     */
    private fun toggleMicrophone() {
        videoCallCoordinator.publisher.value?.let { publisher ->
            audioSelected = publisher.publishAudio.not().also { publisher.publishAudio = it }
            binding.fabMute.isSelected = audioSelected
            videoCallCoordinator.setAudioEnabledForAll(audioSelected)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        hasToolbar = false

        // Picture-in-picture is offered only when the device reports the feature; a missing
        // activity counts as unsupported.
        supportPictureInPicture = activity?.packageManager?.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE) ?: false

        // Saved state wins over arguments, so a recreated fragment keeps its values; arguments
        // serve the first launch and an empty string is the last resort.
        token = savedInstanceState?.getString(TOKEN_KEY) ?: arguments?.getString(TOKEN_KEY) ?: ""
        apiKey = savedInstanceState?.getString(API_KEY) ?: arguments?.getString(API_KEY) ?: ""
        // This key is spelled the same way in videoCallArgs and onSaveInstanceState; changing one
        // copy without the others loses the session id.
        sessionId = savedInstanceState?.getString("VideoCallActivity.SESSION_ID_KEY")
            ?: arguments?.getString("VideoCallActivity.SESSION_ID_KEY") ?: ""
        // Audio and video default to on when the arguments lack the start flags, and videoCallArgs
        // never sets them.
        audioSelected = savedInstanceState?.getBoolean(AUDIO_SELECTED) ?: arguments?.getBoolean(START_WITH_AUDIO, true) ?: true
        videoSelected = savedInstanceState?.getBoolean(VIDEO_SELECTED) ?: arguments?.getBoolean(START_WITH_VIDEO, true) ?: true
        // With no saved state, the active speaker starts on screen and the page list does not.
        activeSpeakerOnScreen = savedInstanceState?.getBoolean(ACTIVE_SPEAKER_ON_SCREEN) ?: true
        videoPageListOnScreen = savedInstanceState?.getBoolean(VIDEO_PAGE_ON_SCREEN) ?: false
        orientation.set(activity?.requestedOrientation ?: 0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentVideoCallBinding.bind(view)
        // setupViews runs before subscribe, so the adapters exist before any subscriber list is
        // handled.
        setupViews()
        subscribe()
        subscribeToFilters()
        // Connects to the call session, reusing the coordinator's session when it has the same id
        viewModel.connect()
        // Bound to the view lifecycle, so the callback goes away with the view; back presses open
        // the hang-up dialog instead of leaving the screen.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() = showHangUpDialog()
            }
        )
    }

    /**
     * Lays out the grid for the current orientation, wires every button, and attaches the reused
     * adapters, snap helper and page dots to the new RecyclerView.
     */
    fun setupViews() {
        (binding.videoCallRecyclerView.layoutParams as? ConstraintLayout.LayoutParams)?.let {
            // In landscape the grid reaches the parent's bottom with a 24dp top inset; in portrait
            // it stops at the button barrier with a 72dp inset. At density 2.0 these come to 48
            // and 144 pixels.
            if (ScreenInfo.isLandscape()) {
                binding.videoCallRecyclerView.updatePadding(top = (24f * Resources.getSystem().displayMetrics.density).toInt())
                it.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                it.bottomToTop = ConstraintLayout.LayoutParams.UNSET
            } else {
                binding.videoCallRecyclerView.updatePadding(top = (72f * Resources.getSystem().displayMetrics.density).toInt())
                it.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                it.bottomToTop = binding.bottomButtonsBarrier.id
            }
        }
        // Tapping the background or the grid shows or hides the controls.
        binding.root.setOnClickListener { toggleControls() }
        binding.videoCallRecyclerView.setOnClickListener { toggleControls() }
        binding.fabPip.visibleOrGone(supportPictureInPicture)
        binding.fabPip.setOnClickListener { enterPictureInPicture() }
        binding.fabDisableCamera.isSelected = videoSelected
        binding.fabDisableCamera.setOnClickListener {
            // Camera toggling needs the combined internet, camera and audio set; if any is
            // missing, the request is launched and the toggle happens in its callback.
            if (Permissions.hasPermissions(*Permissions.internetCameraAudio)) {
                toggleCamera()
            } else {
                cameraPermissionRequest.launch(Permissions.internetCameraAudio)
            }
        }
        binding.fabSwitchCamera.setOnClickListener { videoCallCoordinator.publisher.value?.cycleCamera() }
        binding.fabMute.isSelected = audioSelected
        binding.fabMute.setOnClickListener {
            if (Permissions.hasPermissions(*Permissions.internetAudio)) {
                toggleMicrophone()
            } else {
                microphonePermissionRequest.launch(Permissions.internetAudio)
            }
        }
        binding.fabHangUp.setOnClickListener { showHangUpDialog() }
        binding.fabPaxList.setOnClickListener { showPaxList() }
        // Two spans in horizontal orientation lay the items out in two rows that scroll sideways.
        binding.videoCallRecyclerView.layoutManager = GridLayoutManager(requireContext(), 2, RecyclerView.HORIZONTAL, false)

        // The isInitialized checks keep the adapters from an earlier view instead of creating new
        // ones.
        if (!::activeSpeakerAdapter.isInitialized) {
            activeSpeakerAdapter = ActiveSpeakerAdapter(viewModel)
        }
        activeSpeakerAdapter.isAtStart.set(activeSpeakerOnScreen)

        if (!::videoPageAdapter.isInitialized) {
            videoPageAdapter = VideoPageAdapter(viewModel)
        }
        videoPageAdapter.scrolled.set(videoPageListOnScreen)

        if (!::adapter.isInitialized) {
            // Isolated view types keep each child adapter's view types apart, and shared stable
            // ids let both children report ids in one space.
            adapter = ConcatAdapter(ConcatAdapter.Config.Builder().setIsolateViewTypes(true).setStableIdMode(ConcatAdapter.Config.StableIdMode.SHARED_STABLE_IDS).build(), activeSpeakerAdapter, videoPageAdapter)
        }
        binding.videoCallRecyclerView.adapter = adapter
        // onDestroyView undoes both attachments, so each new view starts with a single snap helper
        // and one decoration.
        snapHelper.attachToRecyclerView(binding.videoCallRecyclerView)
        binding.videoCallRecyclerView.addItemDecoration(dotsDecorator)

        binding.openEmbed.text = Injector.translations().translate("video_calls.embedded.button")
        // The button shows whenever the feature is on, but it only gets a click listener when the
        // URL is neither null nor empty.
        binding.openEmbed.visibleOrGone(videoCallCoordinator.embeddedUrlEnabled)
        if (videoCallCoordinator.embeddedUrlEnabled) {
            videoCallCoordinator.embeddedUrl.takeUnless { it.isNullOrEmpty() }?.let { url ->
                binding.openEmbed.setOnClickListener {
                    val context = requireContext()
                    // FLAG_ACTIVITY_NEW_TASK opens the link in its own task, and the call then
                    // moves into picture-in-picture so it stays visible.
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // Opens the embed with the app's enter and exit animations
                    context.startActivity(intent, ActivityOptions.makeCustomAnimation(context, R.anim.present_enter, R.anim.present_exit).toBundle())
                    enterPictureInPicture()
                }
            }
        }

        (binding.containerPip.videoContainer.layoutParams as? ConstraintLayout.LayoutParams)?.let { it.matchConstraintPercentHeight = 1f }
        // Small, end-ellipsized name text fits the compact picture-in-picture tile.
        binding.containerPip.name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
        binding.containerPip.name.ellipsize = TextUtils.TruncateAt.END
    }

    /**
     * Shows a long toast, then asks the host to finish the call when it is a VideoCallActivity.
     */
    internal fun showKickedOut() {
        Toast.makeText(ContextProvider.context, Injector.translations().translate("video_calls.moderator_removed_you"), Toast.LENGTH_LONG).show()
        (activity as? VideoCallActivity)?.finishCall()
    }

    /**
     * Forced mute: turns audio off whatever its current state, unlike toggleMicrophone, and
     * changes nothing if no publisher exists.
     */
    internal fun showMuted() {
        videoCallCoordinator.publisher.value?.let { publisher ->
            publisher.publishAudio = false
            audioSelected = false
            binding.fabMute.isSelected = audioSelected
            videoCallCoordinator.setAudioEnabledForAll(audioSelected)
        }
    }

    /**
     * Counterpart of showMuted, reached only through the unmute dialog result after a permission
     * check.
     */
    private fun showUnmuted() {
        videoCallCoordinator.publisher.value?.let { publisher ->
            publisher.publishAudio = true
            audioSelected = true
            binding.fabMute.isSelected = audioSelected
            videoCallCoordinator.setAudioEnabledForAll(audioSelected)
        }
    }

    fun subscribe() {
        // Events are collected only while the view is at least started; event types other than the
        // three handled are ignored.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.events.collect { event ->
                when (event) {
                    is VideoCallManager.KickoutEvent -> showKickedOut()
                    is VideoCallManager.ForceMuteEvent -> showMuted()
                    is VideoCallManager.AskUnmuteEvent -> showUnmuteDialog()
                    else -> Unit
                }
            }
        }
        viewModel.subscribers.observe(viewLifecycleOwner) { subscribers -> showSubscribers(subscribers) }
        viewModel.controlsToggle.observe(viewLifecycleOwner) { toggleControls() }
    }

    /**
     * Reapplies the local publish choices, then either shows only the active speaker or also fills
     * the page adapter. onScreenCount counts items that have a subscriber and are not screen
     * shares. With an embed enabled, pages appear once one such item exists; otherwise two are
     * needed. Without an embed, two remote cameras give a count of 2, so pages are filled and, the
     * first time only, the grid scrolls one width.
     */
    private fun showSubscribers(subscribers: List<VideoSubscriber>) {
        videoCallCoordinator.publisher.value?.publishVideo = videoSelected
        videoCallCoordinator.publisher.value?.publishAudio = audioSelected

        val onScreenCount: Int = subscribers.count { it.hasSubscriber && !it.isScreenShare }
        if (videoCallCoordinator.embeddedUrlEnabled) {
            if (onScreenCount == 0) {
                // setParticipants runs in the commit callback, so the active speaker updates after
                // the page list has been applied.
                videoPageAdapter.submitList(emptyList()) { activeSpeakerAdapter.setParticipants(subscribers) }
            } else {
                videoPageAdapter.submitList(subscribers) { activeSpeakerAdapter.setParticipants(subscribers) }
            }
        } else {
            if (onScreenCount <= 1) {
                videoPageAdapter.submitList(emptyList()) { activeSpeakerAdapter.setParticipants(subscribers) }
            } else {
                videoPageAdapter.submitList(subscribers) {
                    activeSpeakerAdapter.setParticipants(subscribers)
                    if (forceScroll.getAndSet(false)) {
                        // Scrolling by the RecyclerView's width moves one full screen along the
                        // grid.
                        binding.videoCallRecyclerView.smoothScrollBy(binding.videoCallRecyclerView.width, 0)
                    }
                }
            }
        }
    }

    /**
     * Ignored in picture-in-picture. The hang-up button's visibility sets the direction: hidden
     * means every control is shown, visible means every control is hidden. The top and bottom
     * groups slide and the embed button fades, all together over 250 ms.
     */
    private fun toggleControls() {
        if (activity?.isInPictureInPictureMode == true) return
        val twoStateFlip = !binding.fabHangUp.isVisible
        val embedTransition = Fade().addTarget(binding.openEmbed)
        val topTransition = Slide(Gravity.TOP).addTarget(binding.fabPaxList)
            .addTarget(binding.fabSwitchCamera)
            .addTarget(binding.fabPip)
        val bottomTransition = Slide(Gravity.BOTTOM).addTarget(binding.fabHangUp)
            .addTarget(binding.fabMute)
            .addTarget(binding.fabDisableCamera)
        val transition = TransitionSet()
        transition.addTransition(topTransition)
        transition.addTransition(bottomTransition)
        transition.addTransition(embedTransition)
        transition.setDuration(250L)
        transition.setOrdering(TransitionSet.ORDERING_TOGETHER)
        TransitionManager.beginDelayedTransition(binding.root, transition)
        // Hang-up and mute collapse with GONE, while the other buttons keep their space with
        // INVISIBLE; the picture-in-picture button stays hidden on devices without the feature.
        binding.fabHangUp.visibleOrGone(twoStateFlip)
        binding.fabMute.visibleOrGone(twoStateFlip)
        binding.fabDisableCamera.visibleOrInvisible(twoStateFlip)
        binding.fabPaxList.visibleOrInvisible(twoStateFlip)
        binding.fabSwitchCamera.visibleOrInvisible(twoStateFlip)
        binding.fabPip.visibleOrInvisible(twoStateFlip && supportPictureInPicture)
    }

    /**
     * Each dialog opens through a navigation action; the unmute dialog's answer comes back through
     * subscribeToFilters.
     */
    private fun showHangUpDialog() {
        findNavController().navigate(R.id.to_dialog_hang_up)
    }

    internal fun showUnmuteDialog() {
        findNavController().navigate(R.id.to_dialog_unmute)
    }

    private fun showPaxList() {
        findNavController().navigate(R.id.to_dialog_pax_list)
    }

    /**
     * Works only when the host is a VideoCallActivity; otherwise nothing happens.
     */
    private fun enterPictureInPicture() {
        (activity as? VideoCallActivity)?.enterPip()
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        hideOrShowUI(isInPictureInPictureMode)
    }

    /**
     * Outside picture-in-picture, a configuration change rebinds the adapter after a delay; in
     * picture-in-picture the grid stays detached.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (activity?.isInPictureInPictureMode != true) {
            lateBindAdapter()
        }
    }

    /**
     * Entering picture-in-picture hides every control and the embed button, shows the single-tile
     * container, detaches the grid adapter and starts the repeating tile refresh. Leaving it stops
     * the refresh, puts the active speaker back at the start and rebinds the grid after a delay.
     */
    private fun hideOrShowUI(isInPictureInPictureMode: Boolean) {
        val transition = AutoTransition().addTarget(binding.containerPip.root)
        TransitionManager.beginDelayedTransition(binding.root, transition)
        binding.fabHangUp.visibleOrGone(isInPictureInPictureMode.not())
        binding.fabMute.visibleOrGone(isInPictureInPictureMode.not())
        binding.fabDisableCamera.visibleOrGone(isInPictureInPictureMode.not())
        binding.fabPaxList.visibleOrGone(isInPictureInPictureMode.not())
        binding.fabSwitchCamera.visibleOrGone(isInPictureInPictureMode.not())
        binding.fabPip.visibleOrGone(isInPictureInPictureMode.not() && supportPictureInPicture)
        binding.openEmbed.visibleOrGone(isInPictureInPictureMode.not() && videoCallCoordinator.embeddedUrlEnabled)
        binding.containerPip.root.visibleOrGone(isInPictureInPictureMode)
        if (isInPictureInPictureMode.not()) {
            job?.cancel()
            activeSpeakerAdapter.isAtStart.set(true)
            lateBindAdapter()
        } else {
            binding.videoCallRecyclerView.adapter = null
            updatePipView()
        }
    }

    /**
     * Waits 300 ms before reattaching the adapter and replaying the last subscriber list. A newer
     * call cancels the pending one, so quick successive changes bind only once, and the view
     * lifecycle scope stops the job with the view.
     */
    private fun lateBindAdapter() {
        recyclerViewJob?.cancel()
        recyclerViewJob = viewLifecycleOwner.lifecycleScope.launch {
            delay(300)
            binding.videoCallRecyclerView.adapter = adapter
            viewModel.subscribers.value?.let { showSubscribers(it) }
        }
    }

    /**
     * Picks the tile's subject by priority: the first screen share, else the first camera item
     * whose subscriber is in subscriberOrder, else the first item with any subscriber, else the
     * first item. It then waits three seconds and calls itself, refreshing until cancelled; an
     * empty list binds nothing but keeps looping.
     */
    private fun updatePipView() {
        job?.cancel()
        job = viewLifecycleOwner.lifecycleScope.launch {
            val subscribers = viewModel.subscribers.value ?: emptyList<VideoSubscriber>()
            val subscriber: VideoSubscriber? = subscribers.firstOrNull { it.isScreenShare }
                ?: subscribers.firstOrNull { it.isScreenShare.not() && it.coordinator.subscriberOrder.contains(it.subscriber) }
                ?: subscribers.firstOrNull { it.hasSubscriber }
                ?: subscribers.firstOrNull()
            subscriber?.let { bindPipView(subscriber) }
            delay(3000)
            updatePipView()
        }
    }

    /**
     * Items without a remote subscriber show the local label; the initials appear when video is
     * off, and a small mic-off icon marks muted audio.
     */
    private fun bindPipView(subscriber: VideoSubscriber) {
        VideoSubscriber.attachTo(subscriber, binding.containerPip.videoContainer)
        binding.containerPip.name.text = if (subscriber.hasSubscriber) subscriber.userName else you
        binding.containerPip.shortName.text = subscriber.initials

        videoStreamChanged(binding.containerPip.shortName, subscriber.videoEnabled)
        audioStreamChanged(binding.containerPip.name, subscriber.audioEnabled)
    }

    private fun videoStreamChanged(view: View, enabled: Boolean) {
        view.visibleOrInvisible(!enabled)
    }

    private fun audioStreamChanged(view: TextView, enabled: Boolean) {
        // Resource id 0 clears the start drawable.
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(if (enabled) 0 else R.drawable.ic_mic_off_mini, 0, 0, 0)
    }

    /**
     * Resets forceScroll so the next view scrolls once again, detaches the snap helper, decoration
     * and adapter from the old RecyclerView so they can be reused, and clears the listeners before
     * dropping the binding.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        forceScroll.set(true)
        snapHelper.attachToRecyclerView(null)
        binding.videoCallRecyclerView.removeItemDecoration(dotsDecorator)
        binding.videoCallRecyclerView.adapter = null
        binding.root.setOnClickListener(null)
        binding.fabDisableCamera.setOnClickListener(null)
        binding.fabSwitchCamera.setOnClickListener(null)
        binding.fabMute.setOnClickListener(null)
        binding.fabHangUp.setOnClickListener(null)
        binding.fabPaxList.setOnClickListener(null)
        binding.fabPip.setOnClickListener(null)
        binding.openEmbed.setOnClickListener(null)
        _binding = null
    }

    /**
     * Stores the adapters' live scroll flags, so a recreated fragment restores the grid's
     * position; the credentials and publish choices are stored so onCreate can prefer them over
     * arguments.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(TOKEN_KEY, token)
        outState.putString(API_KEY, apiKey)
        outState.putString("VideoCallActivity.SESSION_ID_KEY", sessionId)
        outState.putBoolean(AUDIO_SELECTED, audioSelected)
        outState.putBoolean(VIDEO_SELECTED, videoSelected)
        outState.putBoolean(ACTIVE_SPEAKER_ON_SCREEN, activeSpeakerAdapter.isAtStart.get())
        outState.putBoolean(VIDEO_PAGE_ON_SCREEN, videoPageAdapter.scrolled.get())
    }

    /**
     * Listens for the unmute dialog's result in the current back stack entry's saved state. A
     * result is marked handled and written back before acting, so the LiveData handing the same
     * value to a recreated view does not unmute twice. Unmuting needs audio permission; without
     * it, the microphone request runs and toggles on success.
     */
    private fun subscribeToFilters() {
        NavHostFragment.findNavController(this).currentBackStackEntry?.let { navBackStackEntry ->
            navBackStackEntry.savedStateHandle?.getLiveData<DialogResult>("UNMUTE_ACTION")?.observe(viewLifecycleOwner) { result: DialogResult ->
                if (result.handled) return@observe
                navBackStackEntry.savedStateHandle.set("UNMUTE_ACTION", result.markHandled())
                if (Permissions.hasPermissions(*Permissions.internetAudio)) {
                    showUnmuted()
                } else {
                    microphonePermissionRequest.launch(Permissions.internetAudio)
                }
            }
        }
    }

    companion object {
        const val START_WITH_VIDEO = "VideoCallFragment.START_WITH_VIDEO"
        const val START_WITH_AUDIO = "VideoCallFragment.START_WITH_AUDIO"
        const val TOKEN_KEY = "VideoCallFragment.TOKEN_KEY"
        const val API_KEY = "VideoCallFragment.API_KEY"
        private const val AUDIO_SELECTED = "VideoCallFragment.AUDIO_SELECTED"
        private const val VIDEO_SELECTED = "VideoCallFragment.VIDEO_SELECTED"
        private const val ACTIVE_SPEAKER_ON_SCREEN = "VideoCallFragment.ACTIVE_SPEAKER_ON_SCREEN"
        private const val VIDEO_PAGE_ON_SCREEN = "VideoCallFragment.VIDEO_PAX_ON_SCREEN"

        /**
         * Builds the navigation arguments; the start-with flags are left out, so audio and video
         * start on.
         */
        @JvmStatic
        fun videoCallArgs(token: String, apiKey: String, sessionId: String): Bundle {
            return bundleOf(
                TOKEN_KEY to token,
                API_KEY to apiKey,
                "VideoCallActivity.SESSION_ID_KEY" to sessionId,
                "fullscreen" to true
            )
        }
    }
}
