/*
 * A confirmation dialog shown before leaving a video call, with all texts taken from translation
 * keys. Hang up clears the muted flag in CallRepository's state, leaves the call through the video
 * call manager and finishes the activity's task. Stay only dismisses. The view binding exists only
 * between onViewCreated and onDestroyView.
 */
package com.prirero.android.ui.videocall

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.bayer.ph.bayerspotme.R
import com.prirero.android.databinding.DialogVideoCallHangUpBinding
import common.Injector
import o.CallRepository
import o.VideoCallActivity
import o.videoCallManager

class HangUpDialogFragment : DialogFragment(R.layout.dialog_video_call_hang_up) {

    private var _binding: DialogVideoCallHangUpBinding? = null
    /**
     * Throws if read before onViewCreated or after onDestroyView, while _binding is null.
     */
    private val binding get() = _binding!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        _binding = DialogVideoCallHangUpBinding.bind(view)

        val strings = Injector.translations()

        binding.title.text = strings.translate("video_calls.dismiss.title")
        binding.subtitle.text = strings.translate("video_calls.dismiss.message")
        binding.hangUp.text = strings.translate("video_calls.dismiss.confirm_action")
        binding.stay.text = strings.translate("video_calls.dismiss.cancel_action")

        binding.hangUp.setOnClickListener {
            val host = activity as? VideoCallActivity
            // With any other host activity the click does nothing and the dialog stays open.
            if (host != null) {
                CallRepository.instance()?.state?.isMuted = false
                Injector.videoCallManager().leaveCall()
                host.finishAndRemoveTask()
            }
        }
        binding.stay.setOnClickListener {
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog ?: return
        // Dialog takes three quarters of the screen width
        val width = (requireContext().resources.displayMetrics.widthPixels * 0.75).toInt()
        // For example, a 1080 px wide screen gives an 810 px wide dialog, and the height follows
        // the content.
        dialog.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Listeners are detached while the binding is still set, because the getter throws once
        // _binding is null.
        binding.hangUp.setOnClickListener(null)
        binding.stay.setOnClickListener(null)

        _binding = null
    }

}
