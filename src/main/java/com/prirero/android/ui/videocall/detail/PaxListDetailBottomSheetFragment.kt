/*
 * Displays the participants of a call in a bottom sheet. The view model's participants list is
 * pushed into a retained adapter. Whenever subscriberNames emits, the sheet closes itself and asks
 * the hosting activity to enter picture-in-picture. The view binding exists only between
 * onCreateView and onDestroyView, so binding must not be read outside that window.
 */
package com.prirero.android.ui.videocall.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import com.bayer.ph.bayerspotme.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.prirero.android.databinding.DialogVideoCallPaxListBinding
import app.PaxAdapter as PaxListAdapter
import common.ServiceLocator
import o.PeerCallViewModel as PaxListViewModel
import o.VideoCallActivity as PictureInPictureHost
import o.VideoCallManager as PaxListCoordinator
import o.videoCallManager

/**
 * Shows a list of pax in a call.
 */
class PaxListDetailBottomSheetFragment(
    private val coordinator: PaxListCoordinator = ServiceLocator.videoCallManager(),
) : BottomSheetDialogFragment() {

    private val viewModel by viewModels<PaxListViewModel>()
    /**
     * Kept across view recreation: onViewCreated creates it only once, so the same adapter is
     * reattached to each new list.
     */
    private lateinit var adapter: PaxListAdapter

    private var _binding: DialogVideoCallPaxListBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, when _binding is null.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = DialogVideoCallPaxListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        if (!::adapter.isInitialized) {
            adapter = PaxListAdapter(viewModel)
        }
        binding.list.adapter = adapter

        // Adds the divider only when the list has no decoration yet, so repeated calls do not
        // stack dividers. If the drawable is missing, the default divider drawable is kept.
        if (binding.list.itemDecorationCount == 0) {
            binding.list.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL).apply {
                ContextCompat.getDrawable(requireContext(), R.drawable.divider_line_pax_list)?.let { setDrawable(it) }
            })
        }

        binding.title.text = ServiceLocator.translations().translate("video_calls.labels.participants")

        binding.close.setOnClickListener {
            findNavController().navigateUp()
        }

        // Both observers use viewLifecycleOwner, so they stop with the view rather than with the
        // fragment.
        viewModel.participants.observe(viewLifecycleOwner) {
            adapter.differ.submitList(it)
        }
        // Any emission, whatever its value, closes the sheet and then requests picture-in-picture.
        viewModel.subscriberNames.observe(viewLifecycleOwner) {
            dismiss()
            enterPictureInPicture()
        }
    }

    private fun enterPictureInPicture() {
        val activity = activity
        // Only an activity of type PictureInPictureHost is asked to enter picture-in-picture; with
        // any other activity, or none, nothing happens.
        if (activity is PictureInPictureHost) {
            activity.enterPip()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.close.setOnClickListener(null)
        _binding = null
    }
}
