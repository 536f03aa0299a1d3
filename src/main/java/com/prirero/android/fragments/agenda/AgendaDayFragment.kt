/*
 * Shows one agenda day as a paged list, driven by a view model fed from the parent fragment, which
 * must implement AgendaProvider. onViewCreated first resolves the day index, then fetches that
 * day's first page, binds the view and registers one receiver for three broadcast actions, and
 * only then calls subscribe. That order matters because the view model factory reads firstPage.
 * subscribe pipes the view model's paging flow into the adapter, and the adapter's load states
 * drive the progress bar, a one-time scroll to the current session, and the empty state. Each
 * broadcast refreshes the adapter; onDestroyView unregisters the receiver and drops the binding.
 */
package com.prirero.android.fragments.agenda

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.paging.LoadState
import com.fasterxml.jackson.databind.node.NullNode
import com.bayer.ph.bayerspotme.R
import com.prirero.android.adapters.decoration.AgendaDividerDecoration
import com.prirero.android.adapters.decoration.findCurrentOrNextSessionId
import com.prirero.android.adapters.recyclerviews.AgendaDayRecyclerAdapter
import com.prirero.android.databinding.FragmentAgendaListBinding
import com.prirero.android.fragments.CoreFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.Themer
import common.AgendaItemLoadingStateAdapter
import androidx.core.graphics.drawable.toBitmap
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import common.ServiceLocator
import common.Images
import common.hide
import common.AppLogger
import common.setVisibleOrGone
import common.show
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Displays the agenda entries of a single day.
 * @constructor Creates a new instance using [newInstance]
 */
class AgendaDayFragment : CoreFragment(R.layout.fragment_agenda_list) {
    /**
     * Stays -1 until onViewCreated reads it from saved state or arguments; onSaveInstanceState
     * writes it back.
     */
    private var agendaDayIndex = -1
    private var _binding: FragmentAgendaListBinding? = null
    /**
     * Assigned in onViewCreated before subscribe first touches viewModel; reading viewModel
     * earlier would throw because the factory lambda reads this field.
     */
    private lateinit var firstPage: Map<String, Any>
    /**
     * Lives on the fragment, not the view, so after a view is destroyed and recreated the
     * isInitialized check reuses the same adapter and its loaded pages.
     */
    private lateinit var pagingAdapter: AgendaDayRecyclerAdapter
    /**
     * getAndSet makes the automatic scroll happen at most once per fragment instance; it is never
     * reset, so later refreshes and view recreation do not scroll again.
     */
    private val listScrolled = AtomicBoolean(false)

    /**
     * Valid only between bind in onViewCreated and onDestroyView; any access outside that window
     * throws.
     */
    private val binding: FragmentAgendaListBinding get() = _binding!!

    private val contrastModeHelper: ContrastModeHelper = ServiceLocator.contrastModeHelper()

    /**
     * The factory lambda runs lazily on first access, and the cast fails unless the parent
     * fragment implements AgendaProvider.
     */
    private val viewModel: AgendaDayViewModel by viewModels {
        AgendaDayViewModel.Factory(requireParentFragment() as AgendaProvider, firstPage)
    }

    override fun setTitle() = Unit

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The elvis branch only applies when there is no saved bundle; a saved bundle without the
        // key yields 0, the default of Bundle.getInt.
        agendaDayIndex = savedInstanceState?.getInt(KEY_AGENDA_DAY_INDEX)
            ?: arguments!!.getInt(KEY_AGENDA_DAY_INDEX)
        firstPage = (parentFragment as AgendaProvider).getFirstPage(agendaDayIndex)
        _binding = FragmentAgendaListBinding.bind(view)

