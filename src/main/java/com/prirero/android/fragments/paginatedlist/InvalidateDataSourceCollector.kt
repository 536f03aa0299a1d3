/*
 * Forwards each Unit the flow emits to the fragment's invalidateDataSource, which refreshes the
 * paging adapter.
 */
package com.prirero.android.fragments.paginatedlist

import kotlinx.coroutines.flow.FlowCollector

internal class InvalidateDataSourceCollector(
    private val remote: PaginatedListNavFrg
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        remote.invalidateDataSource()
    }
}
