/*
 * The view model holds the tab items, badge events and source loader. The fragment observes it,
 * turns items into menu entries keyed by the ids in tabIdsByPosition, and turns picks back into
 * positions. The selected tab id lives on the view model's class, not on an instance, so showItems
 * can check it again after rebuilding the menu. The loader is set in onViewCreated, and loading
 * runs in the view's lifecycle scope, which is cancelled when the view is destroyed.
 */
package com.prirero.android.bottombar

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.prirero.android.bottombar.data.BottomNavItem
import com.prirero.android.databinding.FragmentBottomNavBinding
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.models.navdoc.NavDoc
import kotlinx.coroutines.launch

/**
 * The bottom tab bar: up to five tabs loaded from the data source of the "nav_doc" argument, each with a title,
 * an icon and a badge fed by its own data source. Picking a tab runs its actions (tagged with "_tab_id"); picking
 * the active tab again asks the shown list to scroll back to the top.
 */
class BottomNavigationNavFragment : Fragment() {

    private val viewModel: BottomNavigationViewModel by createViewModelLazy(BottomNavigationViewModel::class,
        StoreProvider(FragmentProvider(this)), factoryProducer = FactoryProvider(FragmentProvider(this), this))

    /**
     * The binding is set only between onCreateView and onDestroyView, so callbacks that may arrive
     * later check it for null.
     */
    private var binding: FragmentBottomNavBinding? = null

    /** Counts the loads in flight, for tests that wait until the bar is idle. */
    val espressoIdlingResource
        get() = viewModel.sourceLoader.espressoIdlingResource

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentBottomNavBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a nav doc or a data source, the bar stays empty and no listeners are attached.
        val navDoc = arguments?.getSerializable("nav_doc") as NavDoc?
        val dataSource = navDoc?.dataSource ?: return

        // The observers are tied to the view's lifecycle, so they stop when the view is destroyed.
        viewModel.navItems.observe(viewLifecycleOwner) { items -> showItems(items.orEmpty()) }
        viewModel.badgeEvents.observe(viewLifecycleOwner) { event -> showBadge(event) }
        binding!!.bottomNavigation.setOnItemSelectedListener { item -> onTabPicked(item.itemId) }
        // Reselecting the active tab only broadcasts a fixed local action; whatever shows the list
        // listens for it.
        binding!!.bottomNavigation.setOnItemReselectedListener {
            LocalBroadcastManager.getInstance(requireContext())
                .sendBroadcast(Intent("BottomNavigationNavFragment#TappedOnAlreadyActiveItem"))
        }

        viewModel.sourceLoader = SourceLoader.forDataSource(dataSource, navDoc.id)
        viewLifecycleOwner.lifecycleScope.launch { fetchSource(viewModel) }
    }

    private fun showItems(items: List<BottomNavItem>) {
        val menu = binding?.bottomNavigation?.menu ?: return
        menu.clear()
        // Tabs beyond the number of known ids are dropped. Each tab's menu id comes from the map,
        // and its order is its position.
        items.take(BottomNavigationViewModel.tabIdsByPosition.size).forEachIndexed { index, navItem ->
            val tabId = BottomNavigationViewModel.tabIdsByPosition.getValue(index)
            menu.add(Menu.NONE, tabId, index, navItem.title).also { item -> navItem.drawable?.let { item.icon = it } }
        }
        // Clearing the menu loses the check mark, so the remembered tab is checked again. If it is
        // not among the new tabs, nothing is checked.
        menu.findItem(BottomNavigationViewModel.selectedTabId)?.isChecked = true
    }

    private fun showBadge(event: BottomNavigationViewModel.BadgeEvent) {
        val bar = binding?.bottomNavigation ?: return
        val tabId = BottomNavigationViewModel.tabIdsByPosition[event.position] ?: return
        when (event.event) {
            BottomNavigationViewModel.BadgeEvent.Event.Show -> bar.getOrCreateBadge(tabId).apply {
                isVisible = true
                // A value of 0 or less shows the badge as a dot with no number.
                if (event.value > 0) number = event.value else clearNumber()
            }
            BottomNavigationViewModel.BadgeEvent.Event.Remove -> bar.removeBadge(tabId)
        }
    }

    private fun onTabPicked(tabId: Int): Boolean {
        // This looks up the position from the menu id. Returning false for an unknown id or a
        // missing item leaves the selection unchanged.
        val position = BottomNavigationViewModel.tabIdsByPosition.entries.firstOrNull { it.value == tabId }?.key ?: return false
        val navItem = viewModel.navItems.value?.getOrNull(position) ?: return false
        viewModel.selectedTabPosition = position
        BottomNavigationViewModel.selectedTabId = tabId
        BottomNavigationViewModel.addTabIdToActions(navItem)
        // Returning true lets the bar show the tab as selected.
        return true
    }

    /** Shows a snackbar above the bar (CoreFragmentView uses this while the bar is visible). */
    fun displaySnackbar(text: String, duration: Int, callback: BaseTransientBottomBar.BaseCallback<Snackbar>?) {
        // Does nothing once the view is gone.
        val container = binding?.snackbarContainer ?: return
        Snackbar.make(container, text, duration).also { bar -> callback?.let { bar.addCallback(it) } }.show()
    }

    override fun onDestroyView() {
        // The binding is dropped before super, so the fragment no longer holds the destroyed
        // views.
        binding = null
        super.onDestroyView()
    }
}
