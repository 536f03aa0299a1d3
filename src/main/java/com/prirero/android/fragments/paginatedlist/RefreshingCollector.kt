/*
 * Mirrors each emitted Boolean onto the fragment's refresh spinner, so emit must only run while
 * the fragment's binding is set.
 */
package com.prirero.android.fragments.paginatedlist

import kotlinx.coroutines.flow.FlowCollector

internal class RefreshingCollector(
    private val fragment: PaginatedListNavFrg
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        fragment.binding.refreshLayout.isRefreshing = value
    }
}
