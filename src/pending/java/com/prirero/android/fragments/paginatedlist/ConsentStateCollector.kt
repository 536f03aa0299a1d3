package com.prirero.android.fragments.paginatedlist

import app.PaginatedListState
import app.ViewUtils
import kotlinx.coroutines.flow.FlowCollector

internal class ConsentStateCollector(
    private val fragment: PaginatedListNavFrg
) : FlowCollector<PaginatedListState> {
    override suspend fun emit(value: PaginatedListState) {
        // Emission is only safe while the view exists, since binding throws once it is cleared.
        ViewUtils.setVisible(fragment.binding.loadingProgressBar, value.isLoading)
        // A state without paging data only updates the progress bar and leaves the list as it is.
        value.pagingData?.let { data ->
            fragment.paginatedListAdapter.submitData(data)
        }
    }
}
