/*
 * Shows a paged list described by a nav document, with search, filters and pull-to-refresh wired
 * to a view model. The view model is built from the nav document and holds the query and filter
 * state. The search view writes the query into it, and the filter menu item opens a separate
 * filter screen. onViewCreated binds the views, attaches the lazily built paging adapter, and
 * starts coroutines on the view lifecycle. Those coroutines collect the view model's invalidate,
 * refreshing and favorite-change flows and the adapter's refresh load state. The collectors reach
 * back into the fragment through its binding, so they may only act while the binding is set,
 * between onViewCreated and onDestroyView.
 */
package com.prirero.android.fragments.paginatedlist

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.paging.LoadState
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.PaginatedListAdapter
import app.PaginatedListViewModel
import com.bayer.ph.bayerspotme.R
import com.bumptech.glide.Glide
import com.fasterxml.jackson.databind.node.NullNode
import com.prirero.android.databinding.FragmentPaginatedListNavBinding
import com.prirero.android.fragments.paginatedlist.filters.RemoteFiltersFragment
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.navdoc.DecoratedNavDoc
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.RenderValues
import com.prirero.android.utils.analytics.events.SearchEvent
import common.setVisibleOrGone
import o.ConfigHolder
import o.DeviceUtils
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * This fragment has a companion providing a "bundleFromNavDoc(navDoc: NavDoc): Bundle" method.
 */
class PaginatedListNavFrg : NavFrg<DecoratedNavDoc>(R.layout.fragment_paginated_list_nav) {

    private var _binding: FragmentPaginatedListNavBinding? = null
    /**
     * Non-null only between onViewCreated and onDestroyView; reading binding outside that window
     * throws a NullPointerException.
     */
    internal val binding get() = _binding!!

