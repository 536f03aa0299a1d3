/*
 * Marks three empty-result cases of a paginated list as throwable errors.
 */
package com.prirero.android.fragments.paginatedlist

sealed class PaginatedListError : Throwable() {
    object NoData : PaginatedListError()

    object NoResultsForSearchQuery : PaginatedListError()

    object NoResultsForFilters : PaginatedListError()
}
