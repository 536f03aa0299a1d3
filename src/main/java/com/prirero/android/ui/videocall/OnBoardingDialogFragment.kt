/*
 * Both toggles start selected, meaning on. The join button disables itself, reads both toggles and
 * the ids from the arguments, and passes them to startCall. Its callback receives a Bundle, adds
 * the audio and video flags and navigates to the call fragment, unless this view has been
 * destroyed by then. The argument keys are private, so the arguments must come from
 * createArguments.
 */
package com.prirero.android.ui.videocall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import com.bayer.ph.bayerspotme.R
import com.prirero.android.databinding.DialogVideoCallOnboardingBinding
import common.Injector
import o.VideoCallActivity
import o.videoCallManager

/**
 * The video call screen's first step (its graph's start): camera and microphone choices and "join", which asks the
 * backend for the call's session and token (VideoCallManager.startCall) and opens the call with them.
 */
class OnBoardingDialogFragment : DialogFragment() {

    private var _binding: DialogVideoCallOnboardingBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogVideoCallOnboardingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.join.text = Injector.translations().translate("video_calls.labels.join")
        // join reads isSelected directly as the audio and video flags, so an untouched dialog
        // starts the call with microphone and camera on.
        binding.fabMute.isSelected = true
        binding.fabDisableCamera.isSelected = true
        binding.fabMute.setOnClickListener { it.isSelected = !it.isSelected }
        binding.fabDisableCamera.setOnClickListener {
            it.isSelected = !it.isSelected
            // The placeholder shows only while the camera toggle is off.
            binding.noVideoPlaceholder.visibility = if (it.isSelected) View.GONE else View.VISIBLE
        }
        // The close button finishes the call only when the host is a VideoCallActivity; any other
        // host ignores the tap.
        binding.close.setOnClickListener { (activity as? VideoCallActivity)?.finishCall() }
        binding.join.setOnClickListener { join() }
    }

    private fun join() {
        // Disabled at once, so repeated taps cannot start a second call.
        binding.join.isEnabled = false
        val withAudio = binding.fabMute.isSelected
        val withVideo = binding.fabDisableCamera.isSelected
        val args = requireArguments()
        // A missing conversation id becomes an empty string, while the session id is passed as is
        // and may be null.
        Injector.videoCallManager().startCall(args.getString(SESSION_ID_KEY), args.getString(CONVERSATION_ID_KEY).orEmpty()) { bundle ->
            if (_binding == null) return@startCall
            // The flags reach the call fragment under its START_WITH_AUDIO and START_WITH_VIDEO
            // keys. The null check above stops navigation if this view was destroyed before the
            // callback.
            bundle.putBoolean(VideoCallFragment.START_WITH_AUDIO, withAudio)
            bundle.putBoolean(VideoCallFragment.START_WITH_VIDEO, withVideo)
            findNavController().navigate(R.id.to_fragment_video_call, bundle)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super, so the binding does not outlive the view; binding throws from here
        // on.
        _binding = null
    }

    companion object {
        /**
         * Private keys: only createArguments writes them and only join reads them.
         */
        private const val SESSION_ID_KEY = "VideoCallActivity.SESSION_ID_KEY"
        private const val CONVERSATION_ID_KEY = "VideoCallActivity.CONVERSATION_ID_KEY"

        @JvmStatic
        fun createArguments(sessionId: String, conversationId: String): Bundle =
            bundleOf(SESSION_ID_KEY to sessionId, CONVERSATION_ID_KEY to conversationId)
    }
}
