/*
 * A dialog asking the user to unmute during a video call, with texts taken from translation keys.
 * Unmute stores a new DialogResult under "UNMUTE_ACTION" in the previous back stack entry's
 * SavedStateHandle, then dismisses. Cancel only dismisses. The binding lives between onViewCreated
 * and onDestroyView.
 */
package com.prirero.android.ui.videocall

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import com.bayer.ph.bayerspotme.R
import com.prirero.android.databinding.DialogVideoCallUnmuteBinding
import common.Injector

class UnmuteDialogFragment : DialogFragment(R.layout.dialog_video_call_unmute) {

    private var _binding: DialogVideoCallUnmuteBinding? = null
    private val binding get() = _binding!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        _binding = DialogVideoCallUnmuteBinding.bind(view)

        val strings = Injector.translations()
        binding.title.text = strings.translate("video_calls.unmute_modal.title")
        binding.subtitle.text = strings.translate("video_calls.unmute_modal.hint")
        binding.unmute.text = strings.translate("video_calls.unmute")
        binding.cancel.text = strings.translate("video_calls.dismiss.cancel_action")

        binding.unmute.setOnClickListener {
            // Hand the unmute request back to the previous back stack entry
            val propagator = NavHostFragment.findNavController(this).previousBackStackEntry?.savedStateHandle
            // A fresh UUID per press makes each stored value unequal to any earlier one. If there
            // is no previous entry, nothing is stored but the dialog still closes.
            propagator?.set("UNMUTE_ACTION", DialogResult())
            dismiss()
        }
        binding.cancel.setOnClickListener {
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog ?: return
        // Dialog takes three quarters of the screen width
        val width = (requireContext().resources.displayMetrics.widthPixels * 0.75).toInt()
        // Same sizing as the hang-up dialog, so a 1080 px wide screen gives an 810 px wide dialog.
        dialog.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding.unmute.setOnClickListener(null)
        binding.cancel.setOnClickListener(null)

        // Cleared only after the listeners are detached, since the binding getter throws once this
        // is null.
        _binding = null
    }

}