    /**
     * The factory is given navDoc, so the nav document must be available when viewModel is first
     * read.
     */
    private val viewModel: PaginatedListViewModel by viewModels {
        PaginatedListViewModel.Factory(navDoc)
    }
    /**
     * Built once per fragment instance and reattached to each new view; a row click runs the nav
     * document's event specs, with empty RenderValues when the row carries none.
     */
    internal val paginatedListAdapter: PaginatedListAdapter by lazy {
        PaginatedListAdapter(navDoc).apply {
            onInflatedRowClickListener = { rowInfo ->
                rowInfo?.let {
                    executeEvents(navDoc.getNavEventSpecs(), rowInfo.renderValues ?: RenderValues())
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        // Nothing is set up when inflateMenu returns null; search is looked up in the returned
        // menu, while filters and icon theming use the menu passed to this callback.
        inflateMenu(R.menu.menu_remote_nav)?.let { optionsMenu ->
            initSearchMenu(optionsMenu)
            initFiltersMenu(menu)
            Themer.applyMenuIcons(menu, ContrastModeColor.Primary)
        }
    }

    private fun initSearchMenu(menu: Menu) {
        menu.findItem(R.id.menu_search)?.let { item ->
            (item.actionView as? SearchView)?.let { searchView ->
                Themer.applySearchView(searchView, ContrastModeColor.Primary)

                // Restore pervasive query
                if (viewModel.query.value.isNotEmpty()) {
                    // This runs before the text listener below is attached, so restoring the text
                    // does not feed back into viewModel.setQuery; the view is then expanded and
                    // its focus cleared.
                    searchView.setQuery(viewModel.query.value, true)
                    searchView.isIconified = false
                    searchView.clearFocus()
                }

                // Gaining focus records a search analytics event; losing focus with an empty query
                // collapses the search view.
                searchView.setOnQueryTextFocusChangeListener { _, hasFocus ->
                    if (hasFocus) {
                        ConfigHolder.getInstance().track(SearchEvent(false))
                    } else if (searchView.query.isEmpty()) {
                        searchView.onActionViewCollapsed()
                    }
                }

                // Every keystroke updates the view model's query; submitting also hides the
                // keyboard and drops focus.
                searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                    override fun onQueryTextChange(newText: String): Boolean {
                        viewModel.setQuery(newText)
                        return true
                    }

                    override fun onQueryTextSubmit(query: String): Boolean {
                        viewModel.setQuery(query)
                        DeviceUtils.hideKeyboard(activity)
                        searchView.clearFocus()
                        return true
                    }
                })
            }
        }
    }

    private fun initFiltersMenu(menu: Menu) {
        val filtersMenu = menu.findItem(R.id.menu_filtering_trigger)
        addFiltersMenu(filtersMenu)
    }

    private fun addFiltersMenu(filterItem: MenuItem?) {
        filterItem ?: return

        // The selected icon appears when at least one filter key has a non-empty selection; one
        // key mapped to null and another to an empty value gives the unselected icon.
        val showFilterIcon = viewModel.filters.value.selectedFilters.values.any { !it.isNullOrEmpty() }
        filterItem.setIcon(if (showFilterIcon) {
            R.drawable.ic_filter_selected
        } else {
            R.drawable.ic_filter_unselected
        })
        Themer.applyMenuItemIcon(filterItem, ContrastModeColor.Primary)
        filterItem.setOnMenuItemClickListener {
            showFilterFragment()
            true
        }
    }

    override fun providesOptionsMenu(): Boolean {
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentPaginatedListNavBinding.bind(view)

        // Runs before the views are used; in the default appearance it changes nothing.
        binding.themeUIForContrastMode()

        binding.refreshLayout.apply {
            setOnRefreshListener {
                // Pull-to-refresh only asks the view model; the spinner follows the refreshing
                // flow collected below.
                viewModel.refresh()
            }
        }

        binding.list.apply {
            // Set adapter & scroll listener
            adapter = paginatedListAdapter
            addOnScrollListener(scrollListener)

            // The grid has two columns, scrolling vertically like the linear layout.
            layoutManager = if (navDoc.useGridLayout()) {
                GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false)
            } else {
                LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            }
        }

        // Captured once so all four coroutines share the view lifecycle and are cancelled when the
        // view is destroyed.
        val viewLifecycleOwner = viewLifecycleOwner
        // launchWhenStarted suspends collection while the view is below STARTED, so invalidations
        // and spinner changes wait until the view is visible again.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.invalidate.collect(InvalidateDataSourceCollector(this@PaginatedListNavFrg))
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.refreshing.collect(RefreshingCollector(this@PaginatedListNavFrg))
        }
        // A plain launch keeps collecting favorite-state changes even while the view is stopped,
        // unlike the other three collectors.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.favoriteStateChange.collect(PaginatedListStateCollector(this@PaginatedListNavFrg))
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Only the refresh load state is observed, and repeated equal states are dropped, so
            // append or prepend loads never toggle the error layout.
            paginatedListAdapter.loadStateFlow.map { it.refresh }
                .distinctUntilChanged()
                .collectLatest { loadState ->
                    handleLoadState(loadState)
                }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the adapter and listener before nulling the binding drops the list's
        // references; the adapter itself stays with the fragment for the next view.
        binding.list.adapter = null
        binding.list.removeOnScrollListener(scrollListener)
        _binding = null
    }

    /**
     * Pauses Glide image loads while the user drags the list and resumes them once scrolling is
     * idle; the settling state leaves them as they are.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                Glide.with(requireContext()).pauseRequests()
            } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                Glide.with(requireContext()).resumeRequests()
            }
        }
    }

    /**
     * A refresh error swaps the list for the no-data title; loading or loaded states switch back,
     * and the title text keeps its last value.
     */
    private fun handleLoadState(loadState: LoadState) {
        binding.apply {
            // Show empty data layout when error occurs
            val showError = loadState is LoadState.Error
            list.setVisibleOrGone(!showError)
            noDataLayout.noDataTitle.setVisibleOrGone(showError)
            if (loadState is LoadState.Error) {
                noDataLayout.noDataTitle.text =
                        when(loadState.error) {
                            PaginatedListError.NoResultsForFilters -> {
                                trHelper.translate("list_nav.noresults.title")
                            }
                            PaginatedListError.NoResultsForSearchQuery -> {
                                trHelper.translate("list_nav.noresults.title")
                            }
                            else -> {
                                trHelper.translate("list_nav.nocontents.title")
                            }
                        }
            }
        }
    }

    private fun showFilterFragment() {
        // The filter screen receives the same nav document as its navigation arguments.
        val args = RemoteFiltersFragment.bundleFromNavDoc(navDoc)
        NavHostFragment.findNavController(this)
            .navigate(R.id.to_fragment_remote_filter, args)
    }

    private fun FragmentPaginatedListNavBinding.themeUIForContrastMode() {
        // Only a non-default contrast appearance recolors the list background and the no-data
        // title, with NullNode passed as the style node.
        if (contrastModeHelper.appearance == ContrastModeHelper.Appearance.Default) {
            return
        }

        Themer.applyRootBackground(list, NullNode.instance, ContrastModeColor.Background4)
        Themer.applyTextStyle("", noDataLayout.noDataTitle, NullNode.instance, ContrastModeColor.Foreground1)
    }

    companion object {
        /**
         * Stores the nav document under the key nav_doc, building the argument bundle callers hand
         * to this fragment.
         */
        @JvmStatic
        fun bundleFromNavDoc(navDoc: NavDoc) =
            bundleOf("nav_doc" to navDoc)
    }

    /**
     * Called by InvalidateDataSourceCollector; refresh makes the paging adapter reload its data
     * from the start.
     */
    internal fun invalidateDataSource() {
        paginatedListAdapter.refresh()
    }
}
