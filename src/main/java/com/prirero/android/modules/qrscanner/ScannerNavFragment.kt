/*
 * Builds the scanner's pager from the tabs held by the ScannerViewModel, and gives each page
 * fragment that same view model. Page changes and decoded codes go to the view model as events.
 * Answers come back on its scanResults flow, which is collected while the view is started, and
 * each answer replaces the open result sheet. A sheet that the user closes is reported back as
 * DismissSheet.
 */
package com.prirero.android.modules.qrscanner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.prirero.android.databinding.FragmentScannerNavBinding
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.lock.event.view.LockBottomSheet
import com.prirero.android.models.navdoc.ScannerNavDoc
import o.DismissSheet
import o.CodeScanned
import o.ScannerViewModel
import o.TabSelected

/**
 * The QR scanner nav ("scanner_nav"): a "scan" page over the camera and, when the doc has a code, a "my code" page;
 * a scanned code runs the doc's scan script and its answer shows in the scanner bottom sheet ([LockBottomSheet]).
 */
class ScannerNavFragment : NavFrg<ScannerNavDoc>() {

    private var _binding: FragmentScannerNavBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Created lazily through the factory with this fragment and its arguments. The same instance
     * goes to every page, so the pages and this fragment share state.
     */
    val viewModel: ScannerViewModel by viewModels { ScannerViewModel.Factory(this, arguments) }

    override val viewName: String?
        get() = "scanner"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentScannerNavBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read once, so the pager's page count and order come from the tabs present when the view
        // is created.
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
        // The tab row is hidden when there is only one page.
        binding.tabs.isVisible = tabs.size > 1

        // Collection pauses while the view is below STARTED and ends with the view's lifecycle, so
        // no result reaches a cleared binding.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.scanResults.collect { showResult(it) }
        }
    }

    /** A code the camera decoded: the view model runs the doc's scan script with it. */
    fun onCodeScanned(data: String) {
        viewModel.onEvent(CodeScanned(data))
    }

    /** The scan script's answer in a new scanner bottom sheet, in place of the one showing. */
    private fun showResult(result: ScanResult) {
        (childFragmentManager.findFragmentByTag(RESULT_SHEET) as DialogFragment?)?.run { lifecycle.removeObserver(sheetClosed); dismiss() }
        // The old sheet's observer is removed before it is dismissed, so replacing it sends no
        // DismissSheet. The new sheet gets the answer through its arguments and is observed before
        // show. Only ON_DESTROY with isRemoving counts as a close, so a sheet destroyed by a
        // configuration change is not reported.
        LockBottomSheet().apply { arguments = bundleOf(LockBottomSheet.EXTRA_SCAN_RESULT to result); lifecycle.addObserver(sheetClosed) }
            .show(childFragmentManager, RESULT_SHEET)
    }

    /** The sheet closed by the user dismisses the answer: the doc's dismiss script runs, the same code scans again. */
    private val sheetClosed = LifecycleEventObserver { sheet, event ->
        if (event == Lifecycle.Event.ON_DESTROY && (sheet as Fragment).isRemoving) viewModel.onEvent(DismissSheet)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped here so the binding holds no views once the view is destroyed, though the
        // fragment itself may live on.
        _binding = null
    }

    private companion object {
        /**
         * Tag under which the open sheet is found and replaced.
         */
        const val RESULT_SHEET = "ScannerBottomSheet"
    }
}
