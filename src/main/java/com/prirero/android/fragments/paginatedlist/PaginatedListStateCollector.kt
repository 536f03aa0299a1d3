/*
 * Applies each emitted paginated-list view state to the fragment's views: the progress bar follows
 * the loading flag, and any paging data is handed to the adapter under the view's lifecycle.
 */
package com.prirero.android.fragments.paginatedlist

import common.setVisibleOrGone
import o.PaginatedListViewState
import kotlinx.coroutines.flow.FlowCollector

internal class PaginatedListStateCollector(
    private val fragment: PaginatedListNavFrg
) : FlowCollector<PaginatedListViewState> {
    override suspend fun emit(value: PaginatedListViewState) {
        // Emission is only safe while the view exists, since binding throws once it is cleared.
        fragment.binding.loadingProgressBar.setVisibleOrGone(value.loading)
        // A state without paging data only updates the progress bar and leaves the list as it is.
        value.data?.let { data ->
            fragment.paginatedListAdapter.submitData(fragment.viewLifecycleOwner.lifecycle, data)
        }
    }
}
