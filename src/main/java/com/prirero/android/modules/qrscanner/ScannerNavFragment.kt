package com.prirero.android.modules.qrscanner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.prirero.android.databinding.FragmentScannerNavBinding
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.models.navdoc.ScannerNavDoc
import kotlinx.coroutines.launch
import o.NoOpRumScope
import o.DismissSheet
import o.ExpandSheet
import o.ScannerUiState
import o.ScannerViewModel
import o.TabSelected

/**
 * The QR scanner nav ("scanner_nav"): a "scan" page over the camera and, when the doc has a code, a "my code" page;
 * a scanned code runs the doc's scan script and its answer shows in the result sheet.
 */
class ScannerNavFragment : NavFrg<ScannerNavDoc>() {

    private var _binding: FragmentScannerNavBinding? = null
    private val binding get() = _binding!!

    val viewModel: ScannerViewModel by viewModels { ScannerViewModel.Factory(this, arguments) }

    /** The last answer of the scan script, shown in the sheet. */
    var scanResult: ScanResult? = null
        private set

    override val viewName: String?
        get() = "scanner"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentScannerNavBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tabs = viewModel.uiState.value.tabs
        binding.pager.adapter = object : FragmentStatePagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int = tabs.size

            override fun getItem(position: Int): Fragment = when (tabs[position]) {
                ScannerScreen.Scan -> ScannerOverlayFragment().apply { withViewModel(viewModel) }
                ScannerScreen.QR -> ScannerQrFragment().apply { withViewModel(viewModel) }
            }

            override fun getPageTitle(position: Int): CharSequence = trHelper.translate(tabs[position].title)
        }
        binding.pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                viewModel.onEvent(TabSelected(position))
            }
        })
        binding.tabs.setupWithViewPager(binding.pager)
        binding.tabs.isVisible = tabs.size > 1
        binding.bottomSheet.closeSheetButton.setOnClickListener { viewModel.onEvent(DismissSheet) }
        binding.bottomSheet.header.setOnClickListener { viewModel.onEvent(ExpandSheet) }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            launch { viewModel.uiState.collect { render(it) } }
            launch { viewModel.scanResults.collect { scanResult = it } }
        }
    }

    /** A code the camera decoded: the view model runs the doc's scan script with it. */
    fun onCodeScanned(data: String) {
        viewModel.onEvent(NoOpRumScope(data))
    }

    private fun render(state: ScannerUiState) {
        val sheet = binding.bottomSheet
        sheet.root.isVisible = state.bottomSheetVisibility != BottomSheetVisibility.HIDDEN
        sheet.nav.isVisible = state.bottomSheetVisibility == BottomSheetVisibility.EXPANDED
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