        if (!::pagingAdapter.isInitialized) {
            pagingAdapter = AgendaDayRecyclerAdapter().also {
                it.withLoadStateFooter(AgendaItemLoadingStateAdapter())
            }
        }
        binding.recyclerView.adapter = pagingAdapter
        binding.recyclerView.addItemDecoration(AgendaDividerDecoration(requireContext()))
        themeViews()
        // One receiver serves all three actions, so the single unregisterReceiver call in
        // onDestroyView removes every registration.
        ServiceLocator.broadcastManager().registerReceiver(
            updateReceiver,
            IntentFilter("queryUpdated")
        )
        ServiceLocator.broadcastManager().registerReceiver(
            updateReceiver,
            IntentFilter("rowsUpdated")
        )
        ServiceLocator.broadcastManager().registerReceiver(
            updateReceiver,
            IntentFilter("slotUpdated")
        )
        subscribe()
    }

    private fun subscribe() {
        // The bar shows immediately, before any load state arrives; the collector below then ties
        // its visibility to refresh loading.
        binding.progressBar.show()

        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels a still-running submitData when a newer PagingData is emitted.
            viewModel.flow.collectLatest { data ->
                pagingAdapter.submitData(data)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            pagingAdapter.loadStateFlow.collectLatest { loadStates ->
                binding.progressBar.setVisibleOrGone(loadStates.refresh is LoadState.Loading)
                if (loadStates.refresh is LoadState.NotLoading && !listScrolled.getAndSet(
                        true
                    )
                ) {
                    val currentSessionId = pagingAdapter.findCurrentOrNextSessionId()
                    val items = pagingAdapter.snapshot().items
                    // Last row of the current or next session, or the first row if there is none
                    val index = items.indexOfLast {
                        it.id == currentSessionId
                    }.coerceAtLeast(0)
                    // Runs only while the fragment still has a context.
                    context?.let {
                        binding.recyclerView.scrollToPosition(index)
                        // Converts 16dp to pixels with the system density: at density 2.0 that is
                        // 32px, so the list ends 32px above the target row.
                        val offset = (16f * Resources.getSystem().displayMetrics.density).toInt()
                        binding.recyclerView.scrollBy(0, -offset)
                    }
                }
                // Only a refresh error shows the empty state; Loading and NotLoading both restore
                // the list.
                if (loadStates.refresh is LoadState.Error) {
                    showNoData()
                } else {
                    hideNoData()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        (parentFragment as? AgendaNavFragment)?.let {
            // Applies only when the parent is an AgendaNavFragment. At density 3.0 the bottom
            // padding is 240px with the filter chip visible and 24px without it.
            val bottomPaddingDp = if (it.isFilterChipVisible) 80 else 8
            binding.recyclerView.setPadding(
                0,
                0,
                0,
                (bottomPaddingDp * Resources.getSystem().displayMetrics.density).toInt()
            )
        }
    }

    private fun themeViews() {
        val styleTree = getNavThemeDirectives()
        binding.noDataDescription.setTypeface(Typeface.DEFAULT, Typeface.BOLD)
        Themer.applyRecyclerView("list", binding.recyclerView, styleTree, ContrastModeColor.Background3)
        Themer.applyProgressBar("navigation_bar", binding.progressBar, styleTree)
    }

    private fun showNoData() {
        // Returns silently without a parent, but emptyStateData!! throws if the parent has none.
        val fragment = parentFragment as AgendaProvider? ?: return
        val emptyState = fragment.emptyStateData!!
        if (emptyState.icon != null) {
            val imageUrl = try {
                // A relative icon such as "img/x.png" is prefixed as nodeUrl/img/x.png, while
                // "/img/x.png" or any value containing "://" is used as is. An empty icon makes
                // [0] throw; that is reported and the method returns before the label and list are
                // touched.
                if (!emptyState.icon!!.contains("://") && emptyState.icon!![0] != '/') {
                    "${ServiceLocator.eventService().event.nodeUrl}/${emptyState.icon}"
                } else {
                    emptyState.icon!!
                }
            } catch (e: Exception) {
                AppLogger.report(e)
                return
            }

            Images.load(
                imageUrl,
                binding.noDataImage,
                object : RequestListener<Drawable> {
                    // Returning false leaves failure handling to Glide after the image view is
                    // hidden.
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                        binding.noDataImage.hide()
                        return false
                    }

                    // Returning true tells Glide the resource is handled, so it does not set the
                    // drawable on the target itself; the bitmap is set here instead.
                    override fun onResourceReady(drawable: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        binding.noDataImage.show()
                        binding.noDataImage.setImageBitmap(drawable.toBitmap())
                        // The tint is applied only for a non-default contrast appearance.
                        if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) {
                            val foreground =
                                contrastModeHelper.colorFor(
                                    ContrastModeColor.Foreground2
                                )
                            ImageViewCompat.setImageTintList(
                                binding.noDataImage,
                                ColorStateList.valueOf(foreground)
                            )
                        }
                        return true
                    }
                }
            )
        } else {
            binding.noDataImage.hide()
        }
        val labelData = emptyState.label
        if (labelData != null && labelData.isNotEmpty()) {
            Themer.applyTextStyle(
                "",
                binding.noDataDescription,
                NullNode.instance,
                ContrastModeColor.Foreground1
            )
            binding.noDataDescription.show()
            // The label is read again from the parent rather than from labelData, and is passed
            // through the translator.
            binding.noDataDescription.text =
                ServiceLocator.translator().translate(fragment.emptyStateData!!.label)
        } else {
            binding.noDataDescription.hide()
        }
        // The list is hidden whenever the empty state is shown, even if the image later fails to
        // load.
        binding.recyclerView.hide()
    }

    private fun hideNoData() {
        binding.recyclerView.show()
        binding.noDataImage.hide()
        binding.noDataDescription.hide()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The same key serves both the creation arguments and the saved state, so either source
        // resolves the index in onViewCreated.
        outState.putInt(KEY_AGENDA_DAY_INDEX, agendaDayIndex)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LocalBroadcastManager.getInstance(ServiceLocator.context)
            .unregisterReceiver(updateReceiver)
        // Detaches the adapter from the dying RecyclerView; the field keeps it for reuse by the
        // next view.
        binding.recyclerView.adapter = null
        _binding = null
    }

    private val updateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == null) return
            // The extra is only consulted for "rowsUpdated", which refreshes only when the extra
            // is present. A non-map serializable extra makes the cast throw.
            val data = intent.getSerializableExtra("data") as HashMap<*, *>?
            when (intent.action) {
                "queryUpdated" -> pagingAdapter.refresh()
                "rowsUpdated" ->
                    if (data != null) {
                        pagingAdapter.refresh()
                    }

                "slotUpdated" -> pagingAdapter.refresh()
            }
        }
    }

    companion object {
        const val KEY_AGENDA_DAY_INDEX = "AgendaDayFragment#AgendaDayIndex"

        @JvmStatic
        fun newInstance(dayIndex: Int): AgendaDayFragment {
            return AgendaDayFragment().apply {
                arguments = bundleOf(
                    KEY_AGENDA_DAY_INDEX to dayIndex,
                    "with_toolbar" to false
                )
            }
        }
    }

    override fun getViewName(): String = "agenda/calendar"
}
