/*
 * Shows the scanner overlay: a translated scanning label and a loading group whose visibility
 * follows the loading flag of each scanner state. The view model must be handed in through
 * withViewModel before the view starts, because collection reads it then; if it is still null,
 * nothing is collected.
 */
package com.prirero.android.modules.qrscanner

import android.os.Bundle
import android.transition.TransitionManager
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.bayer.ph.bayerspotme.R
import com.prirero.android.databinding.FragmentScannerAnimationBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import common.ServiceLocator
import o.ScannerViewModel
import o.ViewNameProvider

class ScannerOverlayFragment : Fragment(R.layout.fragment_scanner_animation), ViewNameProvider {

    private var _binding: FragmentScannerAnimationBinding? = null
    private var viewModel: ScannerViewModel? = null

    private val binding get() = _binding!!

    fun withViewModel(viewModel: ScannerViewModel) {
        this.viewModel = viewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentScannerAnimationBinding.bind(view)
        val viewBinding = binding

        viewBinding.scanningLabel.text = ServiceLocator.translator().translate("scanner_nav.progress")

        // Collection starts once the view lifecycle reaches STARTED, and launchIn(this) makes the
        // loading collection a child of this coroutine, so it ends with the view lifecycle scope.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel?.uiState?.let { states ->
                LoadingFlow(states)
                    .onEach { loading ->
                        TransitionManager.beginDelayedTransition(viewBinding.cameraSurfaceFrame)
                        // The delayed transition begun just before animates this visibility change
                        // inside the camera surface frame.
                        binding.loadingGroup.visibility = if (loading) View.VISIBLE else View.GONE
                    }.launchIn(this)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
        viewModel = null
    }

    override fun getViewName(): String = "scanner/overlay"
}
