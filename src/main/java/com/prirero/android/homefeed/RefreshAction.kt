/*
 * Refresh handler for the blocks list. With an empty search query it reloads the feed without the
 * search parameter. Otherwise it runs the query again through the view model's setSearch.
 */
package com.prirero.android.homefeed

import com.prirero.android.models.navdoc.BlocksListNavDoc
import com.prirero.android.models.navdoc.NavDoc

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

import app.BlocksListState
import app.BlocksListViewModel

internal class RefreshAction internal constructor(
    private val holder: HomeFeedComposeFragment.BlocksListStateHolder,
    private val fragment: HomeFeedComposeFragment,
) : () -> Unit {
    override fun invoke() {
        if (holder.searchQuery.value.isEmpty()) {
            // No search text: drop the search parameter and load the feed again
            val viewModel: BlocksListViewModel = fragment.viewModel
            val navDoc: NavDoc? = viewModel.navDoc
            val params = (navDoc!! as BlocksListNavDoc).dataSource.params
            // The page parameter is reset to the view model's pageHolder before the reload.
            params["page"] = viewModel.pageHolder
            (viewModel.navDoc!! as BlocksListNavDoc).dataSource.params.remove("search")
            val current: BlocksListState = viewModel.stateBox.value
            // The copy keeps the first component, sets the second to null and passes false and
            // true for the two flags.
            val request = current.copy(current.component1(), null, false, true)
            viewModel.stateBox.value = request
            // Any load still running is cancelled before the new one starts, so it cannot
            // overwrite the fresh result. The new job is stored so the next refresh can cancel it.
            viewModel.job?.cancel()
            viewModel.job = viewModel.viewModelScope.launch(
                block = { viewModel.loadInlineAsync(false) }
            )
        } else {
            fragment.viewModel.setSearch(holder.searchQuery.value, true)
        }
    }
}
