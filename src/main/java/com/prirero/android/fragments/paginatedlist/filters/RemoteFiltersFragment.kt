/*
 * Shows a filter list whose state comes from RemoteFiltersViewModel, built from navDoc and kept in
 * this fragment's own ViewModelStore. Adapter clicks go to the view model, and the view model's
 * state flow is rendered by handleState into the progress bar, adapter data and group expansion.
 * The Done and Clear all menu items each write to the filters repository under filtersKey, record
 * a FilterEvent and pop the back stack. The binding and the adapter callbacks exist only between
 * onViewCreated and onDestroyView.
 */
package com.prirero.android.fragments.paginatedlist.filters

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.bayer.ph.bayerspotme.R
import com.prirero.android.databinding.FragmentRemoteFilterBinding
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.analytics.events.FilterEvent
import common.Translations
import common.setVisibleOrGone
import o.ConfigHolder
import o.FiltersAdapter
import o.Filters
import o.RemoteFiltersViewModel
import o.RemoteFiltersViewState

class RemoteFiltersFragment : NavFrg<NavDoc>(R.layout.fragment_remote_filter) {

    private var _binding: FragmentRemoteFilterBinding? = null
    /**
     * checkNotNull throws IllegalStateException if this is read outside the view's lifetime.
     */
    private val binding get() = checkNotNull(_binding)

    /**
     * The store provider hands back this fragment, so the view model is scoped to this fragment.
     * The factory reads navDoc only when the view model is first accessed.
     */
    private val viewModel: RemoteFiltersViewModel by createViewModelLazy(
        RemoteFiltersViewModel::class,
        RemoteFiltersViewModelStoreProvider { this },
        factoryProducer = {
            RemoteFiltersViewModel.Factory(navDoc)
        }
    )

    /**
     * Being lazy, contrastModeHelper is read on first use rather than at construction.
     */
    private val filtersAdapter: FiltersAdapter by lazy { FiltersAdapter(contrastModeHelper) }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        clearMenu()
        super.onCreateOptionsMenu(menu, inflater)
        inflateActionBar()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Without this, onCreateOptionsMenu would not be called and the Done and Clear all items
        // would never appear.
        setHasOptionsMenu(true)

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    internal fun handleState(state: RemoteFiltersViewState) {
        with(binding) {
            loadingProgressBar.setVisibleOrGone(state.loading)

            // Data is set first so that groupCount below reflects the new filters.
            filtersAdapter.setData(state.filters, state.selectedFilters)

            // Expand every group only when the state asks for it
            val groupsToOpen = (0 until filtersAdapter.groupCount).takeIf { state.expandAll }

            // When expandAll is false, groupsToOpen is null and nothing is collapsed, so groups
            // already open stay open. For example, with groupCount 3 and expandAll true, groups 0,
            // 1 and 2 are expanded.
            groupsToOpen?.forEach { filtersList.expandGroup(it) }
        }
    }

    private fun inflateActionBar() {
        // If no menu is returned, neither item is set up.
        val menu = inflateMenu(R.menu.fragment_filters_menu) ?: return

        menu.findItem(R.id.menu_done).apply {
            title = Translations.getInstance().translate("general.done")
            setOnMenuItemClickListener {
                with(viewModel) {
                    filtersRepository.save(filtersKey, Filters(selectedFilters))
                }
                saveFiltersAndPopBack()
                true
            }
        }

        menu.findItem(R.id.menu_clear_all).apply {
            title = Translations.getInstance().translate("filters.clear_all")
            setOnMenuItemClickListener {
                // The view model's selection is emptied, and an empty entry is stored under the
                // same key that Done saves to.
                viewModel.removeAll()
                viewModel.filtersRepository.addEmpty(viewModel.filtersKey)
                saveFiltersAndPopBack()
                true
            }
        }

        Themer.applyMenuIcons(menu, ContrastModeColor.Primary)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentRemoteFilterBinding.bind(view)

        // Contrast theming is applied once per view, before the list is wired up.
        themeUIForContrastMode(binding)

        with(binding.filtersList) {
            setAdapter(filtersAdapter)

            filtersAdapter.onGroupClicked = { group ->
                viewModel.remove(group)
            }

            filtersAdapter.onChildClicked = { group, child ->
                viewModel.toggle(group, child)
            }
        }

        // Render the filter state while the view lifecycle is resumed
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            viewModel.state.collect { handleState(it) }
        }
    }

    override fun onDestroyView() {
        // The adapter is a fragment field that outlives the view, so its callbacks are nulled to
        // stop clicks reaching the view model after the view is gone.
        _binding = null
        with(filtersAdapter) {
            onGroupClicked = null
            onChildClicked = null
        }
        super.onDestroyView()
    }

    private fun saveFiltersAndPopBack() {
        // The event is recorded before popping, while viewModel.filtersChanged is still readable
        // here.
        trackFilterEvent()
        findNavController().popBackStack()
    }

    private fun trackFilterEvent() {
        ConfigHolder.getInstance().let { tracker ->
            val event = FilterEvent(true, viewModel.filtersChanged)
            // The event is sent only when both checks pass.
            if (ConfigHolder.shouldTrack(event) && !ConfigHolder.isTrackingDisabled()) {
                tracker.track(event)
            }
        }
    }

    private fun themeUIForContrastMode(themed: FragmentRemoteFilterBinding) {
        with(themed) {
            // With the Default appearance, the layout's own colours are kept.
            if (contrastModeHelper.appearance == ContrastModeHelper.Appearance.Default) return

            filtersCL.setBackgroundColor(contrastModeHelper.colorFor(ContrastModeColor.Background3, Color.BLACK))
            filtersList.setBackgroundColor(contrastModeHelper.colorFor(ContrastModeColor.Background3, Color.BLACK))
        }
    }

    companion object {
        @JvmStatic
        fun bundleFromNavDoc(doc: NavDoc): Bundle = bundleOf("nav_doc" to doc)
    }
}
