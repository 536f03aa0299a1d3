/*
 * Shows a nav doc's data source as rows. loadRows fetches the data, NavDocRowLoader turns it into
 * row infos off the main thread, and the view's adapter shows them; filter choices are built from
 * the same rows. The first load uses the cache, and a reload trigger loads past it. Header filter
 * chips in the optional header container narrow the list to one section. Swipes go through
 * ListNavFragmentSwipeCallback, and resetPosition and onASError restore rows after a swipe.
 */
package com.prirero.android.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.ListNavView
import app.NavDocRowLoader
import com.bayer.ph.bayerspotme.R
import com.prirero.android.databinding.HeaderFiltersBinding
import com.prirero.android.models.NavEvent
import com.prirero.android.models.navdoc.DecoratedNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.utils.RenderValues
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch

/**
 * A generic list nav ("list_nav"): the rows the doc's data source answers, rendered through the doc's render block
 * as a list or grid, plain, indexed or grouped; a tap runs the row's events. Indexed and grouped lists offer their
 * sections as header filters.
 */
class ListNavFragment : FilterableNavFragment<DecoratedNavDoc, ListNavView>() {

    private var headerFilters: HeaderFiltersBinding? = null

    /**
     * Null until the view is created, since it comes from the view's holder.
     */
    override val recyclerView: RecyclerView?
        get() = navView?.getHolder()?.recyclerView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A layout that fails to inflate gives neither a view nor a navView.
        val view = inflateFragmentView(inflater, container, R.layout.fragment_list_nav) ?: return null
        navView = ListNavView(this, navDoc, view).apply { setDoc(navDoc) }
        // In layouts without the header container, headerFilters stays null, and every header
        // filter call does nothing.
        headerFilters = view.findViewById<View>(R.id.headerFiltersContainer)?.let { HeaderFiltersBinding.bind(it) }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attached only once the view exists, since the recycler view comes from it.
        ItemTouchHelper(ListNavFragmentSwipeCallback(this)).attachToRecyclerView(recyclerView)
        loadRows(cache = true)
    }

    /** Loads the rows of the doc's data source and hands them to the list; no source or no rows shows the empty state. */
    private fun loadRows(cache: Boolean) {
        val loader = navDoc?.sourceLoader ?: run { navView?.showEmpty(); return }
        sourceLoaderJob?.cancel()
        sourceLoaderJob = viewLifecycleOwner.lifecycleScope.launch {
            // Errors go to ListNavErrorHandler and end the flow. Rows are built on
            // Dispatchers.Default and collected in full before the view changes. navView is read
            // after that, so a view destroyed in the meantime gets nothing.
            loader.load<List<Map<String, Any>>>(isHome, cache).catch { ListNavErrorHandler(this@ListNavFragment).handle(it) }.collect { data ->
                val rows = NavDocRowLoader<BaseRowInfo>(navDoc, data.orEmpty()).rows(Dispatchers.Default).toList()
                val view = navView ?: return@collect
                if (rows.isEmpty()) {
                    view.showEmpty()
                } else {
                    // Rows go in before filter choices are built from them and before the header
                    // filters show.
                    view.hideAll()
                    view.getAdapter()?.setRows(rows)
                    view.showList()
                    loadAndBuildFiltersChoices(true, rows)
                    view.showHeaderFilters()
                }
            }
        }
    }

    /**
     * Runs the events with fresh, empty render values.
     */
    fun executeEvents(events: List<NavEvent>?) = executeEvents(events, RenderValues())

    /** Header filters (one per section) only for indexed or grouped lists shown as a list. */
    fun shouldShowHeaderFilters(): Boolean =
        navDoc != null && !navDoc.useGridLayout() && navDoc.decorationType != NavFragment.DecorationType.PlainDecoration

    fun addHeaderFilters(headers: List<String>) {
        val binding = headerFilters ?: return
        // Old chips are removed first, so a reload does not repeat them.
        binding.headerFilterLayout.removeAllViews()
        headers.forEach { section ->
            val chip = android.widget.TextView(requireContext())
            chip.text = section
            // The first header passes an empty section and the rest pass their own name. Example:
            // with headers All, A and B, All passes "" and B passes "B".
            chip.setOnClickListener { navView?.filterByHeader(if (section == headers.first()) "" else section) }
            binding.headerFilterLayout.addView(chip)
        }
        showHeaderFilters()
    }

    fun showHeaderFilters() {
        headerFilters?.root?.visibility = View.VISIBLE
    }

    fun hideHeaderFilters() {
        headerFilters?.root?.visibility = View.GONE
    }

    /** The doc's navigation bar actions and the filter menu item (hidden when the doc has no "filters"). */
    override fun setNavMenu() {
        super.setNavMenu()
        val menu = inflateMenu(R.menu.sessions_nav_menu) ?: return
        // Search is never offered here. The base has already added the doc's navigation bar
        // actions.
        menu.findItem(R.id.menu_search)?.isVisible = false
        addFiltersMenu(menu.findItem(R.id.menu_filtering_trigger))
    }

    override fun onReloadTriggered() {
        // Skips the cache, unlike the first load in onViewCreated.
        loadRows(cache = false)
    }

    /** Puts a swiped row back in place. */
    fun resetPosition(viewHolder: RecyclerView.ViewHolder) {
        // Rebinding the row at its adapter position redraws it without the swipe offset.
        navView?.getAdapter()?.notifyItemChanged(viewHolder.bindingAdapterPosition)
    }

    /** Runs when a swipe action's app script fails: the refresh indicator stops and the rows show as they were. */
    fun onASError() {
        navView?.getHolder()?.swipeRefreshLayout?.isRefreshing = false
        // A full rebind restores every row a swipe changed.
        navView?.getAdapter()?.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        // The binding belongs to the destroyed view, so it is dropped to keep it from being used
        // or held afterwards.
        headerFilters = null
        super.onDestroyView()
    }
}
